/*
 * Provides a LogoTextCurveH56Component with four DrawableElement fields and one HiveNode through
 * obtain, and returns all five through recycle. In recycle, each field goes to the static recycle
 * of its own type and is then set to null. The superclass hooks onObtain and onRecycle are called
 * before any field work.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCurveH56ComponentBinder extends ComponentBinder {
    public LogoTextCurveH56ComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * An argument of another class passes through onObtain and then throws ClassCastException at
     * the cast, so no element is obtained for it.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCurveH56Component logoTextCurveH56Component = (LogoTextCurveH56Component) component;
        logoTextCurveH56Component.backgroundDrawable = DrawableElement.obtain();
        logoTextCurveH56Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextCurveH56Component.logoDrawable = DrawableElement.obtain();
        logoTextCurveH56Component.focusedLogoDrawable = DrawableElement.obtain();
        logoTextCurveH56Component.titleNode = HiveNode.obtain();
    }

    /**
     * If a static recycle call throws partway, that field and the fields after it keep their
     * elements and stay non-null.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        LogoTextCurveH56Component logoTextCurveH56Component = (LogoTextCurveH56Component) component;
        DrawableElement.recycle(logoTextCurveH56Component.backgroundDrawable);
        logoTextCurveH56Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH56Component.focusedBackgroundDrawable);
        logoTextCurveH56Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH56Component.logoDrawable);
        logoTextCurveH56Component.logoDrawable = null;
        DrawableElement.recycle(logoTextCurveH56Component.focusedLogoDrawable);
        logoTextCurveH56Component.focusedLogoDrawable = null;
        HiveNode.recycle(logoTextCurveH56Component.titleNode);
        logoTextCurveH56Component.titleNode = null;
    }
}
