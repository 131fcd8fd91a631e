/*
 * Target whose drawable, request and background request live in a DrawableTagSetter rather than on
 * the view. Drawables reach the tag setter only when no DrawableSetter is set, and both requests
 * are stored as tags under ids from the base class. A rect-based setter also supplies the load
 * size from its rectangle, read on each measure. Equality depends on the setter object and the two
 * tag ids, not on the view.
 */
package com.tencent.qqlivetv.tvglide.target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.lanvenex.video.kit.DrawableRectTagSetter;
import com.lanvenex.video.kit.DrawableTagSetter;
import com.lanvenex.video.kit.Scalable;

/**
 * 内部实现为获取tag信息的占位View,保存在tag中,与{@link ViewTarget}类似
 * 
 * @param <T> placeholder view
 */
public class TagSetterTarget<T extends View> extends DrawableViewTarget<T> {
    private final DrawableTagSetter tagSetter;

    public TagSetterTarget(T view, DrawableTagSetter tagSetter) {
        super(view);
        // The setter is required, since every request read and write goes through it.
        if (tagSetter == null) {
            throw new NullPointerException();
        }
        this.tagSetter = tagSetter;

        if (tagSetter instanceof DrawableRectTagSetter) {
            DrawableRectTagSetter rectSetter = (DrawableRectTagSetter) tagSetter;
            setSizeResolver(new SizeResolver<T>() {
                @Override
                public int measureHeight(T view) {
                    int height = rectSetter.getRect().height();
                    // An empty side reports Integer.MIN_VALUE instead of 0; for example a rect 0
                    // wide and 120 high gives MIN_VALUE wide and 120 high.
                    if (height == 0) {
                        height = Integer.MIN_VALUE;
                    }
                    return height;
                }

                @Override
                public int measureWidth(T view) {
                    int width = rectSetter.getRect().width();
                    if (width == 0) {
                        width = Integer.MIN_VALUE;
                    }
                    return width;
                }
            });
        }
    }

    @Override
    public boolean setDrawable(Drawable drawable) {
        boolean result = super.setDrawable(drawable);
        // The tag setter is only a fallback: when a DrawableSetter exists it alone gets the
        // drawable, and either way the result is true.
        if (!result) {
            tagSetter.setDrawable(drawable);
            result = true;
        }
        return result;
    }

    @Override
    public Request getRequest() {
        Object request = tagSetter.getTag(getRequestTagId());
        // A missing tag or one of another type reads as null instead of throwing.
        if (request instanceof Request) {
            return (Request) request;
        }
        return null;
    }

    @Override
    public void setRequest(Request request) {
        tagSetter.setTag(getRequestTagId(), request);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof TagSetterTarget)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        TagSetterTarget<?> target = (TagSetterTarget<?>) object;
        // Two targets on one setter with different tag ids are unequal, as are targets with equal
        // but distinct setters.
        return target.tagSetter == tagSetter && getBackgroundTagId() == target.getBackgroundTagId() && getRequestTagId()
                == target.getRequestTagId();
    }

    @Override
    public Request getBackgroundRequest() {
        int backgroundTagId = getBackgroundTagId();
        // Unlike getRequest, this casts directly, so the tag must hold a Request or null.
        return (Request) tagSetter.getTag(backgroundTagId);
    }

    @Override
    public void setBackgroundRequest(Request backgroundRequest) {
        int backgroundTagId = getBackgroundTagId();
        tagSetter.setTag(backgroundTagId, backgroundRequest);
    }

    public static Request getRequestTag(DrawableTagSetter tagSetter) {
        // Static, so the holder request can be read from a setter without building a target.
        return (Request) tagSetter.getTag(holderTagId);
    }

    public ImageView.ScaleType getScaleType() {
        if (tagSetter instanceof Scalable) {
            return ((Scalable) tagSetter).getScaleType();
        } else {
            // Setters that cannot scale report CENTER.
            return ImageView.ScaleType.CENTER;
        }
    }

    public DrawableTagSetter getTagSetter() {
        return tagSetter;
    }
}
