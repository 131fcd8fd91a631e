/*
 * Draws a fixed 1074x604 poster of a mix-feeds player item, with state flags deciding which
 * overlays show. The tips bar is gated twice: setTipsEnabled must allow it before setTipsVisible
 * can show it, and applyTipsState is the single place that switches the bar's four elements. The
 * loading animation lives in the inherited lottieCanvas, which can be null, so every use of it is
 * guarded. loadingShown is the one record of whether loading is up, and the inner LoadingIcon
 * reads it live. onLayout places everything at design coordinates and always reports the fixed
 * size.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.airbnb.lottie.LottieDrawable;
import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.LottieComponent;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 * The 1074x604 poster of a mix-feeds player item: the poster picture, a title over a shade at the
 * bottom, a focus highlight frame, a loading icon (the Lottie animation) in the middle and a tips
 * bar ("看完整版 去看正片") at the bottom right that can be highlighted.
 */
public class MixFeedsPlayerPosterComponent extends LottieComponent {
    /**
     * Design size of the poster; onLayout uses these instead of the width and height passed in.
     */
    private static final int WIDTH = 1074;
    private static final int HEIGHT = 604;
    /**
     * Side of the square loading animation and its placeholder, centred on the poster.
     */
    private static final int LOADING_SIZE = 120;
    /**
     * Height of the tips bar, whose width instead follows its two texts.
     */
    private static final int TIPS_HEIGHT = 56;

    /** poster picture */
    DrawableElement firstDrawable;
    /** shade behind the title */
    DrawableElement secondDrawable;
    /** focus highlight frame */
    DrawableElement thirdDrawable;
    /** title */
    HiveNode firstNode;
    /** first text of the tips */
    HiveNode secondNode;
    /** tips background */
    DrawableElement fourthDrawable;
    /** tips background while highlighted */
    DrawableElement fifthDrawable;
    /** placeholder under the loading animation */
    DrawableElement sixthDrawable;
    /** second text of the tips */
    HiveNode thirdNode;
    /** spare text node */
    HiveNode fourthNode;
    /** spare drawable */
    DrawableElement seventhDrawable;

    private boolean tipsEnabled = false;
    private boolean tipsHighlighted = false;
    private boolean loadingShown = false;
    private int lottieColor = 0;
    /**
     * An inner instance, so it reads this component's loadingShown directly and never holds a copy
     * that could go stale.
     */
    private final LoadingIcon loadingIcon = new LoadingIcon();

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(firstDrawable, secondDrawable, firstNode, fourthDrawable, fifthDrawable, secondNode, thirdNode,
                sixthDrawable, thirdDrawable, fourthNode, seventhDrawable);
        if (lottieCanvas != null) {
            addElement(lottieCanvas);
            // The animation starts hidden; only showLoadingIcon makes it visible and plays it.
            lottieCanvas.setVisible(false);
        }
        firstDrawable.setScaleType(ImageView.ScaleType.CENTER_CROP);
        secondDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.default_placeholder_16_9));
        // The shade is drawn at 0x66 of a full 0xff, roughly 40% opacity, so the picture shows
        // through under the title.
        secondDrawable.setAlpha(0x66);
        thirdDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_selector_view_focus_shadow));
        thirdDrawable.setVisible(false);
        firstNode.setTextSize(36f);
        firstNode.setMaxLines(1);
        firstNode.setEllipsize(TextUtils.TruncateAt.END);
        // The title is capped at half the poster, 1074 / 2 = 537, and ellipsized past that.
        firstNode.setMaxWidth(WIDTH / 2);
        firstNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        fourthDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        fifthDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_selected));
        secondNode.setTextSize(24f);
        thirdNode.setTextSize(24f);
        secondNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        thirdNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        sixthDrawable.setVisible(false);
        fourthNode.setVisible(false);
        seventhDrawable.setVisible(false);
        // Hides the tips bar from the start; with tipsHighlighted still false this also sets up
        // the normal background as the one to show later.
        applyTipsState(false);
    }

    public void setPosterDrawable(Drawable drawable) {
        firstDrawable.setDrawable(drawable);
    }

    /** 0 is transparent and 0xff opaque; a dimmed item shows its poster at 0x33. */
    public void setPosterAlpha(int alpha) {
        firstDrawable.setAlpha(alpha);
    }

    public void setTitle(String title) {
        firstNode.setText(title);
        // Unlike requestLayout in the other setters here, this asks for a size change, after which
        // the title rectangle is recomputed from its new text height.
        requestSizeChanged();
    }

    public void setLottieRes(int rawRes) {
        if (lottieCanvas != null) {
            setLottieResource(rawRes);
            // Re-applies the stored tint right after the resource is set, so a colour chosen
            // earlier also covers the newly set animation.
            applyLottieColor();
        }
    }

    public void setLottieLoop(boolean loop) {
        if (lottieCanvas != null) {
            lottieCanvas.setLoop(loop);
        }
    }

    /** Tints the animation; 0 shows its own colours. */
    public void setLottieColor(int color) {
        lottieColor = color;
        applyLottieColor();
    }

    private void applyLottieColor() {
        Drawable drawable = lottieCanvas == null ? null : lottieCanvas.getDrawable();
        // Only a LottieDrawable is tinted; with no canvas or another drawable type the stored
        // colour waits for a later call.
        if (drawable instanceof LottieDrawable) {
            // SRC_ATOP paints the colour only where the animation already has pixels, keeping its
            // shape and transparency; a null filter restores its own colours.
            drawable.setColorFilter(lottieColor == 0 ? null
                    : new PorterDuffColorFilter(lottieColor, PorterDuff.Mode.SRC_ATOP));
        }
    }

    /** Without tips enabled the tips bar never shows. */
    public void setTipsEnabled(boolean enabled) {
        tipsEnabled = enabled;
        // Disabling hides the bar at once, but enabling shows nothing by itself:
        // setTipsVisible(true) is still needed.
        if (!enabled) {
            applyTipsState(false);
        }
    }

    public void setTipsVisible(boolean visible) {
        applyTipsState(tipsEnabled && visible);
    }

    public void setTips(String first, String second) {
        secondNode.setText(first);
        thirdNode.setText(second);
        requestSizeChanged();
    }

    public void setTipsHighlighted(boolean highlighted) {
        tipsHighlighted = highlighted;
        // The flag is always stored, but the backgrounds are swapped only while the bar is up (one
        // background visible); otherwise the next applyTipsState picks it up.
        if (fourthDrawable.isVisible() || fifthDrawable.isVisible()) {
            applyTipsState(true);
        }
    }

    private void applyTipsState(boolean visible) {
        // When visible, exactly one of the two backgrounds shows, chosen by tipsHighlighted; when
        // hidden, neither does.
        fourthDrawable.setVisible(visible && !tipsHighlighted);
        fifthDrawable.setVisible(visible && tipsHighlighted);
        secondNode.setVisible(visible);
        thirdNode.setVisible(visible);
    }

    public void setItemFocused(boolean focused) {
        setFocused(focused);
    }

    public void showHighlight() {
        thirdDrawable.setVisible(true);
    }

    public void hideHighlight() {
        thirdDrawable.setVisible(false);
    }

    public void showLoadingIcon() {
        loadingShown = true;
        if (lottieCanvas != null) {
            lottieCanvas.setVisible(true);
            lottieCanvas.playAnimation();
        }
    }

    public void hideLoadingIcon() {
        // Same as hideLoading but discards whether the icon had been shown.
        hideLoading();
    }

    /** Whether the loading icon is up. */
    public boolean showLoading() {
        // Only reports the flag; it shows nothing and changes no state.
        return loadingShown;
    }

    /** Hides the loading icon; true when it was shown. */
    public boolean hideLoading() {
        // The previous value is read before clearing, so a caller can tell whether this call
        // actually hid something.
        boolean shown = loadingShown;
        loadingShown = false;
        if (lottieCanvas != null) {
            // Cancelling before hiding stops the animation from running while invisible.
            lottieCanvas.cancelAnimation();
            lottieCanvas.setVisible(false);
        }
        return shown;
    }

    /** The loading icon's state. */
    public LoadingIcon getLoadingComponent() {
        return loadingIcon;
    }

    /** The loading icon in the middle of the poster. */
    public final class LoadingIcon {
        public boolean isShowing() {
            return loadingShown;
        }
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        firstDrawable.setDesignRect(0, 0, WIDTH, HEIGHT);
        // The focus frame reaches 20 past each edge, so its rectangle is 1114x644 starting at
        // (-20, -20).
        thirdDrawable.setDesignRect(-20, -20, WIDTH + 20, HEIGHT + 20);
        secondDrawable.setDesignRect(0, HEIGHT - 120, WIDTH, HEIGHT);
        int titleHeight = firstNode.getTextHeight();
        firstNode.setDesignRect(40, HEIGHT - 40 - titleHeight, WIDTH - 40, HEIGHT - 40);
        // Centres the loading square: (1074 - 120) / 2 = 477 from the left and (604 - 120) / 2 =
        // 242 from the top.
        int loadLeft = (WIDTH - LOADING_SIZE) / 2;
        int loadTop = (HEIGHT - LOADING_SIZE) / 2;
        if (lottieCanvas != null) {
            lottieCanvas.setDesignRect(loadLeft, loadTop, loadLeft + LOADING_SIZE, loadTop + LOADING_SIZE);
        }
        sixthDrawable.setDesignRect(loadLeft, loadTop, loadLeft + LOADING_SIZE, loadTop + LOADING_SIZE);
        int firstWidth = secondNode.getTextWidth();
        int secondWidth = thirdNode.getTextWidth();
        // The bar is 24 padding, first text, 16 gap, second text and 24 padding wide, e.g. text
        // widths 100 and 120 give 284.
        int tipsWidth = 24 + firstWidth + 16 + secondWidth + 24;
        // The bar is right-aligned 40 from the edge, e.g. 1074 - 40 - 284 = 750, with its top at
        // 604 - 40 - 56 = 508.
        int tipsLeft = WIDTH - 40 - tipsWidth;
        int tipsTop = HEIGHT - 40 - TIPS_HEIGHT;
        fourthDrawable.setDesignRect(tipsLeft, tipsTop, WIDTH - 40, HEIGHT - 40);
        fifthDrawable.setDesignRect(tipsLeft, tipsTop, WIDTH - 40, HEIGHT - 40);
        // Both tips texts share the first text's centred top, e.g. a text height of 32 gives 508 +
        // (56 - 32) / 2 = 520.
        int textTop = tipsTop + (TIPS_HEIGHT - secondNode.getTextHeight()) / 2;
        secondNode.setDesignRect(tipsLeft + 24, textTop, tipsLeft + 24 + firstWidth, textTop + secondNode.getTextHeight());
        int secondLeft = tipsLeft + 24 + firstWidth + 16;
        thirdNode.setDesignRect(secondLeft, textTop, secondLeft + secondWidth, textTop + thirdNode.getTextHeight());
        // Reports the fixed design size whatever the layout pass offered.
        setSize(WIDTH, HEIGHT);
    }
}
