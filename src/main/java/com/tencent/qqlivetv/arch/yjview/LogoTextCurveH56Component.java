package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.ui.view.setter.BackgroundSetter;
import com.lanvenex.video.ui.view.setter.FocusLogoSetter;
import com.lanvenex.video.ui.view.setter.LogoSetter;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A rounded button (56 high by default) with a logo before its text. The button is as wide as
 * its content (padding, logo, spacing, text, padding), at most its widest content and at least its
 * minimum width; the focused background and logo replace the normal ones while focused.
 */
public class LogoTextCurveH56Component extends TVBaseComponent implements BackgroundSetter, LogoSetter, FocusLogoSetter {
    private static final int LOGO_SIZE = 32;

    protected DrawableElement backgroundDrawable;
    protected DrawableElement focusedBackgroundDrawable;
    protected DrawableElement logoDrawable;
    protected DrawableElement focusedLogoDrawable;
    protected HiveNode titleNode;

    private int buttonHeight = 56;
    private int padding = 24;
    private int maxContentWidth = 0;
    private boolean adaptiveWidth = true;
    private int textMaxWidth = 0;
    private int minWidth = 0;
    private int logoMargin = 24;
    private int spacing = 8;
    private int contentWidth = 0;
    private int contentGap = 0;
    private boolean showShadow = true;
    private boolean highlighted = false;
    private boolean loop = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundDrawable, focusedBackgroundDrawable, logoDrawable, focusedLogoDrawable, titleNode);
        setFocusedElement(focusedBackgroundDrawable, focusedLogoDrawable);
        setUnFocusElement(backgroundDrawable, logoDrawable);
        titleNode.setTextSize(28f);
        titleNode.setMaxLines(1);
        titleNode.setEllipsize(TextUtils.TruncateAt.END);
        titleNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        backgroundDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        focusedBackgroundDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_selected));
    }

    public void setText(String text) {
        titleNode.setText(text);
        requestSizeChanged();
    }

    public void setTextColor(int color) {
        titleNode.setTextColor(color);
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable.setDrawable(drawable);
    }

    @Override
    public void setFocusedBackground(Drawable drawable) {
        focusedBackgroundDrawable.setDrawable(drawable);
    }

    public void setLogoDrawable(Drawable drawable) {
        logoDrawable.setDrawable(drawable);
        requestSizeChanged();
    }

    @Override
    public void setLogo(Drawable drawable) {
        setLogoDrawable(drawable);
    }

    public void setFocusLogoDrawable(Drawable drawable) {
        focusedLogoDrawable.setDrawable(drawable);
        requestSizeChanged();
    }

    @Override
    public void setFocusLogo(Drawable drawable) {
        setFocusLogoDrawable(drawable);
    }

    public void setFocusedLogo(Drawable drawable) {
        setFocusLogoDrawable(drawable);
    }

    public void setTextMaxWidth(int maxWidth) {
        textMaxWidth = maxWidth;
        titleNode.setMaxWidth(maxWidth);
        requestSizeChanged();
    }

    public void setMinWidth(int width) {
        minWidth = width;
        requestSizeChanged();
    }

    public void setLogoMargin(int margin) {
        logoMargin = margin;
        requestSizeChanged();
    }

    /**
     * The gap between the logo and the text.
     */
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        requestSizeChanged();
    }

    public void setContentGap(int gap) {
        contentGap = gap;
        requestSizeChanged();
    }

    /**
     * A fixed width for the content; 0 sizes it to the logo and text.
     */
    public void setContentWidth(int width) {
        contentWidth = width;
        requestSizeChanged();
    }

    /**
     * The background's focus shadow shows only while this is on.
     */
    public void setShowShadow(boolean show) {
        showShadow = show;
        invalidate();
    }

    public boolean isShowShadow() {
        return showShadow;
    }

    /**
     * Highlighted, the text takes the focused look's colour while not focused too.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        titleNode.setTextColor(DrawableGetter.getColor(highlighted ? R.color.arch_text_highlight : R.color.ui_color_white_100));
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * The logo's animation repeats while this is on.
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isLoop() {
        return loop;
    }

    protected void setButtonHeight(int height) {
        buttonHeight = height;
        requestSizeChanged();
    }

    /**
     * The button's height, its widest content, its side padding and the gap between logo and
     * text.
     */
    public void setSizeParams(int height, int maxWidth, int padding, int spacing) {
        this.buttonHeight = height;
        this.maxContentWidth = maxWidth;
        this.padding = padding;
        this.logoMargin = padding;
        this.spacing = spacing;
        requestSizeChanged();
    }

    public void setMaxContentWidth(int maxWidth) {
        maxContentWidth = maxWidth;
        requestSizeChanged();
    }

    /**
     * Adaptive, the button is as wide as its content; otherwise it keeps its minimum width.
     */
    public void setAdaptiveWidth(boolean adaptive) {
        adaptiveWidth = adaptive;
        requestSizeChanged();
    }

    private boolean hasLogo() {
        return logoDrawable.getDrawable() != null || focusedLogoDrawable.getDrawable() != null;
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int textWidth = titleNode.getTextWidth();
        if (textMaxWidth > 0) {
            textWidth = Math.min(textWidth, textMaxWidth);
        }
        int logoWidth = hasLogo() ? LOGO_SIZE + spacing : 0;
        int content = contentWidth > 0 ? contentWidth : logoWidth + contentGap + textWidth;
        if (contentWidth > 0) {
            textWidth = Math.max(0, Math.min(textWidth, contentWidth - logoWidth - contentGap));
        }
        if (maxContentWidth > 0 && content > maxContentWidth) {
            textWidth -= content - maxContentWidth;
            content = maxContentWidth;
        }
        int total = adaptiveWidth ? Math.max(minWidth, logoMargin + content + padding) : Math.max(minWidth, getWidth());
        int h = buttonHeight;
        backgroundDrawable.setDesignRect(0, 0, total, h);
        focusedBackgroundDrawable.setDesignRect(0, 0, total, h);
        int left = logoMargin + Math.max(0, (total - logoMargin - padding - content) / 2);
        int logoTop = (h - LOGO_SIZE) / 2;
        logoDrawable.setDesignRect(left, logoTop, left + LOGO_SIZE, logoTop + LOGO_SIZE);
        focusedLogoDrawable.setDesignRect(left, logoTop, left + LOGO_SIZE, logoTop + LOGO_SIZE);
        int textLeft = left + logoWidth + contentGap;
        int textTop = (h - titleNode.getTextHeight()) / 2;
        titleNode.setDesignRect(textLeft, textTop, textLeft + textWidth, textTop + titleNode.getTextHeight());
        setSize(total, h);
        // measured without a width of its own (a list's row), the button takes its content's width
        result.setMeasuredSize(total, h);
    }
}
