/*
 * Supplies a VideoFeedsPlayerPosterComponent with ten drawing elements: seven DrawableElement, one
 * LayerElement and two HiveNode. createElements obtains them after the parent's elements.
 * recycleElements returns each to its own class in the same order and sets the field to null. Both
 * methods must list the same fields with the same element classes.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;

public class VideoFeedsPlayerPosterComponentBinder extends ElementBinder {
    public VideoFeedsPlayerPosterComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        // The parent's elements are obtained first, before the cast and the ten own fields.
        createParentElements(object);
        VideoFeedsPlayerPosterComponent component = (VideoFeedsPlayerPosterComponent) object;
        component.posterDrawable = DrawableElement.obtain();
        component.maskDrawable = DrawableElement.obtain();
        // Play, pause and loading each get their own drawable, and each is recycled separately
        // below.
        component.playIconDrawable = DrawableElement.obtain();
        component.pauseIconDrawable = DrawableElement.obtain();
        component.loadingDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        component.logoDrawable = DrawableElement.obtain();
        // backgroundLayer comes after the drawables here, and it comes in that same place in
        // recycleElements, where it goes through LayerElement.recycle.
        component.backgroundLayer = LayerElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.durationNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent elements are recycled first, mirroring creation.
        recycleParentElements(object);
        VideoFeedsPlayerPosterComponent component = (VideoFeedsPlayerPosterComponent) object;
        DrawableElement.recycle(component.posterDrawable);
        component.posterDrawable = null;
        DrawableElement.recycle(component.maskDrawable);
        component.maskDrawable = null;
        DrawableElement.recycle(component.playIconDrawable);
        component.playIconDrawable = null;
        DrawableElement.recycle(component.pauseIconDrawable);
        component.pauseIconDrawable = null;
        DrawableElement.recycle(component.loadingDrawable);
        component.loadingDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        DrawableElement.recycle(component.logoDrawable);
        component.logoDrawable = null;
        LayerElement.recycle(component.backgroundLayer);
        component.backgroundLayer = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        HiveNode.recycle(component.durationNode);
        component.durationNode = null;
    }
}
