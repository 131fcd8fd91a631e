/*
 * Binds six elements to a LogoTextCurveH56AdaptiveComponent, four DrawableElement and two
 * HiveNode, and unbinds them. obtain runs onObtain, casts, and sets each field from its type's
 * static obtain. recycle runs onRecycle, casts, and releases each field through the matching
 * static recycle, setting it to null straight after. Both methods list the fields in the same
 * order, so comparing them line by line shows any field handled on one side only.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class LogoTextCurveH56AdaptiveComponentBinder extends ComponentBinder {
    public LogoTextCurveH56AdaptiveComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Calling obtain again without recycle overwrites all six fields, and this binder does not
     * release the elements they held before.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextCurveH56AdaptiveComponent logoTextCurveH56AdaptiveComponent = (LogoTextCurveH56AdaptiveComponent) component;
        logoTextCurveH56AdaptiveComponent.backgroundDrawable = DrawableElement.obtain();
        logoTextCurveH56AdaptiveComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextCurveH56AdaptiveComponent.logoDrawable = DrawableElement.obtain();
        logoTextCurveH56AdaptiveComponent.focusedLogoDrawable = DrawableElement.obtain();
        logoTextCurveH56AdaptiveComponent.titleNode = HiveNode.obtain();
        logoTextCurveH56AdaptiveComponent.focusedTitleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // onRecycle sees the six elements still attached, because the clearing below happens after
        // it.
        onRecycle(component);
        LogoTextCurveH56AdaptiveComponent logoTextCurveH56AdaptiveComponent = (LogoTextCurveH56AdaptiveComponent) component;
        DrawableElement.recycle(logoTextCurveH56AdaptiveComponent.backgroundDrawable);
        logoTextCurveH56AdaptiveComponent.backgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH56AdaptiveComponent.focusedBackgroundDrawable);
        logoTextCurveH56AdaptiveComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextCurveH56AdaptiveComponent.logoDrawable);
        logoTextCurveH56AdaptiveComponent.logoDrawable = null;
        DrawableElement.recycle(logoTextCurveH56AdaptiveComponent.focusedLogoDrawable);
        logoTextCurveH56AdaptiveComponent.focusedLogoDrawable = null;
        HiveNode.recycle(logoTextCurveH56AdaptiveComponent.titleNode);
        logoTextCurveH56AdaptiveComponent.titleNode = null;
        HiveNode.recycle(logoTextCurveH56AdaptiveComponent.focusedTitleNode);
        logoTextCurveH56AdaptiveComponent.focusedTitleNode = null;
    }
}
