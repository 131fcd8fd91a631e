/*
 * Manages the single iconView element of a LogoTextW147H140RectComponent. bind calls bindParent
 * and then obtains a pooled DrawableElement for it. unbind calls unbindParent, recycles that
 * element and clears the field.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binder.core.base.ElementBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;

public class LogoTextW147H140RectBinder extends ElementBinder {
    public LogoTextW147H140RectBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void bind(Object obj) {
        bindParent(obj);
        ((LogoTextW147H140RectComponent) obj).iconView = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object obj) {
        unbindParent(obj);
        LogoTextW147H140RectComponent logoTextW147H140RectComponent = (LogoTextW147H140RectComponent) obj;
        DrawableElement.recycle(logoTextW147H140RectComponent.iconView);
        logoTextW147H140RectComponent.iconView = null;
    }
}
