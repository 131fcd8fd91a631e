/*
 * Keeps an element's place, visibility, alpha, scale, gravity and float flag, and turns each real
 * change into a redraw request on the owning component. Every setter compares with the current
 * value first, so repeating a value neither redraws nor, for the rect, calls onDesignRectChanged.
 * draw skips hidden or fully transparent elements, applies the scale around the rect's centre
 * inside a saved canvas state, and leaves the painting to the subclass's onDraw. reset puts every
 * field back to its initial value and detaches the component, so a pool can hand the element out
 * again.
 */
package com.lanvenex.video.hive.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.lanvenex.video.hive.BaseComponent;

/**
 * One drawable piece of a component: it has a place in the component (its design rect, in the
 * component's own coordinates), a visibility, an alpha and a scale, and draws itself there.
 */
public abstract class Element {
    /**
     * Subclasses read this rect directly when they draw, and onDesignRectChanged runs after every
     * real change to it.
     */
    protected final Rect mDesignRect = new Rect();
    private boolean mVisible = true;
    /**
     * On the 0 to 255 scale of Paint alpha; at 0, draw skips the element entirely.
     */
    private int mAlpha = 255;
    private float mScale = 1f;
    protected int mGravity = 0;
    /**
     * Null until attachComponent is called; while it is null, invalidate and requestLayout do
     * nothing and getContext returns null.
     */
    private BaseComponent mComponent;
    private boolean mFloatOnTop;

    public void attachComponent(BaseComponent component) {
        mComponent = component;
    }

    public BaseComponent getComponent() {
        return mComponent;
    }

    public Context getContext() {
        return mComponent == null ? null : mComponent.getContext();
    }

    public void setDesignRect(int left, int top, int right, int bottom) {
        // An unchanged rect returns here, so neither the hook nor a redraw runs.
        if (mDesignRect.left == left && mDesignRect.top == top && mDesignRect.right == right
                && mDesignRect.bottom == bottom) {
            return;
        }
        mDesignRect.set(left, top, right, bottom);
        // The hook runs before the redraw request, so a subclass can drop data cached for the old
        // rect before the next draw.
        onDesignRectChanged();
        invalidate();
    }

    public void setDesignRect(Rect rect) {
        setDesignRect(rect.left, rect.top, rect.right, rect.bottom);
    }

    public Rect getDesignRect() {
        return mDesignRect;
    }

    /**
     * setBounds, setLayoutRect, setDrawRect and setRect all forward to setDesignRect and behave
     * exactly like it.
     */
    public void setBounds(int left, int top, int right, int bottom) {
        setDesignRect(left, top, right, bottom);
    }

    public void setLayoutRect(int left, int top, int right, int bottom) {
        setDesignRect(left, top, right, bottom);
    }

    public void setDrawRect(int left, int top, int right, int bottom) {
        setDesignRect(left, top, right, bottom);
    }

    public void setRect(int left, int top, int right, int bottom) {
        setDesignRect(left, top, right, bottom);
    }

    public int getWidth() {
        return mDesignRect.width();
    }

    public int getHeight() {
        return mDesignRect.height();
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        if (mVisible != visible) {
            mVisible = visible;
            invalidate();
        }
    }

    public int getAlpha() {
        return mAlpha;
    }

    public void setAlpha(int alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            invalidate();
        }
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        if (mScale != scale) {
            mScale = scale;
            invalidate();
        }
    }

    public void setGravity(int gravity) {
        if (mGravity != gravity) {
            mGravity = gravity;
            invalidate();
        }
    }

    public int getGravity() {
        return mGravity;
    }

    /** A floating element is drawn above the others of its component. */
    public void setFloatOnTop(boolean floatOnTop) {
        if (mFloatOnTop != floatOnTop) {
            mFloatOnTop = floatOnTop;
            invalidate();
        }
    }

    public boolean isFloatOnTop() {
        return mFloatOnTop;
    }

    public void invalidate() {
        if (mComponent != null) {
            mComponent.invalidate();
        }
    }

    /**
     * markDirty is the same as invalidate.
     */
    public void markDirty() {
        invalidate();
    }

    /** Asks the component for a new layout, e.g. after the element's natural size changed. */
    protected void requestLayout() {
        if (mComponent != null) {
            mComponent.requestLayout();
        }
    }

    protected void onDesignRectChanged() {
    }

    /** Back to the state of a new element, so that a pool can hand it out again. */
    public void reset() {
        mDesignRect.setEmpty();
        mVisible = true;
        mAlpha = 255;
        mScale = 1f;
        mGravity = 0;
        mFloatOnTop = false;
        // The component is cleared as well, so a pooled element no longer sends redraws to its
        // former owner.
        mComponent = null;
    }

    public final void draw(Canvas canvas) {
        // A hidden element or one at alpha 0 returns before onDraw, so nothing of it is painted.
        if (!mVisible || mAlpha == 0) {
            return;
        }
        // restoreToCount also undoes any saves, clips or translations that onDraw leaves behind,
        // so they do not reach the next element.
        int save = canvas.save();
        if (mScale != 1f) {
            // The pivot is the rect's centre: with rect (0,0,100,50) and scale 1.2 it is (50,25),
            // and the element grows evenly on all sides.
            canvas.scale(mScale, mScale, mDesignRect.exactCenterX(), mDesignRect.exactCenterY());
        }
        onDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * draw does not apply the alpha; the subclasses here multiply getAlpha into their own paint or
     * drawable.
     */
    protected abstract void onDraw(Canvas canvas);
}
