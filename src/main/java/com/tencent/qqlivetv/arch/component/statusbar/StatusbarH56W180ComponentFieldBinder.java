/*
 * Creates and releases the six drawing elements of StatusbarH56W180Component through the HiveNode
 * and DrawableElement obtain/recycle pairs. bind has to run before the component's onCreate, which
 * dereferences every field set here; unbind hands each element back and clears its field.
 */
package com.tencent.qqlivetv.arch.component.statusbar;

import com.lanvenex.binding.runtime.base.BaseFieldBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class StatusbarH56W180ComponentFieldBinder extends BaseFieldBinder {

    public StatusbarH56W180ComponentFieldBinder(Class<?> clz) {
        super(clz);
    }

    @Override
    public void bind(Object component) {
        // Superclass fields come first, since the component's onCreate calls super.onCreate and
        // registers lottieElement before its own elements are configured.
        bindParent(component);
        StatusbarH56W180Component target = (StatusbarH56W180Component) component;
        target.titleView = HiveNode.obtain();
        target.subtitleView = HiveNode.obtain();
        target.backgroundGray = DrawableElement.obtain();
        target.backgroundNormal = DrawableElement.obtain();
        target.iconLeft = DrawableElement.obtain();
        target.iconRight = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object component) {
        unbindParent(component);
        StatusbarH56W180Component target = (StatusbarH56W180Component) component;
        HiveNode.recycle(target.titleView);
        // Each field is nulled right after recycling, so no later call through the component can
        // reach an element that has been handed back.
        target.titleView = null;
        HiveNode.recycle(target.subtitleView);
        target.subtitleView = null;
        DrawableElement.recycle(target.backgroundGray);
        target.backgroundGray = null;
        DrawableElement.recycle(target.backgroundNormal);
        target.backgroundNormal = null;
        DrawableElement.recycle(target.iconLeft);
        target.iconLeft = null;
        DrawableElement.recycle(target.iconRight);
        target.iconRight = null;
    }
}
