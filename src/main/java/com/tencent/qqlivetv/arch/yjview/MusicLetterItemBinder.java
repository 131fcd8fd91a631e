/*
 * Gives a MusicLetterItemComponent one DrawableElement and one HiveNode after the base elements
 * are obtained, and recycles both, setting their fields to null, after the base elements are
 * recycled.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.component.binding.base.ComponentBinder;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

public class MusicLetterItemBinder extends ComponentBinder {
    public MusicLetterItemBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void obtainElements(Object component) {
        obtainBaseElements(component);
        // Throws ClassCastException unless component is a MusicLetterItemComponent.
        MusicLetterItemComponent musicLetterItemComponent = (MusicLetterItemComponent) component;
        musicLetterItemComponent.drawable = DrawableElement.obtain();
        musicLetterItemComponent.node = HiveNode.obtain();
    }

    /**
     * Releases the base elements, then drawable and node, so both fields are null on return.
     */
    @Override
    public void recycleElements(Object component) {
        recycleBaseElements(component);
        MusicLetterItemComponent musicLetterItemComponent = (MusicLetterItemComponent) component;
        DrawableElement.recycle(musicLetterItemComponent.drawable);
        musicLetterItemComponent.drawable = null;
        HiveNode.recycle(musicLetterItemComponent.node);
        musicLetterItemComponent.node = null;
    }
}
