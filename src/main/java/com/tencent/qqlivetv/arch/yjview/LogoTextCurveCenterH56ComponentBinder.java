/*
 * Obtains and releases the five rendering elements of a LogoTextCurveCenterH56Component: three
 * DrawableElement and two HiveNode fields. obtain sets them once onObtain has run. recycle, once
 * onRecycle has run, hands each to the static recycle of its own element type and clears it to
 * null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCurveCenterH56ComponentBinder extends ComponentBinder {
    public LogoTextCurveCenterH56ComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * An object that is not a LogoTextCurveCenterH56Component gets as far as onObtain, then fails
     * at the cast with ClassCastException before any element is obtained.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCurveCenterH56Component logoTextCurveCenterH56Component = (LogoTextCurveCenterH56Component) component;
        logoTextCurveCenterH56Component.backgroundDrawable = DrawableElement.obtain();
        logoTextCurveCenterH56Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextCurveCenterH56Component.logoDrawable = DrawableElement.obtain();
        logoTextCurveCenterH56Component.titleNode = HiveNode.obtain();
        logoTextCurveCenterH56Component.focusedTitleNode = HiveNode.obtain();
    }

    /**
     * Both HiveNode fields are released here, matching the two that obtain set. A node added to
     * obtain but not here would still be set after recycle.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        LogoTextCurveCenterH56Component logoTextCurveCenterH56Component = (LogoTextCurveCenterH56Component) component;
        DrawableElement.recycle(logoTextCurveCenterH56Component.backgroundDrawable);
        logoTextCurveCenterH56Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveCenterH56Component.focusedBackgroundDrawable);
        logoTextCurveCenterH56Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveCenterH56Component.logoDrawable);
        logoTextCurveCenterH56Component.logoDrawable = null;
        HiveNode.recycle(logoTextCurveCenterH56Component.titleNode);
        logoTextCurveCenterH56Component.titleNode = null;
        HiveNode.recycle(logoTextCurveCenterH56Component.focusedTitleNode);
        logoTextCurveCenterH56Component.focusedTitleNode = null;
    }
}
