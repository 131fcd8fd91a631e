/*
 * Supplies a PosterComponent with eight elements of four kinds, one ImageElement, four
 * DrawableElements, one PosterCanvas and two LabelElements, and returns them on unbind. Each field
 * is obtained and recycled through the static obtain() and recycle of its own class.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.ImageElement;
import com.lanvenex.video.hive.canvas.LabelElement;
import com.lanvenex.video.ui.canvas.PosterCanvas;

public class PosterComponentBinder extends BaseBinder {
    
    public PosterComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        PosterComponent component = (PosterComponent) target;
        // posterImage is an ImageElement, not a DrawableElement like the other images, so it must
        // also be recycled through ImageElement.
        component.posterImage = ImageElement.obtain();
        component.defaultImage = DrawableElement.obtain();
        component.posterCanvas = PosterCanvas.obtain();
        component.focusShadowImage = DrawableElement.obtain();
        component.maskImage = DrawableElement.obtain();
        component.leftLabel = LabelElement.obtain();
        component.rightLabel = LabelElement.obtain();
        component.playIcon = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterComponent component = (PosterComponent) target;
        // The recycle class for each field must match the class that obtained it in bind; the
        // order below follows bind.
        ImageElement.recycle(component.posterImage);
        component.posterImage = null;
        DrawableElement.recycle(component.defaultImage);
        component.defaultImage = null;
        PosterCanvas.recycle(component.posterCanvas);
        component.posterCanvas = null;
        DrawableElement.recycle(component.focusShadowImage);
        component.focusShadowImage = null;
        DrawableElement.recycle(component.maskImage);
        component.maskImage = null;
        LabelElement.recycle(component.leftLabel);
        component.leftLabel = null;
        LabelElement.recycle(component.rightLabel);
        component.rightLabel = null;
        DrawableElement.recycle(component.playIcon);
        component.playIcon = null;
    }

}
