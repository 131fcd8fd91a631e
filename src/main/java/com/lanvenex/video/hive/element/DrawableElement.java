/*
 * Draws one Drawable inside its design rect, choosing the drawable's bounds from the gravity or
 * the scale type, and optionally clipping to the rect and to rounded corners. The element is the
 * drawable's callback: its invalidations become component redraws, and its scheduling goes to the
 * component, which is what keeps animated drawables running. Tint and animation are stored as
 * element state and applied again to each new drawable. obtain takes instances from a shared pool,
 * and recycle resets every field, detaches the drawable and returns the instance to that pool.
 */
package com.lanvenex.video.hive.element;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.kit.DrawableTagSetter;
import com.lanvenex.video.kit.RoundType;
import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * Draws one Drawable in its design rect: stretched to fill it, placed by gravity at its natural
 * size, or cropped to fill it (ScaleType.CENTER_CROP).
 */
public class DrawableElement extends Element implements Drawable.Callback, DrawableTagSetter {
    /**
     * While it is set, the drawable's callback points at this element; setDrawable clears that
     * callback when the drawable is replaced.
     */
    private Drawable mDrawable;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_XY;
    /**
     * 0 means no tint; any other colour is applied as an SRC_IN filter on the mutated drawable, so
     * drawables that share its constant state stay untinted.
     */
    private int mTintColor = 0;
    private boolean mClipEnabled = false;
    /**
     * Remembered so that a drawable set later is also started.
     */
    private boolean mAnimationEnabled = false;
    private int mAnimationDuration = 0;
    /**
     * Reused as the output of computeDrawBounds, so no Rect is allocated per draw.
     */
    private final Rect mDrawBounds = new Rect();
    private static final int DEFAULT_RADIUS = 8;
    private RoundType mRoundType = RoundType.NONE;
    /**
     * Has an effect only when mRoundType is not NONE; a radius of 0 or less turns rounding off in
     * clipRound.
     */
    private int mRadius = DEFAULT_RADIUS;
    /**
     * Created on first use and rebuilt in place on each draw.
     */
    private Path mRoundPath;
    /**
     * Created on the first setTag call; reset drops it.
     */
    private android.util.SparseArray<Object> mTags;

    public static DrawableElement obtain() {
        return ObjectPools.obtain(DrawableElement.class, DrawableElement::new);
    }

    /**
     * Unlike obtain, create bypasses the pool and always returns a new instance.
     */
    public static DrawableElement create() {
        return new DrawableElement();
    }

    public static void recycle(DrawableElement element) {
        if (element != null) {
            element.reset();
            ObjectPools.recycle(element);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        // Setting the same instance again changes nothing and asks for no redraw.
        if (mDrawable == drawable) {
            return;
        }
        if (mDrawable != null) {
            // The old drawable is detached and stopped first, so it can no longer invalidate or
            // schedule frames through this element.
            mDrawable.setCallback(null);
            if (mDrawable instanceof Animatable) {
                ((Animatable) mDrawable).stop();
            }
        }
        mDrawable = drawable;
        if (drawable != null) {
            drawable.setCallback(this);
            // The stored tint and animation state are applied to the new drawable, so they survive
            // a drawable swap.
            if (mTintColor != 0) {
                drawable.mutate().setColorFilter(mTintColor, PorterDuff.Mode.SRC_IN);
            }
            if (mAnimationEnabled && drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }
        invalidate();
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public boolean hasDrawable() {
        return mDrawable != null;
    }

    public int getDrawableWidth() {
        // Intrinsic sizes are -1 for drawables without one; clamping them to 0 makes
        // computeDrawBounds treat the size as unknown and fill the rect.
        return mDrawable == null ? 0 : Math.max(0, mDrawable.getIntrinsicWidth());
    }

    public int getDrawableHeight() {
        return mDrawable == null ? 0 : Math.max(0, mDrawable.getIntrinsicHeight());
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        // Null falls back to FIT_XY, the stretch-to-fill default.
        mScaleType = scaleType == null ? ImageView.ScaleType.FIT_XY : scaleType;
        invalidate();
    }

    /** Paints the drawable's shape in one colour; 0 takes the tint off. */
    public void setTintColor(int color) {
        mTintColor = color;
        if (mDrawable != null) {
            if (color != 0) {
                mDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                // Removing the tint clears every colour filter on the drawable, including one set
                // on it elsewhere.
                mDrawable.clearColorFilter();
            }
        }
        invalidate();
    }

    /** With clipping on, what the drawable paints outside the design rect is cut off. */
    public void setClipEnabled(boolean clipEnabled) {
        mClipEnabled = clipEnabled;
        invalidate();
    }

    /** Runs an animated drawable (Animatable) while enabled, and stops it when not. */
    public void setAnimationEnabled(boolean enabled) {
        mAnimationEnabled = enabled;
        // Only an Animatable drawable is started or stopped; the flag itself is stored either way.
        if (mDrawable instanceof Animatable) {
            if (enabled) {
                ((Animatable) mDrawable).start();
            } else {
                ((Animatable) mDrawable).stop();
            }
        }
    }

    public void setAnimationDuration(int duration) {
        mAnimationDuration = duration;
    }

    public int getAnimationDuration() {
        return mAnimationDuration;
    }

    /** Rounds the given corners of the element (RoundType.NONE for square ones). */
    public void setRoundType(RoundType roundType) {
        mRoundType = roundType == null ? RoundType.NONE : roundType;
        invalidate();
    }

    public RoundType getRoundType() {
        return mRoundType;
    }

    /** The radius of the rounded corners. */
    public void setCornerRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setRadius(int radius) {
        setCornerRadius(radius);
    }

    public void setRoundRadius(int radius) {
        setCornerRadius(radius);
    }

    /** The corner radii, as Path.addRoundRect takes them, of the rounding type with radius r. */
    static float[] radiiOf(RoundType type, float r) {
        // Each corner takes two floats, x and y radius, in the order top-left, top-right,
        // bottom-right, bottom-left.
        float tl = 0, tr = 0, br = 0, bl = 0;
        switch (type) {
            case ALL:
                tl = tr = br = bl = r;
                break;
            case TOP:
                tl = tr = r;
                break;
            case LEFT:
                tl = bl = r;
                break;
            case BOTTOM_LEFT:
                bl = r;
                break;
            case BOTTOM:
                bl = br = r;
                break;
            // NONE and any type not listed leave all four corners square.
            default:
                break;
        }
        // For example, TOP with r = 8 gives {8,8,8,8,0,0,0,0}.
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    /** Clips the canvas to the rounded design rect, when the element is rounded. */
    protected void clipRound(Canvas canvas) {
        // No rounding and no clip when the type is NONE or the radius is not positive.
        if (mRoundType == RoundType.NONE || mRadius <= 0) {
            return;
        }
        if (mRoundPath == null) {
            mRoundPath = new Path();
        }
        // The path is rebuilt on every draw because the design rect may have moved since the last
        // one.
        mRoundPath.reset();
        mRoundPath.addRoundRect(new RectF(mDesignRect), radiiOf(mRoundType, mRadius), Path.Direction.CW);
        canvas.clipPath(mRoundPath);
    }

    /** A tag kept by key for the element's holder, e.g. the image request that fills it. */
    @Override
    public Object getTag(int key) {
        return mTags == null ? null : mTags.get(key);
    }

    @Override
    public void setTag(int key, Object tag) {
        if (mTags == null) {
            mTags = new android.util.SparseArray<>();
        }
        mTags.put(key, tag);
    }

    @Override
    public void reset() {
        // The drawable is released before super.reset clears the component, so this last redraw
        // request still reaches the old owner.
        setDrawable(null);
        mTags = null;
        mRoundType = RoundType.NONE;
        mRadius = DEFAULT_RADIUS;
        super.reset();
        mScaleType = ImageView.ScaleType.FIT_XY;
        mTintColor = 0;
        mClipEnabled = false;
        mAnimationEnabled = false;
        mAnimationDuration = 0;
    }

    /** Where the drawable goes inside the design rect. */
    protected Rect computeDrawBounds() {
        Rect rect = mDesignRect;
        int dw = getDrawableWidth();
        int dh = getDrawableHeight();
        // A gravity takes precedence over the scale type when the drawable has a size, and its
        // natural size is capped at the rect's size: a 40x40 drawable with Gravity.CENTER in a
        // 100x60 rect lands 30 in and 10 down.
        if (mGravity != 0 && dw > 0 && dh > 0) {
            Gravity.apply(mGravity, Math.min(dw, rect.width()), Math.min(dh, rect.height()), rect, mDrawBounds);
        } else if (mScaleType == ImageView.ScaleType.CENTER_CROP && dw > 0 && dh > 0
                && rect.width() > 0 && rect.height() > 0) {
            // CENTER_CROP uses the larger ratio so the drawable covers the rect: 200x100 in
            // 100x100 gives scale 1, bounds 200x100 starting 50 left of the rect, and onDraw clips
            // the overflow.
            float scale = Math.max(rect.width() / (float) dw, rect.height() / (float) dh);
            int w = Math.round(dw * scale);
            int h = Math.round(dh * scale);
            int l = rect.left + (rect.width() - w) / 2;
            int t = rect.top + (rect.height() - h) / 2;
            mDrawBounds.set(l, t, l + w, t + h);
        } else if ((mScaleType == ImageView.ScaleType.CENTER_INSIDE || mScaleType == ImageView.ScaleType.FIT_CENTER)
                && dw > 0 && dh > 0 && rect.width() > 0 && rect.height() > 0) {
            // FIT_CENTER scales the drawable to fit; CENTER_INSIDE also caps the scale at 1 and
            // never enlarges. For example, 50x50 in 200x100 is drawn at 100x100 with FIT_CENTER
            // and at 50x50 with CENTER_INSIDE, centred in both cases.
            float scale = Math.min(rect.width() / (float) dw, rect.height() / (float) dh);
            if (mScaleType == ImageView.ScaleType.CENTER_INSIDE) {
                scale = Math.min(1f, scale);
            }
            int w = Math.round(dw * scale);
            int h = Math.round(dh * scale);
            int l = rect.left + (rect.width() - w) / 2;
            int t = rect.top + (rect.height() - h) / 2;
            mDrawBounds.set(l, t, l + w, t + h);
        } else {
            // FIT_XY, every other scale type, and drawables without a size stretch over the whole
            // design rect.
            mDrawBounds.set(rect);
        }
        return mDrawBounds;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no drawable or an empty rect, nothing is drawn.
        if (mDrawable == null || mDesignRect.isEmpty()) {
            return;
        }
        Rect bounds = computeDrawBounds();
        // CENTER_CROP always clips, since its bounds can extend past the rect; both clips fall
        // inside the save taken by Element.draw and are undone after this draw.
        boolean clip = mClipEnabled || mScaleType == ImageView.ScaleType.CENTER_CROP;
        if (clip) {
            canvas.clipRect(mDesignRect);
        }
        clipRound(canvas);
        mDrawable.setBounds(bounds);
        // On every draw, a stateful drawable is given the component's current drawable state, so
        // pressed or focused looks follow the component.
        if (mDrawable.isStateful() && getComponent() != null && getComponent().getDrawableState() != null) {
            mDrawable.setState(getComponent().getDrawableState());
        }
        // The element alpha is multiplied into the drawable's own alpha and then restored: 200
        // with an element alpha of 128 draws at 200*128/255 = 100.
        int oldAlpha = mDrawable.getAlpha();
        if (getAlpha() != 255) {
            mDrawable.setAlpha(oldAlpha * getAlpha() / 255);
        }
        mDrawable.draw(canvas);
        if (getAlpha() != 255) {
            mDrawable.setAlpha(oldAlpha);
        }
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Any frame or change of the drawable redraws the whole component.
        invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if (getComponent() != null) {
            // Frame scheduling is forwarded to the component, which drives animated drawables;
            // while detached, such requests are dropped.
            getComponent().scheduleDrawable(who, what, when);
        }
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        if (getComponent() != null) {
            getComponent().unscheduleDrawable(who, what);
        }
    }
}
