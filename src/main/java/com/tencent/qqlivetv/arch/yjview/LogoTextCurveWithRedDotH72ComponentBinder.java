/*
 * Manages the single redDotDrawable field of a LogoTextCurveWithRedDotH72Component. obtain sets it
 * from DrawableElement.obtain after onObtain, and recycle releases it through
 * DrawableElement.recycle after onRecycle and sets it to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class LogoTextCurveWithRedDotH72ComponentBinder extends ComponentBinder {
    public LogoTextCurveWithRedDotH72ComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        ((LogoTextCurveWithRedDotH72Component) component).redDotDrawable = DrawableElement.obtain();
    }

    /**
     * onRecycle runs while redDotDrawable is still set; the field reads null once this method
     * returns.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        LogoTextCurveWithRedDotH72Component logoTextCurveWithRedDotH72Component = (LogoTextCurveWithRedDotH72Component) component;
        DrawableElement.recycle(logoTextCurveWithRedDotH72Component.redDotDrawable);
        logoTextCurveWithRedDotH72Component.redDotDrawable = null;
    }
}
