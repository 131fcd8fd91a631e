/*
 * Binds a PosterTextBellowCenterComponent to two DrawableElement and six HiveNode instances taken
 * from obtain(), after first letting the superclass bind it. unbind reverses this by calling
 * unbindParent, then recycling each of the eight fields through the matching type's recycle() and
 * setting it to null. The release order follows the obtain order, not its reverse.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class PosterTextBellowCenterComponentBinder extends ComponentBinder {
    public PosterTextBellowCenterComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        PosterTextBellowCenterComponent component = (PosterTextBellowCenterComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        component.secondDrawable = DrawableElement.obtain();
        // Six HiveNode fields come next, and in unbind each must reach HiveNode.recycle, not
        // DrawableElement.recycle.
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        component.fourthNode = HiveNode.obtain();
        component.fifthNode = HiveNode.obtain();
        component.sixthNode = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        // Superclass unbinding happens before this class's own fields are released, the same
        // parent-first order that bind uses.
        unbindParent(target);
        PosterTextBellowCenterComponent component = (PosterTextBellowCenterComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        HiveNode.recycle(component.thirdNode);
        component.thirdNode = null;
        HiveNode.recycle(component.fourthNode);
        component.fourthNode = null;
        HiveNode.recycle(component.fifthNode);
        component.fifthNode = null;
        HiveNode.recycle(component.sixthNode);
        component.sixthNode = null;
    }
}
