/*
 * Lays out a one-line title, a badge centred under it and a highlight drawable around it, and
 * reports a size that wraps the title. onMeasure clamps the width between the limits, centres the
 * title, stores the content size, then places the badge and highlight from it. The drawable
 * setters re-place their element at once from the last stored values. In fixed-width mode the size
 * follows the text; otherwise 28 is added on each side and the height is 56.
 */
package com.tencent.qqlivetv.detail.view;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.layout.MeasureListener;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.child.FocusScaleHelper;

public class TextMenuItemComponent extends TVBaseComponent {
    /**
     * These elements are dereferenced in onCreate, so they must be assigned before it runs.
     */
    HiveNode titleText;
    DrawableElement badgeView;
    DrawableElement highlightView;
    private FocusScaleHelper marqueeHelper;
    private final Rect paddingRect = new Rect();

    private int contentWidth;
    private int contentHeight;
    /**
     * MIN_VALUE marks a limit as unset; onMeasure applies a limit only when it is above zero.
     */
    private int maxWidth = Integer.MIN_VALUE;
    private int minWidth = Integer.MIN_VALUE;

    private boolean fixedWidth = true;

    @Override
    public void onCreate() {
        super.onCreate();

        addElement(highlightView, new Element[]{badgeView, titleText});

        titleText.setTextSize(32.0F);
        titleText.setMaxLines(1);
        titleText.setEllipsize(TextUtils.TruncateAt.END);

        // setTextFocused and onDestroy both call this helper, so they rely on onCreate having run.
        marqueeHelper = FocusScaleHelper.createScaled(titleText, 32.0F, this::requestRelayout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        marqueeHelper.release();
    }

    public void setTextFocused(boolean focused) {
        // With the focus effect disabled, the helper is always told the title is unfocused.
        marqueeHelper.setFocused(focused && ChildModeHelper.isFocusEffectEnabled());
    }

    public void setText(String text, int textSize) {
        int lastWidth = titleText.getTextWidth();
        int lastHeight = titleText.getTextHeight();
        titleText.setText(text);
        titleText.setTextSize((float) textSize);

        int width = titleText.getTextWidth();
        int height = titleText.getTextHeight();
        // A change in height alone needs no layout when fixedWidth is false, because the height is
        // then fixed at 56.
        if (width != lastWidth || (fixedWidth && height != lastHeight)) {
            requestLayout();
        }
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setBadgeDrawable(Drawable drawable) {
        badgeView.setDrawable(drawable);
        layoutBadge();
    }

    public void setHighlightDrawable(Drawable drawable) {
        highlightView.setDrawable(drawable);
        layoutHighlight();
    }

    @Override
    protected void onMeasure(int viewWidth, int viewHeight, boolean changeSizeOnly, MeasureListener listener) {
        super.onMeasure(viewWidth, viewHeight, changeSizeOnly, listener);

        int height = fixedWidth ? titleText.getTextHeight() : 56;
        // The limit of the last measure is dropped first, so the text's whole width is read.
        titleText.setMaxWidth(-1);
        int textWidth = titleText.getTextWidth();
        // With fixedWidth false, a 200-wide text gives a width of 256 before the limits are
        // applied.
        int width = fixedWidth ? textWidth : (textWidth + 28 + 28);

        // 保证宽度不超过最大宽度
        if (maxWidth > 0 && width > maxWidth) {
            width = maxWidth;
        }
        // 保证宽度不小于最小宽度
        if (minWidth > 0 && width < minWidth) {
            width = minWidth;
        }

        if (!fixedWidth) {
            // The margins are removed again so the width can be compared with the text alone, e.g.
            // text 300 and maxWidth 300 give 356, then 300, then 244, so the title is limited to
            // 244.
            width -= 28;
            width -= 28;
        }

        // 更新标题的显示宽度
        if (width < textWidth) {
            titleText.setMaxWidth(width);
        }

        // 计算实际宽度
        int maxIntrinsicWidth = fixedWidth ? titleText.getTextWidth() : (titleText.getTextWidth() + 28 + 28);
        // An unset minWidth is MIN_VALUE, so it never wins this max.
        maxIntrinsicWidth = Math.max(maxIntrinsicWidth, minWidth);

        int l, t, r, b;

        // title居中
        int paddingYOffset = titleText.getVerticalOffset(paddingRect);

        // Halving both sums centres the text, e.g. width 300 and text 244 give l = 28 and r = 272.
        l = (maxIntrinsicWidth - titleText.getTextWidth()) >> 1;
        // The vertical offset is added to both edges, shifting the centred text down by half of
        // it.
        t = (height - titleText.getTextHeight() + paddingYOffset) >> 1;
        r = (titleText.getTextWidth() + maxIntrinsicWidth) >> 1;
        b = (titleText.getTextHeight() + height + paddingYOffset) >> 1;
        titleText.setDesignRect(l, t, r, b);

        // Kept for layoutHighlight, which also runs from setHighlightDrawable; before the first
        // measure both are still 0.
        contentWidth = maxIntrinsicWidth;
        contentHeight = height;

        // 定位其他元素
        layoutBadge();
        layoutHighlight();

        // 返回包裹尺寸
        listener.setMeasuredSize(maxIntrinsicWidth, height);
    }

    private void layoutBadge() {
        if (badgeView.isVisible()) {
            // 定位在标题下方
            Rect titleRect = titleText.getDesignRect();
            int titleWidth = titleText.getTextWidth();
            int titleHeight = titleText.getTextHeight();
            int width = badgeView.getDrawableWidth();
            int height = badgeView.getDrawableHeight();
            int l, t, r, b;
            l = titleRect.left + ((titleWidth - width) >> 1);
            // The badge starts 6 below the title's bottom and is centred on the text width,
            // measured from the title rect's left edge.
            t = titleRect.top + titleHeight + 6;
            r = titleRect.left + ((titleWidth + width) >> 1);
            b = titleRect.top + titleHeight + 6 + height;
            badgeView.setDesignRect(l, t, r, b);
        }
    }

    private void layoutHighlight() {
        if (highlightView.isVisible()) {
            // 覆盖整个内容区域并垂直居中
            int l, t, r, b;
            if (fixedWidth) {
                l = -50;
                // The highlight is 96 tall and centred on the content, e.g. a content height of 56
                // gives t = -20 and b = 76; it extends 50 past each side here and 20 in the other
                // mode.
                t = (contentHeight - 96) >> 1;
                r = l + contentWidth + 100;
                b = t + 96;
            } else {
                l = -20;
                t = (contentHeight - 96) >> 1;
                r = l + contentWidth + 40;
                b = t + 96;
            }
            highlightView.setDesignRect(l, t, r, b);
        }
    }

    public void setWidthLimit(int max, int min) {
        // A pair with both limits positive and max below min is ignored; layout is requested only
        // when a value changes.
        if (max <= 0 || min <= 0 || max >= min) {
            if (maxWidth != max || minWidth != min) {
                maxWidth = max;
                minWidth = min;
                requestLayout();
            }
        }
    }

    public void setFixedWidth(boolean v) {
        if (fixedWidth != v) {
            fixedWidth = v;
            requestLayout();
        }
    }

    public void setMarqueeEnabled(boolean enable) {
        // MARQUEE lets the title scroll instead of being cut with a trailing ellipsis.
        if (enable) {
            titleText.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            titleText.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    // The names under which the menu presenters call the methods above.

    public void setTitle(String text, int textSize) {
        setText(text, textSize);
    }

    public void setWidthRange(int max, int min) {
        setWidthLimit(max, min);
    }

    public void setTextMarquee(boolean enable) {
        setMarqueeEnabled(enable);
    }

    /** Takes the title's colour (the presenters hand colours in). */
    public void setTitleSize(int color) {
        setTextColor(color);
    }
}
