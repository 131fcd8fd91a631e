/*
 * Creates and recycles a CircleImageSearchComponent's eight drawing elements, six DrawableElement
 * and two HiveNode. The parent's elements are handled first on both paths. recycleElements walks
 * the same list as createElements, returning each element and nulling its field.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class CircleImageSearchComponentBinder extends ElementBinder {
    public CircleImageSearchComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        CircleImageSearchComponent component = (CircleImageSearchComponent) object;
        // Two separate drawables are obtained for the circle image and the default image, so each
        // can later be recycled on its own.
        component.circleImageDrawable = DrawableElement.obtain();
        component.defaultImageDrawable = DrawableElement.obtain();
        component.focusBorderDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.markDrawable = DrawableElement.obtain();
        component.focusMarkDrawable = DrawableElement.obtain();
        component.subtitleNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent first, as in creation; the cast then fails with ClassCastException for any type
        // other than CircleImageSearchComponent.
        recycleParentElements(object);
        CircleImageSearchComponent component = (CircleImageSearchComponent) object;
        DrawableElement.recycle(component.circleImageDrawable);
        component.circleImageDrawable = null;
        DrawableElement.recycle(component.defaultImageDrawable);
        component.defaultImageDrawable = null;
        DrawableElement.recycle(component.focusBorderDrawable);
        component.focusBorderDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        // The mark and focus-mark drawables are recycled as two separate elements, just as they
        // were obtained.
        DrawableElement.recycle(component.markDrawable);
        component.markDrawable = null;
        DrawableElement.recycle(component.focusMarkDrawable);
        component.focusMarkDrawable = null;
        HiveNode.recycle(component.subtitleNode);
        component.subtitleNode = null;
    }
}
