/*
 * Gives a LogoTextCurveWithRedDotH72Component one drawable element on obtain and releases it on
 * recycle, nulling the field afterwards.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;

public class LogoTextCurveWithRedDotH72ComponentBinder extends ComponentBinder {
    public LogoTextCurveWithRedDotH72ComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object obj) {
        // This binder assigns only the red-dot drawable, after the inherited hook has run.
        onObtain(obj);
        ((LogoTextCurveWithRedDotH72Component) obj).redDotDrawable = DrawableElement.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object obj) {
        onRecycle(obj);
        LogoTextCurveWithRedDotH72Component logoTextCurveWithRedDotH72Component = (LogoTextCurveWithRedDotH72Component) obj;
        // Nulling after release keeps the component from holding the returned drawable.
        DrawableElement.recycle(logoTextCurveWithRedDotH72Component.redDotDrawable);
        logoTextCurveWithRedDotH72Component.redDotDrawable = null;
    }
}
