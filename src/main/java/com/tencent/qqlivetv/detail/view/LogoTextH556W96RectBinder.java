/*
 * Fills and empties the elements of a LogoTextH556W96RectComponent for the binder framework. bind
 * calls bindParent, then obtains one pooled HiveNode for the title and four pooled
 * DrawableElements for the background, focus shadow, logo and focused logo. unbind calls
 * unbindParent, then recycles the same five elements and nulls each field. A field added to the
 * component needs matching obtain and recycle lines in both methods.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binder.core.base.ElementBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class LogoTextH556W96RectBinder extends ElementBinder {
    public LogoTextH556W96RectBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void bind(Object obj) {
        bindParent(obj);
        LogoTextH556W96RectComponent logoTextH556W96RectComponent = (LogoTextH556W96RectComponent) obj;
        logoTextH556W96RectComponent.titleText = HiveNode.obtain();
        logoTextH556W96RectComponent.background = DrawableElement.obtain();
        logoTextH556W96RectComponent.focusShadow = DrawableElement.obtain();
        logoTextH556W96RectComponent.logo = DrawableElement.obtain();
        logoTextH556W96RectComponent.focusedLogo = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object obj) {
        unbindParent(obj);
        LogoTextH556W96RectComponent logoTextH556W96RectComponent = (LogoTextH556W96RectComponent) obj;
        // Recycles follow the same order as the obtains in bind. Each is paired with a null, so no
        // stale reference stays behind.
        HiveNode.recycle(logoTextH556W96RectComponent.titleText);
        logoTextH556W96RectComponent.titleText = null;
        DrawableElement.recycle(logoTextH556W96RectComponent.background);
        logoTextH556W96RectComponent.background = null;
        DrawableElement.recycle(logoTextH556W96RectComponent.focusShadow);
        logoTextH556W96RectComponent.focusShadow = null;
        DrawableElement.recycle(logoTextH556W96RectComponent.logo);
        logoTextH556W96RectComponent.logo = null;
        DrawableElement.recycle(logoTextH556W96RectComponent.focusedLogo);
        logoTextH556W96RectComponent.focusedLogo = null;
    }
}
