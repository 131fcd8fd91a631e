package com.lanvenex.video.hive;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

/**
 * The one view that a {@link BaseComponent} draws in. It creates the component when it is set,
 * lays it out at the view's size (or at the size the component gives when the view wraps its
 * content), draws its elements, and hands it the focus and selection state. Child views, when it
 * has any, fill it and draw above the component.
 */
public class HiveView extends ViewGroup {
    private BaseComponent mComponent;
    private ComponentBinder mBinder;

    public HiveView(Context context) {
        this(context, null);
    }

    public HiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** A new view showing the component, created for the lifecycle of binder (may be null). */
    public static HiveView create(Context context, BaseComponent component, ComponentBinder binder) {
        HiveView view = new HiveView(context);
        view.bindComponent(component, binder);
        return view;
    }

    public void bindComponent(BaseComponent component, ComponentBinder binder) {
        setComponent(component, binder);
    }

    /** Shows the component, creating it first; null empties the view. */
    public void setComponent(BaseComponent component, ComponentBinder binder) {
        mBinder = binder;
        if (mComponent == component) {
            return;
        }
        if (mComponent != null && mComponent.getView() == this) {
            mComponent.attachView(null);
        }
        mComponent = component;
        if (component != null) {
            component.attachView(this);
            component.create(getContext());
            component.setFocused(hasFocusState());
            component.setSelected(isSelected());
        }
        requestLayout();
        invalidate();
    }

    public BaseComponent getComponent() {
        return mComponent;
    }

    public ComponentBinder getComponentBinder() {
        return mBinder;
    }

    /** Lets go of the component, so the view can be pooled and reused. */
    public void reset() {
        setComponent(null, null);
        setOnClickListener(null);
        setOnFocusChangeListener(null);
        setOnKeyListener(null);
        setVisibility(VISIBLE);
        setAlpha(1f);
        setScaleX(1f);
        setScaleY(1f);
        setSelected(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mComponent == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        } else {
            int width = sizeFor(widthMeasureSpec, mComponent.getDesignWidth());
            int height = sizeFor(heightMeasureSpec, mComponent.getDesignHeight());
            int[] size = mComponent.measure(width, height);
            setMeasuredDimension(resolveSize(size[0], widthMeasureSpec), resolveSize(size[1], heightMeasureSpec));
        }
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    private static int sizeFor(int spec, int designSize) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        }
        if (designSize >= 0) {
            return mode == MeasureSpec.AT_MOST ? Math.min(designSize, size) : designSize;
        }
        return mode == MeasureSpec.UNSPECIFIED ? 0 : size;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mComponent != null && (mComponent.getWidth() != w || mComponent.getHeight() != h)) {
            mComponent.measure(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mComponent != null) {
            if (mComponent.isLayoutRequested() && getWidth() > 0) {
                mComponent.measure(getWidth(), getHeight());
            }
            mComponent.draw(canvas);
        }
    }

    private boolean hasFocusState() {
        if (isFocused()) {
            return true;
        }
        for (int state : getDrawableState()) {
            if (state == android.R.attr.state_focused) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mComponent != null) {
            mComponent.setFocused(hasFocusState());
            mComponent.setSelected(isSelected());
            invalidate();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (mComponent != null) {
            mComponent.setFocused(hasFocusState());
        }
    }

    @Override
    protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
        return true;
    }

    private CharSequence mRightTitleText;
    private android.graphics.Paint mRightTitlePaint;
    private boolean mForbidAnimOnce;

    /** A title drawn at the right end of the view, above the component; null or empty shows none. */
    public void setRightTitleText(CharSequence text) {
        mRightTitleText = text;
        invalidate();
    }

    public CharSequence getRightTitleText() {
        return mRightTitleText;
    }

    /** The next focus change of the view runs without its focus animation. */
    public void setForbidAnimOnce(boolean forbid) {
        mForbidAnimOnce = forbid;
    }

    /** Whether the focus change going on runs without animation; the request is used up by it. */
    public boolean consumeForbidAnimOnce() {
        boolean forbid = mForbidAnimOnce;
        mForbidAnimOnce = false;
        return forbid;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRightTitleText == null || mRightTitleText.length() == 0) {
            return;
        }
        if (mRightTitlePaint == null) {
            mRightTitlePaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
            mRightTitlePaint.setTextAlign(android.graphics.Paint.Align.RIGHT);
            mRightTitlePaint.setTextSize(28f);
        }
        mRightTitlePaint.setColor(hasFocusState() ? 0xFF000000 : 0xFFFFFFFF);
        String text = mRightTitleText.toString();
        float baseline = (getHeight() - mRightTitlePaint.descent() - mRightTitlePaint.ascent()) / 2f;
        canvas.drawText(text, getWidth() - getPaddingRight() - 24f, baseline, mRightTitlePaint);
    }
}
