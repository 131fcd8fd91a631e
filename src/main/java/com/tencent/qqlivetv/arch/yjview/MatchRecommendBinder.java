/*
 * Manages nineteen element fields of a MatchRecommendComponent, the most of any binder here,
 * around the ComponentBinder base step. obtainElements assigns one TextElement, nine
 * DrawableElements, eight HiveNodes and one ImageElement, with drawables and nodes interleaved.
 * recycleElements goes through the same nineteen fields in the same order, recycles each through
 * its type's static recycle and sets it to null. Because every field is listed by hand in both
 * methods, the two lists must match one for one, or an element will not be obtained or recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.hive.element.TextElement;

/**
 * Declares no fields; all state is in the component passed to each call.
 */
public class MatchRecommendBinder extends ComponentBinder {
    public MatchRecommendBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Assigns all nineteen fields without recycling any previous values, so it expects a component
     * that is new or already recycled.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a MatchRecommendComponent; any other type throws ClassCastException.
        MatchRecommendComponent matchRecommendComponent = (MatchRecommendComponent) component;
        matchRecommendComponent.text = TextElement.obtain();
        matchRecommendComponent.firstDrawable = DrawableElement.obtain();
        matchRecommendComponent.secondDrawable = DrawableElement.obtain();
        matchRecommendComponent.thirdDrawable = DrawableElement.obtain();
        // firstNode is obtained between thirdDrawable and image, so the ordinal in each field name
        // counts only fields of the same element type.
        matchRecommendComponent.firstNode = HiveNode.obtain();
        matchRecommendComponent.image = ImageElement.obtain();
        matchRecommendComponent.fourthDrawable = DrawableElement.obtain();
        matchRecommendComponent.fifthDrawable = DrawableElement.obtain();
        matchRecommendComponent.sixthDrawable = DrawableElement.obtain();
        // secondNode through eighthNode are obtained in sequence, and recycleElements releases
        // them in the same sequence.
        matchRecommendComponent.secondNode = HiveNode.obtain();
        matchRecommendComponent.thirdNode = HiveNode.obtain();
        matchRecommendComponent.fourthNode = HiveNode.obtain();
        matchRecommendComponent.fifthNode = HiveNode.obtain();
        matchRecommendComponent.sixthNode = HiveNode.obtain();
        matchRecommendComponent.seventhNode = HiveNode.obtain();
        matchRecommendComponent.eighthNode = HiveNode.obtain();
        matchRecommendComponent.seventhDrawable = DrawableElement.obtain();
        matchRecommendComponent.eighthDrawable = DrawableElement.obtain();
        matchRecommendComponent.ninthDrawable = DrawableElement.obtain();
    }

    /**
     * Releases the base elements first, then the nineteen component fields, so every field is null
     * on return.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // A component of the wrong type throws ClassCastException here, after recycleBaseElements
        // has run and before any field is released.
        MatchRecommendComponent matchRecommendComponent = (MatchRecommendComponent) component;
        TextElement.recycle(matchRecommendComponent.text);
        // Each field is nulled right after its recycle call, so the component does not keep a
        // reference to a released element.
        matchRecommendComponent.text = null;
        DrawableElement.recycle(matchRecommendComponent.firstDrawable);
        matchRecommendComponent.firstDrawable = null;
        DrawableElement.recycle(matchRecommendComponent.secondDrawable);
        matchRecommendComponent.secondDrawable = null;
        DrawableElement.recycle(matchRecommendComponent.thirdDrawable);
        matchRecommendComponent.thirdDrawable = null;
        HiveNode.recycle(matchRecommendComponent.firstNode);
        matchRecommendComponent.firstNode = null;
        ImageElement.recycle(matchRecommendComponent.image);
        matchRecommendComponent.image = null;
        DrawableElement.recycle(matchRecommendComponent.fourthDrawable);
        matchRecommendComponent.fourthDrawable = null;
        DrawableElement.recycle(matchRecommendComponent.fifthDrawable);
        matchRecommendComponent.fifthDrawable = null;
        DrawableElement.recycle(matchRecommendComponent.sixthDrawable);
        matchRecommendComponent.sixthDrawable = null;
        HiveNode.recycle(matchRecommendComponent.secondNode);
        matchRecommendComponent.secondNode = null;
        HiveNode.recycle(matchRecommendComponent.thirdNode);
        matchRecommendComponent.thirdNode = null;
        HiveNode.recycle(matchRecommendComponent.fourthNode);
        matchRecommendComponent.fourthNode = null;
        HiveNode.recycle(matchRecommendComponent.fifthNode);
        matchRecommendComponent.fifthNode = null;
        HiveNode.recycle(matchRecommendComponent.sixthNode);
        matchRecommendComponent.sixthNode = null;
        HiveNode.recycle(matchRecommendComponent.seventhNode);
        matchRecommendComponent.seventhNode = null;
        HiveNode.recycle(matchRecommendComponent.eighthNode);
        matchRecommendComponent.eighthNode = null;
        DrawableElement.recycle(matchRecommendComponent.seventhDrawable);
        matchRecommendComponent.seventhDrawable = null;
        DrawableElement.recycle(matchRecommendComponent.eighthDrawable);
        matchRecommendComponent.eighthDrawable = null;
        DrawableElement.recycle(matchRecommendComponent.ninthDrawable);
        matchRecommendComponent.ninthDrawable = null;
    }
}
