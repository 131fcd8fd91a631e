/*
 * Builds and tears down the drawing elements of a CartoonEmbedPosterComponent. It handles nine
 * fields drawn from four element classes: one LayerElement, five DrawableElement, two HiveNode and
 * one EffectElement. createElements obtains each from its own class after the parent's elements.
 * recycleElements returns each to the same class in the same order and then nulls the field.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;

public class CartoonEmbedPosterComponentBinder extends ElementBinder {
    public CartoonEmbedPosterComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        CartoonEmbedPosterComponent component = (CartoonEmbedPosterComponent) object;
        // Each field is filled by its own type's obtain, and it must later go back through that
        // same type's recycle, so LayerElement here pairs with LayerElement.recycle below.
        component.backgroundLayer = LayerElement.obtain();
        component.posterDrawable = DrawableElement.obtain();
        component.maskDrawable = DrawableElement.obtain();
        component.markDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.subtitleNode = HiveNode.obtain();
        // The lone EffectElement sits between the text nodes and the character drawable, and
        // recycleElements keeps that position.
        component.focusEffect = EffectElement.obtain();
        component.characterDrawable = DrawableElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        recycleParentElements(object);
        CartoonEmbedPosterComponent component = (CartoonEmbedPosterComponent) object;
        // Parent elements were recycled just above. The nine own elements follow in creation
        // order, each cleared after its recycle.
        LayerElement.recycle(component.backgroundLayer);
        component.backgroundLayer = null;
        DrawableElement.recycle(component.posterDrawable);
        component.posterDrawable = null;
        DrawableElement.recycle(component.maskDrawable);
        component.maskDrawable = null;
        DrawableElement.recycle(component.markDrawable);
        component.markDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        HiveNode.recycle(component.subtitleNode);
        component.subtitleNode = null;
        EffectElement.recycle(component.focusEffect);
        component.focusEffect = null;
        DrawableElement.recycle(component.characterDrawable);
        component.characterDrawable = null;
    }
}
