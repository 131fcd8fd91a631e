/*
 * Fills the ten element fields of VipH580HeaderPosterPicLeftTextRightComponent on bind, six
 * DrawableElements and four HiveNodes, and releases them on unbind. The component's onCreate
 * dereferences every one of these fields, so bind must have run before it. The inherited
 * lottieCanvas is not set here; it is a LottieComponent field, which LottieComponentBinder
 * obtains.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class VipH580HeaderPosterPicLeftTextRightComponentBinder extends BaseBinder {
    
    public VipH580HeaderPosterPicLeftTextRightComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        VipH580HeaderPosterPicLeftTextRightComponent component = (VipH580HeaderPosterPicLeftTextRightComponent) target;
        // The component declares these fields without initial values, so any field bind skipped
        // would still be null when onCreate calls methods on it.
        component.roundImage = DrawableElement.obtain();
        component.posterImage  = DrawableElement.obtain();
        component.rightEdgeBar  = DrawableElement.obtain();
        component.titleView  = HiveNode.obtain();
        component.subtitleView  = HiveNode.obtain();
        component.focusTitleView  = HiveNode.obtain();
        component.focusSubtitleView  = HiveNode.obtain();
        component.focusBackground  = DrawableElement.obtain();
        component.textPanel  = DrawableElement.obtain();
        component.playIcon  = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        VipH580HeaderPosterPicLeftTextRightComponent component = (VipH580HeaderPosterPicLeftTextRightComponent) target;
        // Each element is recycled with the class it was obtained from and its field nulled, so
        // onCreate and onMeasure would hit null fields until bind runs again.
        DrawableElement.recycle(component.roundImage);
        component.roundImage = null;
        DrawableElement.recycle(component.posterImage );
        component.posterImage  = null;
        DrawableElement.recycle(component.rightEdgeBar );
        component.rightEdgeBar  = null;
        HiveNode.recycle(component.titleView );
        component.titleView  = null;
        HiveNode.recycle(component.subtitleView );
        component.subtitleView  = null;
        HiveNode.recycle(component.focusTitleView );
        component.focusTitleView  = null;
        HiveNode.recycle(component.focusSubtitleView );
        component.focusSubtitleView  = null;
        DrawableElement.recycle(component.focusBackground );
        component.focusBackground  = null;
        DrawableElement.recycle(component.textPanel );
        component.textPanel  = null;
        DrawableElement.recycle(component.playIcon );
        component.playIcon  = null;
    }

}
