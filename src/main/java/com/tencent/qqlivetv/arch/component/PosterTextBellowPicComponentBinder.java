/*
 * Sets up seventeen elements for a PosterTextBellowPicComponent: six DrawableElement, ten HiveNode
 * and one CanvasDrawable. bind calls bindParent and then fills the fields with drawables and nodes
 * interleaved. unbind calls unbindParent and then walks the same order, recycling each field
 * through its own type and nulling it. A field added to one method needs its counterpart in the
 * other, so that each obtained element is recycled exactly once.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasDrawable;

public class PosterTextBellowPicComponentBinder extends ComponentBinder {
    public PosterTextBellowPicComponentBinder(Class<?> clazz) {
        super(clazz);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // A target of another class makes this cast throw ClassCastException, and bindParent has
        // already run on it by then.
        PosterTextBellowPicComponent component = (PosterTextBellowPicComponent) target;
        component.firstDrawable = DrawableElement.obtain();
        component.firstNode = HiveNode.obtain();
        component.secondNode = HiveNode.obtain();
        component.thirdNode = HiveNode.obtain();
        component.secondDrawable = DrawableElement.obtain();
        component.fourthNode = HiveNode.obtain();
        component.fifthNode = HiveNode.obtain();
        component.sixthNode = HiveNode.obtain();
        component.seventhNode = HiveNode.obtain();
        component.eighthNode = HiveNode.obtain();
        component.thirdDrawable = DrawableElement.obtain();
        component.fourthDrawable = DrawableElement.obtain();
        component.fifthDrawable = DrawableElement.obtain();
        component.sixthDrawable = DrawableElement.obtain();
        component.ninthNode = HiveNode.obtain();
        component.tenthNode = HiveNode.obtain();
        // The CanvasDrawable comes from its own class's obtain(), not from DrawableElement, and
        // goes back through CanvasDrawable.recycle in unbind.
        component.canvasDrawable = CanvasDrawable.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        // Fields are released in the exact order bind obtained them.
        PosterTextBellowPicComponent component = (PosterTextBellowPicComponent) target;
        DrawableElement.recycle(component.firstDrawable);
        component.firstDrawable = null;
        HiveNode.recycle(component.firstNode);
        component.firstNode = null;
        HiveNode.recycle(component.secondNode);
        component.secondNode = null;
        HiveNode.recycle(component.thirdNode);
        component.thirdNode = null;
        DrawableElement.recycle(component.secondDrawable);
        component.secondDrawable = null;
        HiveNode.recycle(component.fourthNode);
        component.fourthNode = null;
        HiveNode.recycle(component.fifthNode);
        component.fifthNode = null;
        HiveNode.recycle(component.sixthNode);
        component.sixthNode = null;
        HiveNode.recycle(component.seventhNode);
        component.seventhNode = null;
        HiveNode.recycle(component.eighthNode);
        component.eighthNode = null;
        DrawableElement.recycle(component.thirdDrawable);
        component.thirdDrawable = null;
        DrawableElement.recycle(component.fourthDrawable);
        component.fourthDrawable = null;
        DrawableElement.recycle(component.fifthDrawable);
        component.fifthDrawable = null;
        DrawableElement.recycle(component.sixthDrawable);
        component.sixthDrawable = null;
        HiveNode.recycle(component.ninthNode);
        component.ninthNode = null;
        HiveNode.recycle(component.tenthNode);
        component.tenthNode = null;
        // This is the last release, matching the last obtain in bind; after it the component holds
        // none of the seventeen elements.
        CanvasDrawable.recycle(component.canvasDrawable);
        component.canvasDrawable = null;
    }
}
