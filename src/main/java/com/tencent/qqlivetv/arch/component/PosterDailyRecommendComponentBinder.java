/*
 * Gives a PosterDailyRecommendComponent one ImageElement and three HiveNodes on bind and returns
 * them on unbind through ImageElement.recycle and HiveNode.recycle.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.hive.canvas.ImageElement;

public class PosterDailyRecommendComponentBinder extends BaseBinder {
    
    public PosterDailyRecommendComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        PosterDailyRecommendComponent component = (PosterDailyRecommendComponent) target;
        // The image field uses ImageElement while the three text fields use HiveNode; unbind must
        // use the same classes.
        component.dailyImage = ImageElement.obtain();
        component.titleView = HiveNode.obtain();
        component.subtitleView = HiveNode.obtain();
        component.descriptionView = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterDailyRecommendComponent component = (PosterDailyRecommendComponent) target;
        // Every field is set to null after its recycle call, leaving no reference to a returned
        // element.
        ImageElement.recycle(component.dailyImage);
        component.dailyImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        HiveNode.recycle(component.subtitleView);
        component.subtitleView = null;
        HiveNode.recycle(component.descriptionView);
        component.descriptionView = null;
    }

}
