/*
 * Wraps a DrawableSetter and a DrawableTagSetter into one DrawableTagSetter. Drawables reach the
 * wrapped setter only while shouldSetDrawable allows it, which is always in this class and is
 * narrowed by subclasses. Tag reads and writes pass straight to tagSetter; with no tagSetter,
 * reads give null and writes are dropped.
 */
package com.tencent.qqlivetv.tvglide.target.tag;

import android.graphics.drawable.Drawable;

import com.lanvenex.video.kit.DrawableSetter;
import com.lanvenex.video.kit.DrawableTagSetter;

/**
 * 仅在shouldSetDrawable()返回true时设置drawable，tag的读写交给tagSetter
 */
public class ConditionalDrawableSetter implements DrawableTagSetter {
    private final DrawableSetter setter;
    private final DrawableTagSetter tagSetter;
    public ConditionalDrawableSetter(DrawableSetter setter, DrawableTagSetter tagSetter) {
        this.setter  = setter;
        this.tagSetter = tagSetter;
    }

    @Override
    public void setDrawable(Drawable drawable) {
        if (shouldSetDrawable()) {
            if (setter != null) {
                setter.setDrawable(drawable);
            }
        }
    }

    @Override
    public Object getTag(int key) {
        if (tagSetter != null) {
            return tagSetter.getTag(key);
        }
        return null;
    }

    @Override
    public void setTag(int key, Object tag) {
        if (tagSetter != null) {
            tagSetter.setTag(key, tag);
        }
    }

    /**
     * Subclasses override this hook to drop drawables that arrive once their host is gone or
     * detached.
     */
    protected boolean shouldSetDrawable() {
        return true;
    }
}
