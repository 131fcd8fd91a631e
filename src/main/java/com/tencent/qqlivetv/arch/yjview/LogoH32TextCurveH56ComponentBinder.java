/*
 * Lends a LogoH32TextCurveH56Component four elements, three DrawableElement and one HiveNode, and
 * takes them back. obtain fills all four after onObtain. recycle, after onRecycle, passes each one
 * to the static recycle of its type and then sets it to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoH32TextCurveH56ComponentBinder extends ComponentBinder {
    public LogoH32TextCurveH56ComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoH32TextCurveH56Component logoH32TextCurveH56Component = (LogoH32TextCurveH56Component) component;
        logoH32TextCurveH56Component.backgroundDrawable = DrawableElement.obtain();
        logoH32TextCurveH56Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoH32TextCurveH56Component.logoDrawable = DrawableElement.obtain();
        logoH32TextCurveH56Component.titleNode = HiveNode.obtain();
    }

    /**
     * Each release is followed at once by its null store. If a static recycle call throws, that
     * field and every field after it keep their elements.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        LogoH32TextCurveH56Component logoH32TextCurveH56Component = (LogoH32TextCurveH56Component) component;
        DrawableElement.recycle(logoH32TextCurveH56Component.backgroundDrawable);
        logoH32TextCurveH56Component.backgroundDrawable = null;
        DrawableElement.recycle(logoH32TextCurveH56Component.focusedBackgroundDrawable);
        logoH32TextCurveH56Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoH32TextCurveH56Component.logoDrawable);
        logoH32TextCurveH56Component.logoDrawable = null;
        HiveNode.recycle(logoH32TextCurveH56Component.titleNode);
        logoH32TextCurveH56Component.titleNode = null;
    }
}
