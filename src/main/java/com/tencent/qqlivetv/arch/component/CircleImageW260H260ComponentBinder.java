/*
 * Supplies a CircleImageW260H260Component with twelve drawing elements on bind, eight
 * DrawableElements and four HiveNodes, and gives them back on unbind. bind fills every field from
 * its type's obtain() factory after bindParent; unbind calls unbindParent, then returns each field
 * through the recycle call of the same type and sets it to null.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class CircleImageW260H260ComponentBinder extends BaseBinder {
    
    public CircleImageW260H260ComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // The cast requires the target to be a CircleImageW260H260Component; any other object
        // fails here with a ClassCastException after the parent binding has already run.
        CircleImageW260H260Component component = (CircleImageW260H260Component) target;
        component.backgroundImage = DrawableElement.obtain();
        component.circleImage = DrawableElement.obtain();
        component.defaultImage = DrawableElement.obtain();
        component.focusShadowImage = DrawableElement.obtain();
        component.focusBackgroundImage = DrawableElement.obtain();
        component.titleView = HiveNode.obtain();
        component.subtitleView = HiveNode.obtain();
        component.focusTitleView = HiveNode.obtain();
        component.focusSubtitleView = HiveNode.obtain();
        component.tagImage = DrawableElement.obtain();
        component.badgeImage = DrawableElement.obtain();
        component.playIcon = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        // Nulling each field right after its recycle call means code that touches the component
        // after unbind sees null instead of an element that has been handed back.
        unbindParent(target);
        CircleImageW260H260Component component = (CircleImageW260H260Component) target;
        DrawableElement.recycle(component.backgroundImage);
        component.backgroundImage = null;
        DrawableElement.recycle(component.circleImage);
        component.circleImage = null;
        DrawableElement.recycle(component.defaultImage);
        component.defaultImage = null;
        DrawableElement.recycle(component.focusShadowImage);
        component.focusShadowImage = null;
        DrawableElement.recycle(component.focusBackgroundImage);
        component.focusBackgroundImage = null;
        HiveNode.recycle(component.titleView);
        component.titleView = null;
        HiveNode.recycle(component.subtitleView);
        component.subtitleView = null;
        HiveNode.recycle(component.focusTitleView);
        component.focusTitleView = null;
        HiveNode.recycle(component.focusSubtitleView);
        component.focusSubtitleView = null;
        DrawableElement.recycle(component.tagImage);
        component.tagImage = null;
        DrawableElement.recycle(component.badgeImage);
        component.badgeImage = null;
        DrawableElement.recycle(component.playIcon);
        component.playIcon = null;
    }

}
