/*
 * Obtains two DrawableElements and one HiveNode for a PosterLoopLargeLabelComponent on bind and
 * recycles all three on unbind, running the parent's step first each time.
 */
package com.tencent.qqlivetv.arch.component;

import com.lanvenex.binder.runtime.core.BaseBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class PosterLoopLargeLabelComponentBinder extends BaseBinder {
    
    public PosterLoopLargeLabelComponentBinder(Class<?> componentClass) {
        super(componentClass);
    }

    @Override
    public void bind(Object target) {
        bindParent(target);
        // The cast requires this component type; a wrong object throws after bindParent has run.
        PosterLoopLargeLabelComponent component = (PosterLoopLargeLabelComponent) target;
        component.labelImage = DrawableElement.obtain();
        component.labelTextView = HiveNode.obtain();
        component.labelBackgroundImage = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object target) {
        unbindParent(target);
        PosterLoopLargeLabelComponent component = (PosterLoopLargeLabelComponent) target;
        // Each field is recycled with its own type and then nulled, mirroring the three obtain()
        // calls in bind.
        DrawableElement.recycle(component.labelImage);
        component.labelImage = null;
        HiveNode.recycle(component.labelTextView);
        component.labelTextView = null;
        DrawableElement.recycle(component.labelBackgroundImage);
        component.labelBackgroundImage = null;
    }

}
