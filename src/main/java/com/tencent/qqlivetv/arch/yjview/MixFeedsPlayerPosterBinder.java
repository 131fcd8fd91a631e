/*
 * Obtains and recycles the eleven element fields of a MixFeedsPlayerPosterComponent after the base
 * elements handled by ComponentBinder. obtainElements assigns seven DrawableElements and four
 * HiveNodes, in three drawable groups with the nodes placed between them. recycleElements follows
 * that same order, passing each field to the matching static recycle and setting it to null. The
 * field lists in the two methods must stay matched.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class MixFeedsPlayerPosterBinder extends ComponentBinder {
    public MixFeedsPlayerPosterBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Assigns all eleven fields without recycling their previous values, so the component should
     * be new or already recycled.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a MixFeedsPlayerPosterComponent, or this line throws ClassCastException.
        MixFeedsPlayerPosterComponent mixFeedsPlayerPosterComponent = (MixFeedsPlayerPosterComponent) component;
        mixFeedsPlayerPosterComponent.firstDrawable = DrawableElement.obtain();
        mixFeedsPlayerPosterComponent.secondDrawable = DrawableElement.obtain();
        mixFeedsPlayerPosterComponent.thirdDrawable = DrawableElement.obtain();
        // firstNode and secondNode sit between thirdDrawable and fourthDrawable, and
        // recycleElements releases them at the same position.
        mixFeedsPlayerPosterComponent.firstNode = HiveNode.obtain();
        mixFeedsPlayerPosterComponent.secondNode = HiveNode.obtain();
        mixFeedsPlayerPosterComponent.fourthDrawable = DrawableElement.obtain();
        mixFeedsPlayerPosterComponent.fifthDrawable = DrawableElement.obtain();
        mixFeedsPlayerPosterComponent.sixthDrawable = DrawableElement.obtain();
        mixFeedsPlayerPosterComponent.thirdNode = HiveNode.obtain();
        mixFeedsPlayerPosterComponent.fourthNode = HiveNode.obtain();
        mixFeedsPlayerPosterComponent.seventhDrawable = DrawableElement.obtain();
    }

    /**
     * Releases base elements first and then the eleven component fields, leaving all of them null.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // The cast comes after recycleBaseElements, so a wrongly typed component has its base
        // elements recycled before ClassCastException is thrown.
        MixFeedsPlayerPosterComponent mixFeedsPlayerPosterComponent = (MixFeedsPlayerPosterComponent) component;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.firstDrawable);
        // Clearing the field after each recycle means the component keeps no reference to an
        // element it has given back.
        mixFeedsPlayerPosterComponent.firstDrawable = null;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.secondDrawable);
        mixFeedsPlayerPosterComponent.secondDrawable = null;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.thirdDrawable);
        mixFeedsPlayerPosterComponent.thirdDrawable = null;
        HiveNode.recycle(mixFeedsPlayerPosterComponent.firstNode);
        mixFeedsPlayerPosterComponent.firstNode = null;
        HiveNode.recycle(mixFeedsPlayerPosterComponent.secondNode);
        mixFeedsPlayerPosterComponent.secondNode = null;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.fourthDrawable);
        mixFeedsPlayerPosterComponent.fourthDrawable = null;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.fifthDrawable);
        mixFeedsPlayerPosterComponent.fifthDrawable = null;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.sixthDrawable);
        mixFeedsPlayerPosterComponent.sixthDrawable = null;
        HiveNode.recycle(mixFeedsPlayerPosterComponent.thirdNode);
        mixFeedsPlayerPosterComponent.thirdNode = null;
        HiveNode.recycle(mixFeedsPlayerPosterComponent.fourthNode);
        mixFeedsPlayerPosterComponent.fourthNode = null;
        DrawableElement.recycle(mixFeedsPlayerPosterComponent.seventhDrawable);
        mixFeedsPlayerPosterComponent.seventhDrawable = null;
    }
}
