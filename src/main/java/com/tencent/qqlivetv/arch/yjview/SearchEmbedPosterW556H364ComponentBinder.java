/*
 * Gives a SearchEmbedPosterW556H364Component its seventeen drawing elements: four LayerElement,
 * seven DrawableElement and six HiveNode. createElements obtains them after the parent's elements.
 * recycleElements hands each back through its own class's recycle in the same order and sets the
 * field to null. Because the list is long and mixes three element types, a field added or renamed
 * must be changed in both methods with the matching element class.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;

public class SearchEmbedPosterW556H364ComponentBinder extends ElementBinder {
    public SearchEmbedPosterW556H364ComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        // The superclass's elements are obtained first, so they exist before the cast and the
        // seventeen own fields are filled.
        createParentElements(object);
        SearchEmbedPosterW556H364Component component = (SearchEmbedPosterW556H364Component) object;
        // Four separate LayerElement fields are used here: background, tag, button and focus
        // layers, each obtained independently.
        component.backgroundLayer = LayerElement.obtain();
        component.posterDrawable = DrawableElement.obtain();
        component.maskDrawable = DrawableElement.obtain();
        component.markDrawable = DrawableElement.obtain();
        component.logoDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        // tagLayer and tagNode are distinct objects of different classes; the layer is recycled
        // with LayerElement.recycle and the node with HiveNode.recycle.
        component.tagLayer = LayerElement.obtain();
        component.playIconDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.subtitleNode = HiveNode.obtain();
        component.scoreNode = HiveNode.obtain();
        component.tagNode = HiveNode.obtain();
        component.buttonIconDrawable = DrawableElement.obtain();
        component.buttonTextNode = HiveNode.obtain();
        component.descriptionNode = HiveNode.obtain();
        // The button layer and focus layer are obtained last, after the button's icon and text,
        // and are recycled last in the same order.
        component.buttonLayer = LayerElement.obtain();
        component.focusLayer = LayerElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent elements are returned first, mirroring creation.
        recycleParentElements(object);
        SearchEmbedPosterW556H364Component component = (SearchEmbedPosterW556H364Component) object;
        // Each own element goes back to the same class it came from, and its field is cleared so
        // the component keeps no reference to it.
        LayerElement.recycle(component.backgroundLayer);
        component.backgroundLayer = null;
        DrawableElement.recycle(component.posterDrawable);
        component.posterDrawable = null;
        DrawableElement.recycle(component.maskDrawable);
        component.maskDrawable = null;
        DrawableElement.recycle(component.markDrawable);
        component.markDrawable = null;
        DrawableElement.recycle(component.logoDrawable);
        component.logoDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        LayerElement.recycle(component.tagLayer);
        component.tagLayer = null;
        DrawableElement.recycle(component.playIconDrawable);
        component.playIconDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        HiveNode.recycle(component.subtitleNode);
        component.subtitleNode = null;
        HiveNode.recycle(component.scoreNode);
        component.scoreNode = null;
        HiveNode.recycle(component.tagNode);
        component.tagNode = null;
        DrawableElement.recycle(component.buttonIconDrawable);
        component.buttonIconDrawable = null;
        HiveNode.recycle(component.buttonTextNode);
        component.buttonTextNode = null;
        HiveNode.recycle(component.descriptionNode);
        component.descriptionNode = null;
        LayerElement.recycle(component.buttonLayer);
        component.buttonLayer = null;
        LayerElement.recycle(component.focusLayer);
        component.focusLayer = null;
    }
}
