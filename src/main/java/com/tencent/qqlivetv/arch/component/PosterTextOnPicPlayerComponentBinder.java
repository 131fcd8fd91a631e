/*
 * Prepares a PosterTextOnPicPlayerComponent by obtaining four HiveNode, two DrawableElement and
 * one CanvasNode after bindParent, and clears it by recycling those seven after unbindParent. The
 * CanvasNode is taken from and returned to CanvasNode itself. unbind follows the bind order
 * exactly, starting with a node rather than a drawable.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasNode;

public class PosterTextOnPicPlayerComponentBinder extends ComponentBinder {
    public PosterTextOnPicPlayerComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        PosterTextOnPicPlayerComponent component = (PosterTextOnPicPlayerComponent) target;
        // The first field filled is a node, so the first release in unbind is HiveNode.recycle.
        component.firstNode = HiveNode.obtain();
        component.firstDrawable = DrawableElement.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        component.fourthNode = HiveNode.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.canvasNode = CanvasNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterTextOnPicPlayerComponent component = (PosterTextOnPicPlayerComponent) target;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        HiveNode.recycle(component.thirdNode);
        component.thirdNode = null;
        HiveNode.recycle(component.fourthNode);
        component.fourthNode = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        CanvasNode.recycle(component.canvasNode);
        // After this the component holds no reference to any of the seven elements.
        component.canvasNode = null;
    }
}
