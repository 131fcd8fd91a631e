/*
 * Provides the pooled elements of a NumEpisodeItemComponent for the binder framework. bind calls
 * bindParent, then obtains four DrawableElements (background, focus shadow, mark and playing icon)
 * and two HiveNodes for the plain and the focused number text. unbind calls unbindParent and
 * returns those six elements to their pools, nulling each field after its recycle.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binder.core.base.ElementBinder;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

public class NumEpisodeItemBinder extends ElementBinder {
    public NumEpisodeItemBinder(Class<?> cls) {
        super(cls);
    }

    @Override
    public void bind(Object obj) {
        bindParent(obj);
        NumEpisodeItemComponent numEpisodeItemComponent = (NumEpisodeItemComponent) obj;
        numEpisodeItemComponent.background = DrawableElement.obtain();
        numEpisodeItemComponent.numText = HiveNode.obtain();
        numEpisodeItemComponent.focusShadow = DrawableElement.obtain();
        numEpisodeItemComponent.markView = DrawableElement.obtain();
        // The focused number text is a node separate from numText, so both are obtained here and
        // both are recycled in unbind.
        numEpisodeItemComponent.focusedNumText = HiveNode.obtain();
        numEpisodeItemComponent.playingIcon = DrawableElement.obtain();
    }

    @Override
    public void unbind(Object obj) {
        unbindParent(obj);
        NumEpisodeItemComponent numEpisodeItemComponent = (NumEpisodeItemComponent) obj;
        DrawableElement.recycle(numEpisodeItemComponent.background);
        numEpisodeItemComponent.background = null;
        HiveNode.recycle(numEpisodeItemComponent.numText);
        numEpisodeItemComponent.numText = null;
        DrawableElement.recycle(numEpisodeItemComponent.focusShadow);
        numEpisodeItemComponent.focusShadow = null;
        DrawableElement.recycle(numEpisodeItemComponent.markView);
        numEpisodeItemComponent.markView = null;
        HiveNode.recycle(numEpisodeItemComponent.focusedNumText);
        numEpisodeItemComponent.focusedNumText = null;
        DrawableElement.recycle(numEpisodeItemComponent.playingIcon);
        numEpisodeItemComponent.playingIcon = null;
    }
}
