/*
 * Obtains and recycles the seven drawing elements of a StarEmbedPosterW556H312Component. These are
 * four DrawableElement, two HiveNode and one EffectElement. The parent's elements come first on
 * both paths. Each field is nulled after its element is returned, and both methods keep one order.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;

public class StarEmbedPosterW556H312ComponentBinder extends ElementBinder {
    public StarEmbedPosterW556H312ComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        createParentElements(object);
        StarEmbedPosterW556H312Component component = (StarEmbedPosterW556H312Component) object;
        component.backgroundDrawable = DrawableElement.obtain();
        // The avatar image and the avatar mask are two separate drawables, obtained and later
        // recycled one by one.
        component.avatarDrawable = DrawableElement.obtain();
        component.avatarMaskDrawable = DrawableElement.obtain();
        component.focusShadowDrawable = DrawableElement.obtain();
        component.nameNode = HiveNode.obtain();
        component.descriptionNode = HiveNode.obtain();
        // The EffectElement is obtained last and must be returned with EffectElement.recycle.
        component.focusEffect = EffectElement.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent first, then the seven own elements in creation order.
        recycleParentElements(object);
        StarEmbedPosterW556H312Component component = (StarEmbedPosterW556H312Component) object;
        DrawableElement.recycle(component.backgroundDrawable);
        component.backgroundDrawable = null;
        DrawableElement.recycle(component.avatarDrawable);
        component.avatarDrawable = null;
        DrawableElement.recycle(component.avatarMaskDrawable);
        component.avatarMaskDrawable = null;
        DrawableElement.recycle(component.focusShadowDrawable);
        component.focusShadowDrawable = null;
        HiveNode.recycle(component.nameNode);
        component.nameNode = null;
        HiveNode.recycle(component.descriptionNode);
        component.descriptionNode = null;
        EffectElement.recycle(component.focusEffect);
        component.focusEffect = null;
    }
}
