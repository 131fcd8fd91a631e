/*
 * Gives a ChildStarComponent its four drawing elements when bound and takes them back when
 * unbound: three DrawableElements and one HiveNode, each obtained from its own type's obtain()
 * factory.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class ChildStarComponentBinder extends BaseBinder {
    
    public ChildStarComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        ChildStarComponent component = (ChildStarComponent) target;
        component.backgroundImage = DrawableElement.obtain();
        component.avatarImage = DrawableElement.obtain();
        component.focusImage = DrawableElement.obtain();
        component.nameView = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        ChildStarComponent component = (ChildStarComponent) target;
        // Each element goes back through the recycle call of the type it was obtained from, and
        // the field is then nulled so the component drops its reference to the returned element.
        DrawableElement.recycle(component.backgroundImage);
        component.backgroundImage = null;
        DrawableElement.recycle(component.avatarImage);
        component.avatarImage = null;
        DrawableElement.recycle(component.focusImage);
        component.focusImage = null;
        HiveNode.recycle(component.nameView);
        component.nameView = null;
    }

}
