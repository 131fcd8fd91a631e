/*
 * Attaches rendering elements to a DetailRecommendPicComponent and releases them again. obtain
 * fills nine element fields (two ImageElement, four DrawableElement, three HiveNode) from each
 * type's static obtain. recycle hands the same nine back to the matching static recycle and sets
 * each field to null. Both methods call the superclass hook first, so onObtain runs before any
 * field is set, and onRecycle runs while the fields still hold their elements. A field added to
 * the component needs a line in both methods with the same element type; otherwise it is either
 * never filled or never released.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binder.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;

public class DetailRecommendPicComponentBinder extends ComponentBinder {
    public DetailRecommendPicComponentBinder(Class<?> cls) {
        super(cls);
    }

    /**
     * Only the hook call and the cast tie this method to the component. A second call with no
     * recycle in between overwrites all nine fields, and this binder does not pass the earlier
     * elements to recycle.
     */
    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void obtain(Object component) {
        onObtain(component);
        DetailRecommendPicComponent detailRecommendPicComponent = (DetailRecommendPicComponent) component;
        detailRecommendPicComponent.mainImage = ImageElement.obtain();
        detailRecommendPicComponent.cornerImage = ImageElement.obtain();
        detailRecommendPicComponent.backgroundDrawable = DrawableElement.obtain();
        detailRecommendPicComponent.focusedBackgroundDrawable = DrawableElement.obtain();
        detailRecommendPicComponent.shadowDrawable = DrawableElement.obtain();
        detailRecommendPicComponent.maskDrawable = DrawableElement.obtain();
        detailRecommendPicComponent.titleNode = HiveNode.obtain();
        detailRecommendPicComponent.focusedTitleNode = HiveNode.obtain();
        detailRecommendPicComponent.subtitleNode = HiveNode.obtain();
    }

    @Override // com.lanvenex.component.binder.base.ComponentBinder
    public void recycle(Object component) {
        onRecycle(component);
        DetailRecommendPicComponent detailRecommendPicComponent = (DetailRecommendPicComponent) component;
        ImageElement.recycle(detailRecommendPicComponent.mainImage);
        detailRecommendPicComponent.mainImage = null;
        ImageElement.recycle(detailRecommendPicComponent.cornerImage);
        detailRecommendPicComponent.cornerImage = null;
        DrawableElement.recycle(detailRecommendPicComponent.backgroundDrawable);
        detailRecommendPicComponent.backgroundDrawable = null;
        DrawableElement.recycle(detailRecommendPicComponent.focusedBackgroundDrawable);
        detailRecommendPicComponent.focusedBackgroundDrawable = null;
        DrawableElement.recycle(detailRecommendPicComponent.shadowDrawable);
        detailRecommendPicComponent.shadowDrawable = null;
        DrawableElement.recycle(detailRecommendPicComponent.maskDrawable);
        detailRecommendPicComponent.maskDrawable = null;
        HiveNode.recycle(detailRecommendPicComponent.titleNode);
        detailRecommendPicComponent.titleNode = null;
        HiveNode.recycle(detailRecommendPicComponent.focusedTitleNode);
        detailRecommendPicComponent.focusedTitleNode = null;
        HiveNode.recycle(detailRecommendPicComponent.subtitleNode);
        detailRecommendPicComponent.subtitleNode = null;
    }
}
