/*
 * Lays out a 56 high button with a 32 square logo and a one-line title. It can also play a Lottie
 * animation in a canvas larger than the logo, centred on the logo's place. The binder supplies the
 * backgrounds, the logo and the title, and lottieCanvas comes from LottieComponent. Setters that
 * change content or widths call requestSizeChanged so that onLayout works out the width again. The
 * animation's speed, progress and tint are kept in fields, and applyLottieState pushes them
 * whenever a resource is set, a setting changes or playback starts, so they carry over to a new
 * resource.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.airbnb.lottie.LottieDrawable;
import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.setter.LogoSetter;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * A 56 high rounded button with a 32 high logo before its text; the logo may be a Lottie
 * animation (a like button, for one) that plays over the logo's place. The button is as wide as
 * its content and at least its minimum width.
 */
public class LogoH32TextCurveH56Component extends LottieComponent implements LogoSetter {
    private static final int HEIGHT = 56;
    private static final int LOGO_SIZE = 32;
    private static final int PADDING = 24;
    private static final int SPACING = 8;

    protected DrawableElement backgroundDrawable;
    protected DrawableElement focusedBackgroundDrawable;
    protected DrawableElement logoDrawable;
    protected HiveNode titleNode;

    /**
     * 0 means the text width is not capped in onLayout.
     */
    private int textMaxWidth = 0;
    /**
     * onLayout never makes the button narrower than this; 0 leaves only the content width.
     */
    private int minWidth = 0;
    private boolean showShadow = true;
    private boolean highlight = false;
    private float lottieSpeed = 1f;
    private float lottieProgress = 0f;
    /**
     * 0 means no tint; any other value is applied with SRC_ATOP.
     */
    private int lottieColor = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundDrawable, focusedBackgroundDrawable, logoDrawable, titleNode, lottieCanvas);
        setFocusedElement(focusedBackgroundDrawable);
        setUnFocusElement(backgroundDrawable);
        // Hidden until playLottie runs, so until then onLayout reserves the logo slot only for a
        // logo drawable.
        lottieCanvas.setVisible(false);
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

    public void setTextMaxWidth(int maxWidth) {
        textMaxWidth = maxWidth;
        titleNode.setMaxWidth(maxWidth);
        requestSizeChanged();
    }

    public void setMinWidth(int width) {
        minWidth = width;
        requestSizeChanged();
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable.setDrawable(drawable);
    }

    public void setLogoDrawable(Drawable drawable) {
        logoDrawable.setDrawable(drawable);
        requestSizeChanged();
    }

    @Override
    public void setLogo(Drawable drawable) {
        setLogoDrawable(drawable);
    }

    public void setIconResource(int resId) {
        setLogoDrawable(DrawableGetter.getDrawable(resId));
    }

    public void setShowShadow(boolean show) {
        showShadow = show;
        invalidate();
    }

    /**
     * Highlighted, the text shows in the highlight colour.
     */
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
        titleNode.setTextColor(DrawableGetter.getColor(highlight ? R.color.arch_text_highlight : R.color.ui_color_white_100));
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setLottieRes(int rawRes) {
        setLottieResource(rawRes);
        applyLottieState();
    }

    public void setLottieLoop(boolean loop) {
        lottieCanvas.setLoop(loop);
    }

    public void setLoop(boolean loop) {
        setLottieLoop(loop);
    }

    public void setLottieSpeed(float speed) {
        lottieSpeed = speed;
        applyLottieState();
    }

    /**
     * Shows the animation's frame at the progress, from 0 to 1.
     */
    public void setProgress(float progress) {
        lottieProgress = progress;
        applyLottieState();
    }

    /**
     * Tints the animation; 0 shows its own colours.
     */
    public void setLottieColor(int color) {
        lottieColor = color;
        applyLottieState();
    }

    private void applyLottieState() {
        // Does nothing while the canvas holds anything other than a LottieDrawable; the stored
        // fields are applied on a later call.
        Drawable drawable = lottieCanvas.getDrawable();
        if (drawable instanceof LottieDrawable) {
            LottieDrawable lottie = (LottieDrawable) drawable;
            lottie.setSpeed(lottieSpeed);
            lottie.setProgress(lottieProgress);
            // SRC_ATOP paints the colour only over pixels the animation draws, so its shape is
            // kept; null removes an earlier tint.
            lottie.setColorFilter(lottieColor == 0 ? null : new PorterDuffColorFilter(lottieColor, PorterDuff.Mode.SRC_ATOP));
        }
    }

    /**
     * Plays the animation over the logo, which hides while it plays.
     */
    public void playLottie() {
        // Once the canvas is visible, onLayout keeps the logo slot even when no logo drawable is
        // set.
        lottieCanvas.setVisible(true);
        logoDrawable.setVisible(false);
        applyLottieState();
        lottieCanvas.playAnimation();
    }

    public void playAnimation() {
        playLottie();
    }

    public boolean isAnimating() {
        return lottieCanvas.isAnimating();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        // The cap matches the max width already given to titleNode by setTextMaxWidth.
        int textWidth = titleNode.getTextWidth();
        if (textMaxWidth > 0) {
            textWidth = Math.min(textWidth, textMaxWidth);
        }
        // The slot is 32 + 8 = 40 when a logo drawable is set or the animation is visible, and 0
        // otherwise.
        int logoWidth = logoDrawable.getDrawable() != null || lottieCanvas.isVisible() ? LOGO_SIZE + SPACING : 0;
        // For example, text 100 with a logo gives 24 + 40 + 100 + 24 = 188, and a minWidth of 240
        // raises that to 240.
        int total = Math.max(minWidth, PADDING + logoWidth + textWidth + PADDING);
        backgroundDrawable.setDesignRect(0, 0, total, HEIGHT);
        focusedBackgroundDrawable.setDesignRect(0, 0, total, HEIGHT);
        // Extra width centres the content. With total 240, (240 - 48 - 40 - 100) / 2 = 26, so left
        // is 24 + 26 = 50.
        int left = PADDING + Math.max(0, (total - 2 * PADDING - logoWidth - textWidth) / 2);
        int logoTop = (HEIGHT - LOGO_SIZE) / 2;
        logoDrawable.setDesignRect(left, logoTop, left + LOGO_SIZE, logoTop + LOGO_SIZE);
        // The canvas reaches half the logo size past each side of the logo box, making it 64
        // square. With left 50 and logoTop 12, it spans 34..98 across and -4..60 down.
        lottieCanvas.setDesignRect(left - LOGO_SIZE / 2, logoTop - LOGO_SIZE / 2,
                left + LOGO_SIZE + LOGO_SIZE / 2, logoTop + LOGO_SIZE + LOGO_SIZE / 2);
        int textLeft = left + logoWidth;
        int textTop = (HEIGHT - titleNode.getTextHeight()) / 2;
        titleNode.setDesignRect(textLeft, textTop, textLeft + textWidth, textTop + titleNode.getTextHeight());
        // The size comes from the computed width, not from the width passed in.
        setSize(total, HEIGHT);
    }
}
