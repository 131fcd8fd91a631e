package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.lanvenex.video.data.jce.tvVideoSuper.CountdownInfo;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasDrawable;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextOnPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    HiveNode fifthNode;
    DrawableElement secondDrawable;
    HiveNode sixthNode;
    HiveNode seventhNode;
    HiveNode eighthNode;
    DrawableElement thirdDrawable;
    HiveNode ninthNode;
    DrawableElement fourthDrawable;
    CanvasDrawable canvasDrawable;

    /** The height of the countdown bar at the picture's foot. */
    private static final int COUNTDOWN_HEIGHT = 6;
    private static final int PADDING = 16;
    private static final int LINE_GAP = 4;
    private static final int MARK_SIZE = 16;

    private final CountdownCanvas countdownCanvas = new CountdownCanvas();
    private boolean countdownEnabled = true;
    private boolean focusEffectEnabled = true;
    /** 1: the main text carries the secondary text on its line; 2: the secondary text has its own. */
    private int textMode = 2;
    private boolean mainVisible = true;
    private int badgeIconWidth;
    private int badgeIconHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        // Over the picture, from the foot up: the secondary text (secondNode), the main text
        // (firstNode), the label (thirdNode) and the title (fourthNode), on a mask
        // (firstDrawable). The corner text (fifthNode) sits at the top right, the badge's icon
        // (secondDrawable) and text (sixthNode) at the top left; thirdDrawable and fourthDrawable
        // mark the poster selected at its main and its alternate corner. The background
        // (canvasDrawable) lies under the whole card.
        addElementBefore(posterImage, canvasDrawable);
        addElement(firstDrawable, firstNode, secondNode, thirdNode, fourthNode, fifthNode, secondDrawable, sixthNode,
                thirdDrawable, fourthDrawable, countdownCanvas);
        initText(firstNode, 28, 0xFFFFFFFF, 1);
        initText(secondNode, 22, 0x99FFFFFF, 1);
        initText(thirdNode, 24, 0xFFFFFFFF, 1);
        initText(fourthNode, 24, 0xFFFFFFFF, 1);
        initText(fifthNode, 22, 0xFFFFFFFF, 1);
        initText(sixthNode, 18, 0xFFFFFFFF, 1);
        firstDrawable.setDrawable(new ColorDrawable(0x99000000));
        thirdDrawable.setDrawable(new ColorDrawable(0xFFFF6A00));
        fourthDrawable.setDrawable(new ColorDrawable(0xFF2E7DFF));
        setElementsVisible(true, true, false, false, false, false, false);
    }

    // ---- texts ----

    public void setMainText(CharSequence text) {
        firstNode.setText(text);
        requestLayout();
    }

    public void setSecondaryText(String text) {
        secondNode.setText(text);
        requestLayout();
    }

    /** The label line above the main text. */
    public void setLabelText(CharSequence text) {
        thirdNode.setText(text);
        requestLayout();
    }

    /** The title line (the poster's first subtitle) above the label. */
    public void setTitleSpan(CharSequence text) {
        fourthNode.setText(text);
        requestLayout();
    }

    /** The text at the top right corner. */
    public void setCornerText(CharSequence text) {
        fifthNode.setText(text);
        requestLayout();
    }

    /** 1: the main text carries the secondary text on its line; 2: the secondary text has its own. */
    public void setTextMode(int mode) {
        textMode = mode;
        secondNode.setVisible(mainVisible && textMode != 1);
        requestLayout();
    }

    /**
     * Shows the elements: the label line, the main line (with the secondary line, see
     * setTextMode), the selected marks at the main and the alternate corner, the title line, the
     * corner text and the price offer's countdown.
     */
    public void setElementsVisible(boolean label, boolean main, boolean selected, boolean selectedAlt, boolean title,
                                   boolean corner, boolean price) {
        thirdNode.setVisible(label);
        mainVisible = main;
        firstNode.setVisible(main);
        secondNode.setVisible(main && textMode != 1);
        thirdDrawable.setVisible(selected);
        fourthDrawable.setVisible(selectedAlt);
        fourthNode.setVisible(title);
        fifthNode.setVisible(corner);
        countdownCanvas.setVisible(price);
        requestLayout();
    }

    // ---- background and badge ----

    /** The element that shows the card's background; an image request loads into it. */
    public DrawableElement getBackgroundCanvas() {
        return canvasDrawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        canvasDrawable.setDrawable(drawable);
    }

    /** The badge's text at the top left; empty hides the badge. */
    public void setBadgeText(CharSequence text) {
        sixthNode.setText(text);
        boolean visible = text != null && text.length() > 0;
        sixthNode.setVisible(visible);
        secondDrawable.setVisible(visible);
        if (!visible) {
            secondDrawable.setDrawable(null);
        }
        requestLayout();
    }

    /** The element that shows the badge's icon; an image request loads into it. */
    public DrawableElement getBadgeCanvas() {
        return secondDrawable;
    }

    /** The badge's icon, drawn at the size given (the drawable's own size where it is 0). */
    public void setBadgeIcon(Drawable drawable, int width, int height) {
        secondDrawable.setDrawable(drawable);
        badgeIconWidth = width > 0 ? width : secondDrawable.getDrawableWidth();
        badgeIconHeight = height > 0 ? height : secondDrawable.getDrawableHeight();
        requestLayout();
    }

    // ---- countdown and focus ----

    /** Whether this card shows countdowns at all. */
    public boolean isCountdownEnabled() {
        return countdownEnabled;
    }

    /** Shows the countdown's bar. */
    public void setCountdownInfo(CountdownInfo info) {
        countdownCanvas.setCountdown(info);
        setCountdownVisible(info != null);
    }

    public CountdownCanvas getCountdown() {
        return countdownCanvas;
    }

    public void setCountdownVisible(boolean visible) {
        countdownCanvas.setVisible(visible);
    }

    /** Whether the card shows its focused look when it gains focus. */
    public boolean isFocusEffectEnabled() {
        return focusEffectEnabled;
    }

    public void setFocusEffect(boolean focused) {
        setFocusState(focused);
    }

    /** The countdown's bar; it blinks in the last loop interval before its end. */
    public static class CountdownCanvas extends PosterTextBellowPicComponent.CountdownCanvas {
        /** The time (ms) before the end from which the bar blinks. */
        public void setLoopInterval(int interval) {
            setBlinkTime(interval);
        }
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        canvasDrawable.setDesignRect(0, 0, w, h);
        countdownCanvas.setDesignRect(0, h - COUNTDOWN_HEIGHT, w, h);
        // The text lines stack up from the foot; hidden or empty ones take no room.
        int bottom = h - COUNTDOWN_HEIGHT - 8;
        for (HiveNode node : new HiveNode[]{secondNode, firstNode, thirdNode, fourthNode}) {
            node.setMaxWidth(Math.max(0, w - 2 * PADDING));
            int lineHeight = !node.isVisible() || node.getText().length() == 0 ? 0 : node.getTextHeight();
            node.setDesignRect(PADDING, bottom - lineHeight, w - PADDING, bottom);
            bottom -= lineHeight == 0 ? 0 : lineHeight + LINE_GAP;
        }
        firstDrawable.setDesignRect(0, Math.min(h, bottom - 8), w, h);
        int iconWidth = secondDrawable.hasDrawable() ? badgeIconWidth : 0;
        secondDrawable.setDesignRect(8, 8, 8 + iconWidth, 8 + badgeIconHeight);
        int badgeLeft = 8 + iconWidth + (iconWidth > 0 ? 4 : 0);
        sixthNode.setDesignRect(badgeLeft, 8, w / 2, 8 + sixthNode.getTextHeight());
        fifthNode.setMaxWidth(Math.max(0, w / 2 - 8));
        fifthNode.setDesignRect(w / 2, 8, w - 8, 8 + fifthNode.getTextHeight());
        thirdDrawable.setDesignRect(8, h - COUNTDOWN_HEIGHT - MARK_SIZE - 8, 8 + MARK_SIZE, h - COUNTDOWN_HEIGHT - 8);
        fourthDrawable.setDesignRect(w - 8 - MARK_SIZE, h - COUNTDOWN_HEIGHT - MARK_SIZE - 8, w - 8,
                h - COUNTDOWN_HEIGHT - 8);
    }
}
