/*
 * Attaches six rendering elements to a LogoTextCurveH72Component and returns them. Once onObtain
 * has run, obtain assigns four DrawableElement and two HiveNode fields from the static obtain
 * methods. Once onRecycle has run, recycle releases each through its own type's static recycle and
 * sets the field to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCurveH72ComponentBinder extends ComponentBinder {
    public LogoTextCurveH72ComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * The hook and the cast come first, so an argument of the wrong type throws ClassCastException
     * after onObtain and before any element is taken.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCurveH72Component logoTextCurveH72Component = (LogoTextCurveH72Component) component;
        logoTextCurveH72Component.backgroundDrawable = DrawableElement.obtain();
        logoTextCurveH72Component.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextCurveH72Component.logoDrawable = DrawableElement.obtain();
        logoTextCurveH72Component.focusedLogoDrawable = DrawableElement.obtain();
        logoTextCurveH72Component.titleNode = HiveNode.obtain();
        logoTextCurveH72Component.focusedTitleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // Every field that obtain sets is released here with the same element type and then
        // cleared, which keeps the two methods in step. A field added to one method needs a
        // matching line in the other.
        onRecycle(component);
        LogoTextCurveH72Component logoTextCurveH72Component = (LogoTextCurveH72Component) component;
        DrawableElement.recycle(logoTextCurveH72Component.backgroundDrawable);
        logoTextCurveH72Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH72Component.focusedBackgroundDrawable);
        logoTextCurveH72Component.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH72Component.logoDrawable);
        logoTextCurveH72Component.logoDrawable = null;
        DrawableElement.recycle(logoTextCurveH72Component.focusedLogoDrawable);
        logoTextCurveH72Component.focusedLogoDrawable = null;
        HiveNode.recycle(logoTextCurveH72Component.titleNode);
        logoTextCurveH72Component.titleNode = null;
        HiveNode.recycle(logoTextCurveH72Component.focusedTitleNode);
        logoTextCurveH72Component.focusedTitleNode = null;
    }
}
