/*
 * Supplies a RankHPicComponent with ten drawing elements. There are two LayerElement, four
 * DrawableElement, three HiveNode and one EffectElement. createElements obtains them after the
 * parent's, and recycleElements returns each to its own class in the same order and clears the
 * field. Both methods must keep the same set of fields.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;

public class RankHPicComponentBinder extends ElementBinder {
    public RankHPicComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        RankHPicComponent component = (RankHPicComponent) object;
        // Background and focus layers are two separate LayerElement objects, each later recycled
        // on its own.
        component.backgroundLayer = LayerElement.obtain();
        component.focusLayer = LayerElement.obtain();
        component.posterDrawable = DrawableElement.obtain();
        component.rankDrawable = DrawableElement.obtain();
        component.markDrawable = DrawableElement.obtain();
        component.titleNode = HiveNode.obtain();
        component.subtitleNode = HiveNode.obtain();
        // rankNode is a text node separate from the rankDrawable above, so the component holds
        // both a drawable and a node for rank.
        component.rankNode = HiveNode.obtain();
        component.focusEffect = EffectElement.obtain();
        component.shadowDrawable = DrawableElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent elements are recycled before the ten own ones, as in creation.
        recycleParentElements(object);
        RankHPicComponent component = (RankHPicComponent) object;
        LayerElement.recycle(component.backgroundLayer);
        component.backgroundLayer = null;
        LayerElement.recycle(component.focusLayer);
        component.focusLayer = null;
        DrawableElement.recycle(component.posterDrawable);
        component.posterDrawable = null;
        DrawableElement.recycle(component.rankDrawable);
        component.rankDrawable = null;
        DrawableElement.recycle(component.markDrawable);
        component.markDrawable = null;
        HiveNode.recycle(component.titleNode);
        component.titleNode = null;
        HiveNode.recycle(component.subtitleNode);
        component.subtitleNode = null;
        HiveNode.recycle(component.rankNode);
        component.rankNode = null;
        EffectElement.recycle(component.focusEffect);
        component.focusEffect = null;
        // shadowDrawable was obtained last and is recycled last; the field is nulled like every
        // other.
        DrawableElement.recycle(component.shadowDrawable);
        component.shadowDrawable = null;
    }
}
