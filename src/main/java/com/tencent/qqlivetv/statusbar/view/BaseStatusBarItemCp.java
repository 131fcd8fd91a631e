/*
 * Binds the element fields of a BaseStatusBarItemComponent. attachFields fills four text nodes and
 * twelve drawables from their pools after the parent class's fields, and detachFields returns the
 * same elements and clears the fields. The two methods must stay in step: a field added to one
 * needs its match in the other.
 */
package com.tencent.qqlivetv.statusbar.view;

import com.lanvenex.binding.core.base.FieldBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

/**
 * Gives a status bar item component its elements from the pools (after those of LottieComponent)
 * and takes them back when the component is recycled.
 */
public class BaseStatusBarItemCp extends FieldBinder {
    public BaseStatusBarItemCp(Class<?> parentClass) {
        super(parentClass);
    }

    @Override
    public void attachFields(Object component) {
        // Parent fields are bound first, then this class's; detach handles them in the same order.
        attachSuperFields(component);
        // The cast throws for any component that is not a BaseStatusBarItemComponent.
        BaseStatusBarItemComponent target = (BaseStatusBarItemComponent) component;
        target.titleText = HiveNode.obtain();
        target.subtitleText = HiveNode.obtain();
        target.focusedTitleText = HiveNode.obtain();
        target.focusedSubtitleText = HiveNode.obtain();
        target.leftIcon = DrawableElement.obtain();
        target.leftFocusIcon = DrawableElement.obtain();
        target.rightIcon = DrawableElement.obtain();
        target.rightFocusIcon = DrawableElement.obtain();
        target.leftBackground = DrawableElement.obtain();
        target.leftFocusBackground = DrawableElement.obtain();
        target.rightBackground = DrawableElement.obtain();
        target.rightFocusBackground = DrawableElement.obtain();
        target.focusedLeftIcon = DrawableElement.obtain();
        target.focusedLeftFocusIcon = DrawableElement.obtain();
        target.focusedRightIcon = DrawableElement.obtain();
        target.focusedRightFocusIcon = DrawableElement.obtain();
    }

    @Override
    public void detachFields(Object component) {
        detachSuperFields(component);
        BaseStatusBarItemComponent target = (BaseStatusBarItemComponent) component;
        HiveNode.recycle(target.titleText);
        HiveNode.recycle(target.subtitleText);
        HiveNode.recycle(target.focusedTitleText);
        HiveNode.recycle(target.focusedSubtitleText);
        // Clearing the fields keeps a recycled component from holding nodes the pool may hand to
        // another component.
        target.titleText = target.subtitleText = target.focusedTitleText = target.focusedSubtitleText = null;
        // Gathers the twelve drawables so one loop recycles them; this list must match those
        // obtained in attachFields.
        DrawableElement[] drawables = {target.leftIcon, target.leftFocusIcon, target.rightIcon,
                target.rightFocusIcon, target.leftBackground, target.leftFocusBackground, target.rightBackground,
                target.rightFocusBackground, target.focusedLeftIcon, target.focusedLeftFocusIcon,
                target.focusedRightIcon, target.focusedRightFocusIcon};
        for (DrawableElement drawable : drawables) {
            DrawableElement.recycle(drawable);
        }
        // Nulls the drawable fields for the same reason as the text nodes above.
        target.leftIcon = target.leftFocusIcon = target.rightIcon = target.rightFocusIcon = null;
        target.leftBackground = target.leftFocusBackground = target.rightBackground = target.rightFocusBackground = null;
        target.focusedLeftIcon = target.focusedLeftFocusIcon = target.focusedRightIcon = target.focusedRightFocusIcon = null;
    }
}
