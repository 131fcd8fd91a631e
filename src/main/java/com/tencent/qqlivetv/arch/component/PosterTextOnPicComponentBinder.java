/*
 * Fills a PosterTextOnPicComponent with four DrawableElement, nine HiveNode and one CanvasDrawable
 * on bind and releases the same fourteen on unbind. Both methods run the superclass step first,
 * through bindParent or unbindParent. The unbind sequence mirrors bind line for line, pairing each
 * obtain() with the recycle() of the same class and clearing the field afterwards.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasDrawable;

public class PosterTextOnPicComponentBinder extends ComponentBinder {
    public PosterTextOnPicComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // A target of another class fails here with ClassCastException, after bindParent has
        // already run on it.
        PosterTextOnPicComponent component = (PosterTextOnPicComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        component.fourthNode = HiveNode.obtain();
        // Nodes one to five are obtained in a row before the second drawable, and unbind recycles
        // them in that same run.
        component.fifthNode = HiveNode.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.sixthNode = HiveNode.obtain();
        component.seventhNode = HiveNode.obtain();
        component.eighthNode = HiveNode.obtain();
        component.thirdDrawable = DrawableElement.obtain();
        component.ninthNode = HiveNode.obtain();
        component.fourthDrawable = DrawableElement.obtain();
        // CanvasDrawable has its own obtain and recycle pair, separate from DrawableElement.
        component.canvasDrawable = CanvasDrawable.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterTextOnPicComponent component = (PosterTextOnPicComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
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
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        HiveNode.recycle(component.sixthNode);
        component.sixthNode = null;
        HiveNode.recycle(component.seventhNode);
        component.seventhNode = null;
        HiveNode.recycle(component.eighthNode);
        component.eighthNode = null;
        DrawableElement.recycle(component.thirdDrawable);
        component.thirdDrawable = null;
        HiveNode.recycle(component.ninthNode);
        component.ninthNode = null;
        DrawableElement.recycle(component.fourthDrawable);
        component.fourthDrawable = null;
        // Recycling the canvas drawable last matches its place as the final obtain in bind.
        CanvasDrawable.recycle(component.canvasDrawable);
        component.canvasDrawable = null;
    }
}
