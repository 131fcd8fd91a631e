/*
 * Binds nine elements to a LogoTextRectLogoComponent (five DrawableElement, three HiveNode and one
 * ViewElement) for the span between obtain and recycle. obtain runs onObtain, casts, and sets
 * every field from the static obtain of its type. recycle runs onRecycle, casts, and passes each
 * field to the static recycle of the same type, setting it to null right after. Both methods keep
 * one order, so comparing them line by line shows any field handled on one side only.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ViewElement;

public class LogoTextRectLogoComponentBinder extends ComponentBinder {
    public LogoTextRectLogoComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * contentView comes from ViewElement.obtain like the other fields. A second obtain without
     * recycle overwrites all nine fields, and this binder does not release the replaced elements.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        LogoTextRectLogoComponent logoTextRectLogoComponent = (LogoTextRectLogoComponent) component;
        logoTextRectLogoComponent.backgroundDrawable = DrawableElement.obtain();
        logoTextRectLogoComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        logoTextRectLogoComponent.logoDrawable = DrawableElement.obtain();
        logoTextRectLogoComponent.focusedLogoDrawable = DrawableElement.obtain();
        logoTextRectLogoComponent.titleNode = HiveNode.obtain();
        logoTextRectLogoComponent.focusedTitleNode = HiveNode.obtain();
        logoTextRectLogoComponent.subtitleNode = HiveNode.obtain();
        logoTextRectLogoComponent.rectLogoDrawable = DrawableElement.obtain();
        logoTextRectLogoComponent.contentView = ViewElement.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        // onRecycle sees the nine elements still attached. A throw from one static recycle stops
        // the method, leaving that field and later ones, such as contentView, still set.
        onRecycle(component);
        LogoTextRectLogoComponent logoTextRectLogoComponent = (LogoTextRectLogoComponent) component;
        DrawableElement.recycle(logoTextRectLogoComponent.backgroundDrawable);
        logoTextRectLogoComponent.backgroundDrawable = null;
        DrawableElement.recycle(logoTextRectLogoComponent.focusedBackgroundDrawable);
        logoTextRectLogoComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(logoTextRectLogoComponent.logoDrawable);
        logoTextRectLogoComponent.logoDrawable = null;
        DrawableElement.recycle(logoTextRectLogoComponent.focusedLogoDrawable);
        logoTextRectLogoComponent.focusedLogoDrawable = null;
        HiveNode.recycle(logoTextRectLogoComponent.titleNode);
        logoTextRectLogoComponent.titleNode = null;
        HiveNode.recycle(logoTextRectLogoComponent.focusedTitleNode);
        logoTextRectLogoComponent.focusedTitleNode = null;
        HiveNode.recycle(logoTextRectLogoComponent.subtitleNode);
        logoTextRectLogoComponent.subtitleNode = null;
        DrawableElement.recycle(logoTextRectLogoComponent.rectLogoDrawable);
        logoTextRectLogoComponent.rectLogoDrawable = null;
        ViewElement.recycle(logoTextRectLogoComponent.contentView);
        logoTextRectLogoComponent.contentView = null;
    }
}
