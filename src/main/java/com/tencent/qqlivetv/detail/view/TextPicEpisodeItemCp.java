/*
 * Binds a TextPicEpisodeItemComponent's element fields and unbinds them. On attach, the parent
 * class's binder runs first, and then every drawable and text field takes an element from its
 * pool. On detach, the parent's fields are released first, the pooled elements are recycled and
 * every field is set to null. Attach and detach must come in pairs, because detach recycles
 * whatever the fields hold at that moment.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.binding.core.base.FieldBinder;
import com.lanvenex.video.hive.canvas.ColorElement;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;

/**
 * Gives a picture episode card its elements (after those of LottieComponent) and takes them back
 * when the card is recycled.
 */
public class TextPicEpisodeItemCp extends FieldBinder {
    public TextPicEpisodeItemCp(Class<?> parentClass) {
        super(parentClass);
    }

    @Override
    public void attachFields(Object component) {
        // The parent fields are bound before this class's own, so the component is complete up its
        // hierarchy before these fields are set.
        attachSuperFields(component);
        TextPicEpisodeItemComponent target = (TextPicEpisodeItemComponent) component;
        target.background = DrawableElement.obtain();
        target.thumbnail = DrawableElement.obtain();
        target.coverView = DrawableElement.obtain();
        target.subtitleText = HiveNode.obtain();
        // This is the only field built with new rather than taken from a pool, so detach just
        // drops it without recycling.
        target.subtitleBackground = new ColorElement();
        target.titleText = HiveNode.obtain();
        target.markView = DrawableElement.obtain();
        target.overlayView = DrawableElement.obtain();
        target.focusView = DrawableElement.obtain();
    }

    @Override
    public void detachFields(Object component) {
        detachSuperFields(component);
        TextPicEpisodeItemComponent target = (TextPicEpisodeItemComponent) component;
        // The six drawable fields go back to the pool in one loop; a field left out of this array
        // would never be returned.
        for (DrawableElement element : new DrawableElement[]{target.background, target.thumbnail,
                target.coverView, target.markView, target.overlayView, target.focusView}) {
            DrawableElement.recycle(element);
        }
        HiveNode.recycle(target.subtitleText);
        HiveNode.recycle(target.titleText);
        // After these lines the component holds no element it gave back, and the next attachFields
        // fills every field again.
        target.background = target.thumbnail = target.coverView = null;
        target.markView = target.overlayView = target.focusView = null;
        target.subtitleText = target.titleText = null;
        target.subtitleBackground = null;
    }
}
