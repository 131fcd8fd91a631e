/*
 * Draws one line of text and, when it is wider than the width given through setTextWidth, scrolls
 * it left by animating the view's own translationX. setText measures the text, decides whether it
 * scrolls and sets scrollDistance, which is the text width plus a gap. onDraw repeats the text
 * every scrollDistance, so a jump back by one distance looks continuous. startScroll and
 * stopScroll own a repeating ValueAnimator whose fraction updateOffset turns into an offset, and
 * the focus flag picks between two paint colors.
 */
package com.tencent.qqlivetv.statusbar.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.lanvenex.video.R;

public class MarqueeView extends View {

    /**
     * Fallback speed in px per second. A cycle lasts scrollDistance * 1000 / scrollSpeed ms, so
     * 400 px at 40 gives 10000 ms.
     */
    private static final int DEFAULT_SCROLL_SPEED = 40;
    private float translationOffset;
    private float scrollDistance;
    private float alphaOffset = 0f;
    private float scrollStartX;
    private float measuredTextWidth;
    private int scrollSpeed;
    private long scrollStartTime = 0;
    /**
     * 循环文字之间的间距（px）
     */
    private int gap;
    private TextPaint textPaint;
    private String tag = "MarqueeView";
    /**
     * Stays 0 until setTextWidth is called, so any text with a nonzero measured width counts as
     * too wide and scrolls with a gap of 0.
     */
    private int viewTextWidth;
    private String text;

    private boolean scrollable = false;
    private ValueAnimator scrollAnimator;
    private TimeInterpolator interpolator;
    private boolean scrolling;
    private ScrollListener scrollListener;
    private int focusColor = 0;
    private int unFocusColor = 0;
    private boolean focused = false;

    private String debugTag;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        textPaint = new TextPaint();
        // 设置抗锯齿
        textPaint.setAntiAlias(true);
        scrollStartX = 0f;
        translationOffset = 0f;

        // Styleable values are read by index. When absent, the text size falls back to 24 px, the
        // speed to DEFAULT_SCROLL_SPEED and both colors to 0. The gap read here is overwritten by
        // the next setText.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MarqueeView);
        scrollSpeed = ta.getDimensionPixelSize(2, DEFAULT_SCROLL_SPEED);

        int textSize = ta.getDimensionPixelSize(5, 24);
        int shadowColor = ta.getColor(4, 0);
        float shadowRadius = ta.getFloat(8, 0);
        float shadowDx = ta.getFloat(6, 0);
        float shadowDy = ta.getFloat(7, 0);
        gap = ta.getDimensionPixelOffset(9, 0);
        focusColor = ta.getColor(0, 0);
        unFocusColor = ta.getColor(1, 0);
        ta.recycle();
        textPaint.setTextSize(textSize);
        textPaint.setColor(unFocusColor);
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

    /**
     * Each animator cycle moves the text by one scrollDistance. With RESTART and an infinite count
     * it loops until stopScroll, unless setAnimRepeatCount has set a finite count.
     */
    private void createAnimator() {
        scrollAnimator = ValueAnimator.ofFloat(0f, 1f);
        scrollAnimator.setInterpolator(interpolator == null ? new LinearInterpolator() : interpolator);
        scrollAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scrollAnimator.setRepeatMode(ValueAnimator.RESTART);
        scrollAnimator.addUpdateListener(this::updateOffset);
        scrollAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                if (scrollListener != null) {
                    scrollListener.onScrollRepeat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // On a natural finish the last fraction is 1, so translationOffset is 0 -
                // scrollDistance and the sum checked below is exactly 0.
                scrolling = false;
                // 不再重复且刚好滚完一整圈时回调结束
                if (scrollAnimator.getRepeatCount() == 0 && (translationOffset + scrollDistance == 0)) {
                    if (scrollListener != null) {
                        scrollListener.onScrollEnd();
                    }
                }
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }
        });
    }


    /**
     * The offset falls linearly from scrollStartX: with scrollDistance 400, a fraction of 0.25
     * gives -100. At 1 it reaches -400, where the next copy drawn by onDraw sits exactly where the
     * first one began.
     */
    private void updateOffset(ValueAnimator valueAnimator) {
        float progress = valueAnimator.getAnimatedFraction();
        translationOffset = scrollStartX - progress * scrollDistance;
        if (translationOffset < -scrollDistance) {
            translationOffset += scrollDistance;
        }
        setTranslationX(translationOffset);
    }

    public void setText(String text) {
        if (scrolling && !TextUtils.equals(this.text, text)) {
            // text发生了变化
            stopScroll();
        }
        this.text = text;

        // measure text bounds
        measuredTextWidth = textPaint.measureText(this.text);

        // 当文本过长的时候依然进行滚动处理
        if (measuredTextWidth > viewTextWidth) {
            // Scrolling text gets a gap of a quarter of viewTextWidth: a width of 200 and text 300
            // wide give a gap of 50 and a scrollDistance of 350.
            scrollable = true;
            gap = viewTextWidth / 4;
        } else {
            scrollable = false;
            gap = 0;
        }

        if (scrolling && !scrollable) {
            // 停止滚动
            stopScroll();
        } else if (scrolling && scrollable) {
            // 刷新位移量
            stopScroll();
            startScroll();
        } else if (!scrolling) {
            translationOffset = 0;
            scrollStartX = 0f;
            setTranslationX(0f);
        }


        scrollDistance = measuredTextWidth + gap;

        // The negative right margin, equal to scrollDistance, lets the view stretch past its
        // parent far enough to draw the next copy. The cast requires FrameLayout.LayoutParams and
        // throws ClassCastException for any other kind.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        if (layoutParams != null) {
            layoutParams.rightMargin = -(int) scrollDistance;
            setLayoutParams(layoutParams);
        }
        invalidate();
    }

    /**
     * setText is rerun only on an actual change and only for non-empty text, so scrollability and
     * the gap follow the new width.
     */
    public void setTextWidth(int width) {

        if (viewTextWidth != width) {
            viewTextWidth = width;

            if (!TextUtils.isEmpty(text)) {
                setText(text);
            }
        }
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // scrollDistance is 0 before the first setText, and also for non-scrolling text that
        // measures 0 wide.
        if (TextUtils.isEmpty(text) || scrollDistance == 0) {
            return;
        }

        float width = 0f;

        // Copies go at x = 0, scrollDistance, 2 * scrollDistance and so on until the view width is
        // covered, while non-scrolling text is drawn once. The baseline is paddingTop minus the
        // negative ascent, so glyph tops start at the padding.
        while (width < getWidth()) {
            // draw text in paint from left to right
            canvas.drawText(text, width, getPaddingTop() - textPaint.ascent(), textPaint);

            // update offset if text should scroll in a loop
            width += scrollDistance;
            if (!scrollable) {
                break;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the font's ascent-to-descent span plus the vertical padding; width is the spec
        // size whatever its mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measure height which text will be drawn in
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * stopScroll discards the animator, so a finite count must be set again after a stop, or the
     * next startScroll loops forever.
     */
    public void setAnimRepeatCount(int repeatCount) {
        if (scrollAnimator == null) {
            createAnimator();
        }
        scrollAnimator.setRepeatCount(repeatCount);
    }

    public void startScroll() {
        // The scrollable check comes before the running check, so text that fits never creates an
        // animator. The duration is set on each start from the current scrollDistance.
        if (!scrollable) {
            return;
        }

        if (scrollAnimator == null) {
            createAnimator();
        }

        if (scrolling) {
            return;
        }

        scrolling = true;

        scrollAnimator.setDuration((long) (scrollDistance * 1000 / scrollSpeed));
        scrollAnimator.start();
        scrollStartTime = 0;
    }

    /**
     * Returns whether a scroll was running and puts the text back at offset 0. The animator is
     * dropped and rebuilt on the next startScroll.
     */
    public boolean stopScroll() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            translationOffset = 0;
            scrollStartX = 0f;
            setTranslationX(0f);
            scrollAnimator = null;
            scrollStartTime = 0;
        }
        boolean isScrolling = scrolling;
        scrolling = false;
        return isScrolling;
    }

    /**
     * Reapplies the current focus state so the new color shows at once when it is the active one.
     */
    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
        setFocused(focused);
    }

    public void setUnFocusColor(int unFocusColor) {
        this.unFocusColor = unFocusColor;
        setFocused(focused);
    }

    public void setFocused(boolean focused) {

        this.focused = focused;
        if (focused) {
            setTextColor(focusColor);
        } else {
            setTextColor(unFocusColor);
        }

    }

    /**
     * Only the paint gets the alpha while the stored colors keep theirs, so a later setFocused
     * draws at their full alpha again.
     */
    public void setFocusedWithAlpha(boolean focused, int alpha) {
        this.focused = focused;
        if (focused) {
            setTextColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(focusColor, alpha));
        } else {
            setTextColor(android.support.v4.graphics.ColorUtils.setAlphaComponent(unFocusColor, alpha));
        }
    }

    public int getTextColor() {
        if (textPaint == null) {
            return 0;
        }
        return textPaint.getColor();
    }

    /**
     * 从左向右滚动，当滚动一次结束（滚动到视图屏幕外面）时的回调
     */
    public interface ScrollListener {
        void onScrollEnd();

        void onScrollRepeat();
    }

    public void setOnScrollOnceEndListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public static class ColorHelper {
        public static void setViewFocusColor(MarqueeView item, int focusColor) {
            if (item != null) {
                item.setFocusColor(focusColor);
            }
        }
    }

    public void setDebugTag(String tag) {
        debugTag = tag;
        // Each call prefixes the current tag, so calls with a and then b give b-a-MarqueeView.
        this.tag = debugTag + "-" + this.tag;
    }
}
