/*
 * Creates and releases the six drawing elements of StatusBarMessageComponent through the HiveNode
 * and DrawableElement obtain/recycle pairs. bind has to run before the component's onCreate, which
 * dereferences every field set here; unbind hands each element back and clears its field.
 */
package com.tencent.qqlivetv.arch.component.statusbar;

import com.lanvenex.binding.runtime.base.BaseFieldBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class StatusBarMessageComponentFieldBinder extends BaseFieldBinder {

    public StatusBarMessageComponentFieldBinder(Class<?> clz) {
        super(clz);
    }

    @Override
    public void bind(Object component) {
        // Superclass fields come first, since StatusBarMessageComponent.onCreate calls
        // super.onCreate before touching its own elements.
        bindParent(component);
        StatusBarMessageComponent target = (StatusBarMessageComponent) component;
        target.primaryText = HiveNode.obtain();
        target.secondaryText = HiveNode.obtain();
        target.backgroundGray = DrawableElement.obtain();
        target.backgroundNormal = DrawableElement.obtain();
        target.leftIcon = DrawableElement.obtain();
        target.rightIcon = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object component) {
        unbindParent(component);
        StatusBarMessageComponent target = (StatusBarMessageComponent) component;
        HiveNode.recycle(target.primaryText);
        // Nulling each field right after recycling means no later call through the component can
        // reach an element that has been handed back.
        target.primaryText = null;
        HiveNode.recycle(target.secondaryText);
        target.secondaryText = null;
        DrawableElement.recycle(target.backgroundGray);
        target.backgroundGray = null;
        DrawableElement.recycle(target.backgroundNormal);
        target.backgroundNormal = null;
        DrawableElement.recycle(target.leftIcon);
        target.leftIcon = null;
        DrawableElement.recycle(target.rightIcon);
        target.rightIcon = null;
    }
}
