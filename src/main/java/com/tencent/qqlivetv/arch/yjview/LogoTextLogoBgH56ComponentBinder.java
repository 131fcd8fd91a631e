/*
 * Handles the five element fields of a LogoTextLogoBgH56Component, four DrawableElement and one
 * HiveNode. obtain fills them from the static obtain methods after calling onObtain. recycle,
 * after calling onRecycle, passes each to the static recycle of its type and then sets it to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextLogoBgH56ComponentBinder extends ComponentBinder {
    public LogoTextLogoBgH56ComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * A component of the wrong class fails at the cast after onObtain has already run. A second
     * obtain without recycle replaces the five elements without releasing them.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextLogoBgH56Component logoTextLogoBgH56Component = (LogoTextLogoBgH56Component) component;
        logoTextLogoBgH56Component.backgroundDrawable = DrawableElement.obtain();
        logoTextLogoBgH56Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextLogoBgH56Component.logoDrawable = DrawableElement.obtain();
        logoTextLogoBgH56Component.logoBackgroundDrawable = DrawableElement.obtain();
        logoTextLogoBgH56Component.titleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // Each field is released and then set to null before the next, so a throw in one static
        // recycle leaves that field and the ones after it still set.
        onRecycle(component);
        LogoTextLogoBgH56Component logoTextLogoBgH56Component = (LogoTextLogoBgH56Component) component;
        DrawableElement.recycle(logoTextLogoBgH56Component.backgroundDrawable);
        logoTextLogoBgH56Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextLogoBgH56Component.focusedBackgroundDrawable);
        logoTextLogoBgH56Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextLogoBgH56Component.logoDrawable);
        logoTextLogoBgH56Component.logoDrawable = null;
        DrawableElement.recycle(logoTextLogoBgH56Component.logoBackgroundDrawable);
        logoTextLogoBgH56Component.logoBackgroundDrawable = null;
        HiveNode.recycle(logoTextLogoBgH56Component.titleNode);
        logoTextLogoBgH56Component.titleNode = null;
    }
}
