/*
 * Supplies a CPInformationPanelComponent with eleven drawing elements, seven DrawableElement and
 * four HiveNode. createElements obtains them after the parent's, and recycleElements hands them
 * back after the parent's. The two methods list the fields in the same order, so each obtain can
 * be matched line for line with its recycle. Each field is cleared once its element is recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.ui.component.binding.ElementBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class CPInformationPanelComponentBinder extends ElementBinder {
    public CPInformationPanelComponentBinder(Class<?> component) {
        super(component);
    }

    @Override
    public void createElements(Object object) {
        // The superclass's elements must exist first; this call comes before the cast so it runs
        // even for the inherited part of the component.
        createParentElements(object);
        CPInformationPanelComponent component = (CPInformationPanelComponent) object;
        component.backgroundDrawable = DrawableElement.obtain();
        component.avatarDrawable = DrawableElement.obtain();
        component.authIconDrawable = DrawableElement.obtain();
        component.followIconDrawable = DrawableElement.obtain();
        component.nameNode = HiveNode.obtain();
        component.fansNode = HiveNode.obtain();
        component.descriptionNode = HiveNode.obtain();
        // The button fields are obtained last here and recycled last below; keeping both lists in
        // one order makes a missing pair easy to see.
        component.buttonBackgroundDrawable = DrawableElement.obtain();
        component.buttonFocusDrawable = DrawableElement.obtain();
        component.buttonIconDrawable = DrawableElement.obtain();
        component.buttonTextNode = HiveNode.obtain();
    }

    @Override
    public void recycleElements(Object object) {
        // Parent elements are returned first, matching creation order.
        recycleParentElements(object);
        CPInformationPanelComponent component = (CPInformationPanelComponent) object;
        // After each recycle the field is set to null, so a later draw through it meets null
        // instead of an element already given back.
        DrawableElement.recycle(component.backgroundDrawable);
        component.backgroundDrawable = null;
        DrawableElement.recycle(component.avatarDrawable);
        component.avatarDrawable = null;
        DrawableElement.recycle(component.authIconDrawable);
        component.authIconDrawable = null;
        DrawableElement.recycle(component.followIconDrawable);
        component.followIconDrawable = null;
        HiveNode.recycle(component.nameNode);
        component.nameNode = null;
        HiveNode.recycle(component.fansNode);
        component.fansNode = null;
        HiveNode.recycle(component.descriptionNode);
        component.descriptionNode = null;
        DrawableElement.recycle(component.buttonBackgroundDrawable);
        component.buttonBackgroundDrawable = null;
        DrawableElement.recycle(component.buttonFocusDrawable);
        component.buttonFocusDrawable = null;
        DrawableElement.recycle(component.buttonIconDrawable);
        component.buttonIconDrawable = null;
        HiveNode.recycle(component.buttonTextNode);
        component.buttonTextNode = null;
    }
}
