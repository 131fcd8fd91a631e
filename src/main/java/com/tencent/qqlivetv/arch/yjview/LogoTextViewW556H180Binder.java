/*
 * Manages twelve element fields of a LogoTextViewW556H180Component around the base elements that
 * ComponentBinder handles. obtainElements assigns eight DrawableElements, one ImageElement and
 * three HiveNodes, in that order. recycleElements passes those twelve fields, in the same order,
 * to the matching static recycle and sets each to null. Both methods list the fields one by one,
 * so a field added to or removed from the component has to be changed in both places, or it will
 * not be obtained or recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;

public class LogoTextViewW556H180Binder extends ComponentBinder {
    public LogoTextViewW556H180Binder(Class<?> cls) {
        super(cls);
    }

    /**
     * Assigns all twelve fields without first recycling any previous values, so the component is
     * expected to be new or already recycled.
     */
    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // component must be a LogoTextViewW556H180Component; any other type throws ClassCastException.
        LogoTextViewW556H180Component logoTextViewW556H180Component = (LogoTextViewW556H180Component) component;
        logoTextViewW556H180Component.firstDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.secondDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.thirdDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.fourthDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.fifthDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.sixthDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.seventhDrawable = DrawableElement.obtain();
        logoTextViewW556H180Component.eighthDrawable = DrawableElement.obtain();
        // The single ImageElement goes to the field image and sits between the drawables and the
        // nodes; recycleElements releases it at the same position.
        logoTextViewW556H180Component.image = ImageElement.obtain();
        logoTextViewW556H180Component.firstNode = HiveNode.obtain();
        logoTextViewW556H180Component.secondNode = HiveNode.obtain();
        logoTextViewW556H180Component.thirdNode = HiveNode.obtain();
    }

    /**
     * Releases base elements first and then the twelve component fields, so all of them are null
     * when it returns.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        // The cast runs after recycleBaseElements, so a wrongly typed component has its base
        // elements recycled before the ClassCastException.
        LogoTextViewW556H180Component logoTextViewW556H180Component = (LogoTextViewW556H180Component) component;
        DrawableElement.recycle(logoTextViewW556H180Component.firstDrawable);
        // Clearing each field right after recycling it keeps the component from holding an element
        // that has been handed back.
        logoTextViewW556H180Component.firstDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.secondDrawable);
        logoTextViewW556H180Component.secondDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.thirdDrawable);
        logoTextViewW556H180Component.thirdDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.fourthDrawable);
        logoTextViewW556H180Component.fourthDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.fifthDrawable);
        logoTextViewW556H180Component.fifthDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.sixthDrawable);
        logoTextViewW556H180Component.sixthDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.seventhDrawable);
        logoTextViewW556H180Component.seventhDrawable = null;
        DrawableElement.recycle(logoTextViewW556H180Component.eighthDrawable);
        logoTextViewW556H180Component.eighthDrawable = null;
        ImageElement.recycle(logoTextViewW556H180Component.image);
        logoTextViewW556H180Component.image = null;
        HiveNode.recycle(logoTextViewW556H180Component.firstNode);
        logoTextViewW556H180Component.firstNode = null;
        HiveNode.recycle(logoTextViewW556H180Component.secondNode);
        logoTextViewW556H180Component.secondNode = null;
        HiveNode.recycle(logoTextViewW556H180Component.thirdNode);
        logoTextViewW556H180Component.thirdNode = null;
    }
}
