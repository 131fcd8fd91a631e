/*
 * Attaches seven drawing elements to a CirclePosterComponent on bind, three DrawableElements and
 * four HiveNodes, and releases them on unbind. In both directions the parent class's part goes
 * first, through bindParent and unbindParent, before the component's own fields are handled.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class CirclePosterComponentBinder extends BaseBinder {
    
    public CirclePosterComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // Each field gets its own obtain() call, including the focused title and subtitle, which
        // are separate fields from the normal title and subtitle.
        CirclePosterComponent component = (CirclePosterComponent) target;
        component.posterImage = DrawableElement.obtain();
        component.defaultImage = DrawableElement.obtain();
        component.focusShadowImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.subtitleView = HiveNode.obtain();
        component.focusTitleView = HiveNode.obtain();
        component.focusSubtitleView = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        CirclePosterComponent component = (CirclePosterComponent) target;
        // Each recycle call matches the obtain type used in bind, and the field is nulled right
        // after it.
        DrawableElement.recycle(component.posterImage);
        component.posterImage = null;
        DrawableElement.recycle(component.defaultImage);
        component.defaultImage = null;
        DrawableElement.recycle(component.focusShadowImage);
        component.focusShadowImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        HiveNode.recycle(component.subtitleView);
        component.subtitleView = null;
        HiveNode.recycle(component.focusTitleView);
        component.focusTitleView = null;
        HiveNode.recycle(component.focusSubtitleView);
        component.focusSubtitleView = null;
    }

}
