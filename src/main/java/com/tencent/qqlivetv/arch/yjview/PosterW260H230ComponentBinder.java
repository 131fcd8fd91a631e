/*
 * Obtains and returns the five drawing elements of a PosterW260H230Component: three
 * DrawableElement, one HiveNode and one EffectElement. The parent's elements come first in both
 * methods. Each field is nulled after its element is recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;

public class PosterW260H230ComponentBinder extends ElementBinder {
    public PosterW260H230ComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        PosterW260H230Component component = (PosterW260H230Component) object;
        component.posterDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        component.markDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        // The EffectElement is obtained from its own class and must be given back through
        // EffectElement.recycle, not the drawable one.
        component.focusEffect = EffectElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent elements go back first, then the five own elements in the order they were
        // obtained.
        recycleParentElements(object);
        PosterW260H230Component component = (PosterW260H230Component) object;
        DrawableElement.recycle(component.posterDrawable);
        component.posterDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        DrawableElement.recycle(component.markDrawable);
        component.markDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        EffectElement.recycle(component.focusEffect);
        component.focusEffect = null;
    }
}
