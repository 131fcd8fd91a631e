/*
 * Pairs a LogoTextCurveH72AdaptiveComponent with five elements for the span between obtain and
 * recycle. After onObtain, obtain assigns four DrawableElement fields and one HiveNode from their
 * static obtain methods. After onRecycle, recycle hands each of the five to the static recycle of
 * the same type and sets the field to null.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCurveH72AdaptiveComponentBinder extends ComponentBinder {
    public LogoTextCurveH72AdaptiveComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Nothing here reads the old field values, so elements left from an earlier obtain are
     * overwritten without being recycled.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCurveH72AdaptiveComponent logoTextCurveH72AdaptiveComponent = (LogoTextCurveH72AdaptiveComponent) component;
        logoTextCurveH72AdaptiveComponent.backgroundDrawable = DrawableElement.obtain();
        logoTextCurveH72AdaptiveComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextCurveH72AdaptiveComponent.logoDrawable = DrawableElement.obtain();
        logoTextCurveH72AdaptiveComponent.focusedLogoDrawable = DrawableElement.obtain();
        logoTextCurveH72AdaptiveComponent.titleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        // Fields are released in the order obtain set them and cleared one by one. After a normal
        // return all five read null, and a second recycle would pass null to each static recycle.
        LogoTextCurveH72AdaptiveComponent logoTextCurveH72AdaptiveComponent = (LogoTextCurveH72AdaptiveComponent) component;
        DrawableElement.recycle(logoTextCurveH72AdaptiveComponent.backgroundDrawable);
        logoTextCurveH72AdaptiveComponent.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH72AdaptiveComponent.focusedBackgroundDrawable);
        logoTextCurveH72AdaptiveComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH72AdaptiveComponent.logoDrawable);
        logoTextCurveH72AdaptiveComponent.logoDrawable = null;
        DrawableElement.recycle(logoTextCurveH72AdaptiveComponent.focusedLogoDrawable);
        logoTextCurveH72AdaptiveComponent.focusedLogoDrawable = null;
        HiveNode.recycle(logoTextCurveH72AdaptiveComponent.titleNode);
        logoTextCurveH72AdaptiveComponent.titleNode = null;
    }
}
