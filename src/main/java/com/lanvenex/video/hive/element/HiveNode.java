/*
 * A pooled text element. Setters store the text, paint and layout options, and any change that
 * affects line breaking drops the cached StaticLayout. getLayout rebuilds it lazily, and both
 * measuring and onDraw share that cached layout. A change of the design rect also drops it,
 * because the layout width can depend on the rect. reset restores the defaults of the constructor
 * and field initialisers so a recycled node starts clean.
 */
package com.lanvenex.video.hive.element;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvenex.video.hive.base.Element;
import com.tencent.qqlivetv.lang.pool.ObjectPools;

/**
 * A text element: lays its text out in lines (at most maxLines, at most maxWidth wide, cut with
 * the ellipsis given) and draws it in its design rect, placed there by its gravity.
 */
public class HiveNode extends Element {
    /**
     * Shared by measuring and drawing; onDraw overwrites its colour and alpha on every draw.
     */
    private final TextPaint mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mText = "";
    private ColorStateList mTextColors = ColorStateList.valueOf(Color.WHITE);
    private int mMaxLines = Integer.MAX_VALUE;
    /**
     * A negative value means no width limit.
     */
    private int mMaxWidth = -1;
    private TextUtils.TruncateAt mEllipsize;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;
    private boolean mMarquee;
    private int mMarqueeRepeat = -1;
    /**
     * The cached layout; null means it must be rebuilt on the next use.
     */
    private StaticLayout mLayout;
    private float mSpacingAdd = 0f;
    private float mSpacingMult = 1f;

    public HiveNode() {
        mPaint.setTextSize(24f);
        mPaint.setColor(Color.WHITE);
    }

    /**
     * Takes a pooled node if one exists, otherwise constructs a new one.
     */
    public static HiveNode obtain() {
        return ObjectPools.obtain(HiveNode.class, HiveNode::new);
    }

    /**
     * reset runs before the node goes back to the pool, so the next obtain gets default state.
     */
    public static void recycle(HiveNode node) {
        if (node != null) {
            node.reset();
            ObjectPools.recycle(node);
        }
    }

    public void setText(CharSequence text) {
        // Null is stored as "", so mText is never null. Equal text skips the layout rebuild.
        CharSequence value = text == null ? "" : text;
        if (TextUtils.equals(mText, value)) {
            return;
        }
        mText = value;
        textChanged();
    }

    public CharSequence getText() {
        return mText;
    }

    public void setTextSize(float size) {
        if (mPaint.getTextSize() != size) {
            mPaint.setTextSize(size);
            textChanged();
        }
    }

    public void setFontSize(float size) {
        setTextSize(size);
    }

    public float getTextSize() {
        return mPaint.getTextSize();
    }

    public void setTextColor(int color) {
        setTextColors(ColorStateList.valueOf(color));
    }

    public void setColor(int color) {
        setTextColor(color);
    }

    public void setTextColors(ColorStateList colors) {
        // Null falls back to white. Colour only affects drawing, so the layout is kept.
        mTextColors = colors == null ? ColorStateList.valueOf(Color.WHITE) : colors;
        invalidate();
    }

    public ColorStateList getTextColors() {
        return mTextColors;
    }

    public void setTextColorStateList(ColorStateList colors) {
        setTextColors(colors);
    }

    public ColorStateList getTextColorStateList() {
        return mTextColors;
    }

    public int getTextColor() {
        return mTextColors.getDefaultColor();
    }

    /** Extra space between lines: add pixels, and mult times the font's line height. */
    public void setLineSpacing(int add, float mult) {
        // Unlike the other setters, this always drops the layout, even for unchanged values.
        mSpacingAdd = add;
        mSpacingMult = mult;
        textChanged();
    }

    public void setMaxLines(int maxLines) {
        if (mMaxLines != maxLines) {
            mMaxLines = maxLines;
            textChanged();
        }
    }

    /** The widest the text may be; wider text wraps or is cut. -1 or less means no limit. */
    public void setMaxWidth(int maxWidth) {
        if (mMaxWidth != maxWidth) {
            mMaxWidth = maxWidth;
            textChanged();
        }
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public void setEllipsize(TextUtils.TruncateAt where) {
        if (mEllipsize != where) {
            mEllipsize = where;
            textChanged();
        }
    }

    public void setLayoutAlignment(Layout.Alignment alignment) {
        mAlignment = alignment == null ? Layout.Alignment.ALIGN_NORMAL : alignment;
        textChanged();
    }

    /** A marquee text shows on one line; it is kept, cut at the end when it does not fit. */
    public void setMarquee(boolean marquee) {
        mMarquee = marquee;
        textChanged();
    }

    public boolean isMarquee() {
        return mMarquee;
    }

    public void setMarqueeRepeat(int repeat) {
        mMarqueeRepeat = repeat;
    }

    public void setMarqueeRepeatLimit(int repeat) {
        mMarqueeRepeat = repeat;
    }

    public int getMarqueeRepeat() {
        return mMarqueeRepeat;
    }

    public TextPaint getPaint() {
        return mPaint;
    }

    /** The width of the laid-out text: its widest line. */
    public int getTextWidth() {
        // Builds the layout if needed. Empty text has one line of width 0, so it returns 0.
        StaticLayout layout = getLayout();
        float width = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            width = Math.max(width, layout.getLineWidth(i));
        }
        return (int) Math.ceil(width);
    }

    /** The height of the laid-out text, all its lines. */
    public int getTextHeight() {
        return getLayout().getHeight();
    }

    /**
     * Fills padding with the font's room above and below the glyphs and returns the shift that
     * centres the glyphs rather than the line box (positive moves the text down).
     */
    public int getVerticalOffset(Rect padding) {
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Example: top -30, ascent -24, descent 6, bottom 8 give padding 6 above and 2 below, and
        // an offset of 4.
        int top = fm.ascent - fm.top;
        int bottom = fm.bottom - fm.descent;
        if (padding != null) {
            padding.set(0, top, 0, bottom);
        }
        return top - bottom;
    }

    private void textChanged() {
        mLayout = null;
        invalidate();
    }

    @Override
    protected void onDesignRectChanged() {
        // Only drops the layout. No invalidate is done here.
        mLayout = null;
    }

    private int layoutWidth() {
        // The text's natural one-line width, clamped by mMaxWidth. Example: natural 300 with max
        // 200 gives 200. For a non-normal alignment with a non-empty rect, the width grows to the
        // rect and is clamped again. Example: natural 120, no max, rect 400, centred gives 400, so
        // centring spans the rect. With ALIGN_NORMAL it stays at 120.
        int natural = (int) Math.ceil(Layout.getDesiredWidth(mText, mPaint));
        int width = natural;
        if (mMaxWidth >= 0) {
            width = Math.min(width, mMaxWidth);
        }
        if (!mDesignRect.isEmpty() && mAlignment != Layout.Alignment.ALIGN_NORMAL) {
            width = Math.max(width, mDesignRect.width());
            if (mMaxWidth >= 0) {
                width = Math.min(width, mMaxWidth);
            }
        }
        return Math.max(0, width);
    }

    private StaticLayout getLayout() {
        if (mLayout == null) {
            int width = layoutWidth();
            // A marquee forces one line and, unless an ellipsize is set, an end ellipsis.
            int maxLines = mMarquee ? 1 : mMaxLines;
            TextUtils.TruncateAt ellipsize = mEllipsize != null ? mEllipsize
                    : (mMarquee ? TextUtils.TruncateAt.END : null);
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(mText, 0, mText.length(), mPaint, width)
                    .setAlignment(mAlignment)
                    .setIncludePad(true)
                    .setLineSpacing(mSpacingAdd, mSpacingMult)
                    .setMaxLines(maxLines);
            if (ellipsize != null) {
                // The text is cut to the same width as the layout, so a cut line never overflows
                // it.
                builder.setEllipsize(ellipsize).setEllipsizedWidth(width);
            }
            mLayout = builder.build();
        }
        return mLayout;
    }

    @Override
    public void reset() {
        super.reset();
        mText = "";
        mPaint.setTextSize(24f);
        mTextColors = ColorStateList.valueOf(Color.WHITE);
        mMaxLines = Integer.MAX_VALUE;
        mMaxWidth = -1;
        mEllipsize = null;
        mAlignment = Layout.Alignment.ALIGN_NORMAL;
        mMarquee = false;
        mMarqueeRepeat = -1;
        mSpacingAdd = 0f;
        mSpacingMult = 1f;
        mLayout = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Empty text draws nothing and builds no layout.
        if (mText.length() == 0) {
            return;
        }
        StaticLayout layout = getLayout();
        // Without a component, the default colour is used.
        int[] state = getComponent() != null ? getComponent().getDrawableState() : null;
        int color = state == null ? mTextColors.getDefaultColor()
                : mTextColors.getColorForState(state, mTextColors.getDefaultColor());
        mPaint.setColor(color);
        // Scales the colour's own alpha by the element alpha. Example: 255 × 128 / 255 gives 128.
        if (getAlpha() != 255) {
            mPaint.setAlpha(Color.alpha(color) * getAlpha() / 255);
        }
        Rect rect = mDesignRect;
        int textWidth = layout.getWidth();
        int textHeight = layout.getHeight();
        int left = rect.left;
        int top = rect.top;
        // Gravity places a box no larger than the rect. The canvas clip below then cuts text that
        // does not fit.
        if (mGravity != 0 && !rect.isEmpty()) {
            Rect out = new Rect();
            Gravity.apply(mGravity, Math.min(textWidth, rect.width()), Math.min(textHeight, rect.height()), rect, out);
            left = out.left;
            top = out.top;
        }
        int save = canvas.save();
        if (!rect.isEmpty()) {
            canvas.clipRect(rect);
        }
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restoreToCount(save);
    }
}
