/*
 * Binds a PosterVideoFeedsComponent to ten elements of four kinds: four DrawableElement, four
 * HiveNode, one ShapeNode and one LayerNode. bind obtains them after bindParent, in an interleaved
 * order. unbind, after unbindParent, hands each one to the recycle() of the class that produced it
 * and nulls the field. Keeping obtain and recycle paired by class matters most here, where four
 * types sit side by side.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerNode;
import com.lanvenex.video.hive.element.ShapeNode;

public class PosterVideoFeedsComponentBinder extends ComponentBinder {
    public PosterVideoFeedsComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        PosterVideoFeedsComponent component = (PosterVideoFeedsComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        // ShapeNode has its own obtain, and unbind returns this field through ShapeNode.recycle.
        component.shapeNode = ShapeNode.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.thirdDrawable = DrawableElement.obtain();
        component.fourthDrawable = DrawableElement.obtain();
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        // The layer node is the ninth of ten obtains, just before the last HiveNode, and it keeps
        // that place in unbind.
        component.layerNode = LayerNode.obtain();
        component.fourthNode = HiveNode.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterVideoFeedsComponent component = (PosterVideoFeedsComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        ShapeNode.recycle(component.shapeNode);
        component.shapeNode = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        DrawableElement.recycle(component.thirdDrawable);
        component.thirdDrawable = null;
        DrawableElement.recycle(component.fourthDrawable);
        component.fourthDrawable = null;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        HiveNode.recycle(component.thirdNode);
        component.thirdNode = null;
        LayerNode.recycle(component.layerNode);
        component.layerNode = null;
        HiveNode.recycle(component.fourthNode);
        component.fourthNode = null;
    }
}
