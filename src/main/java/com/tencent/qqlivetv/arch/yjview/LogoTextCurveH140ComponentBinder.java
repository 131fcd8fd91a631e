/*
 * Equips a LogoTextCurveH140Component with two DrawableElement fields and one HiveNode on obtain.
 * On recycle, it gives all three back through their types' static recycle and sets them to null.
 * onObtain and onRecycle run first in their methods.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCurveH140ComponentBinder extends ComponentBinder {
    /**
     * cls is passed unchanged to ComponentBinder; the cast type used below does not depend on it.
     */
    public LogoTextCurveH140ComponentBinder(Class<?> cls) {
        super(cls);
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCurveH140Component logoTextCurveH140Component = (LogoTextCurveH140Component) component;
        logoTextCurveH140Component.backgroundDrawable = DrawableElement.obtain();
        logoTextCurveH140Component.logoDrawable = DrawableElement.obtain();
        logoTextCurveH140Component.titleNode = HiveNode.obtain();
    }

    /**
     * Since onRecycle runs before the releases, it still sees the three fields set; anything that
     * reads them after this method returns gets null.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        LogoTextCurveH140Component logoTextCurveH140Component = (LogoTextCurveH140Component) component;
        DrawableElement.recycle(logoTextCurveH140Component.backgroundDrawable);
        logoTextCurveH140Component.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH140Component.logoDrawable);
        logoTextCurveH140Component.logoDrawable = null;
        HiveNode.recycle(logoTextCurveH140Component.titleNode);
        logoTextCurveH140Component.titleNode = null;
    }
}
