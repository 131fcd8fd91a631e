package com.tencent.qqlivetv.arch.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import com.lanvenex.video.data.jce.tvVideoSuper.CountdownInfo;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasDrawable;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextBellowPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    DrawableElement secondDrawable;
    HiveNode fourthNode;
    HiveNode fifthNode;
    HiveNode sixthNode;
    HiveNode seventhNode;
    HiveNode eighthNode;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    DrawableElement fifthDrawable;
    DrawableElement sixthDrawable;
    HiveNode ninthNode;
    HiveNode tenthNode;
    CanvasDrawable canvasDrawable;

    /** The space the text lines under the picture take, and the gap above them. */
    private static final int TEXT_AREA_HEIGHT = 120;
    private static final int LINE_GAP = 4;

    private int textPadding = 12;

    /** The height of the countdown bar at the picture's foot. */
    private static final int PROGRESS_HEIGHT = 6;

    // Elements of the highlight, top tag, corner and countdown looks (see the second
    // PosterTextBellowPicViewModel); the component makes them itself.
    private final ModeTextCanvas extraTextCanvas = new ModeTextCanvas();
    private final ModeDrawableCanvas extraTextBackgroundCanvas = new ModeDrawableCanvas();
    private final ModeDrawableCanvas cornerCanvas = new ModeDrawableCanvas();
    private final ModeDrawableCanvas roundCornerCanvas = new ModeDrawableCanvas();
    private final DrawableElement topImageCanvas = DrawableElement.create();
    private final ModeTextCanvas topTextCanvas = new ModeTextCanvas();
    private final DrawableElement topIconCanvas = DrawableElement.create();
    private final CountdownCanvas progressCanvas = new CountdownCanvas();
    private int titleMaxLines = 2;
    private int focusTitleMaxLines = -1;
    private int tagWidth;
    private String topImageUrl = "";
    private boolean countdownEnabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Under the picture: the main text (firstNode), the second title (secondNode), the sub
        // text (thirdNode), the third text (fourthNode) and the score line (fifthNode). The badges
        // are secondDrawable (VIP), thirdDrawable (pay), fourthDrawable and fifthDrawable (the
        // alternate VIP and pay), sixthDrawable (same source); sixthNode and seventhNode are the
        // third and seventh badge.
        addElement(firstNode, secondNode, thirdNode, fourthNode, fifthNode, secondDrawable, thirdDrawable,
                fourthDrawable, fifthDrawable, sixthDrawable, sixthNode, seventhNode);
        initText(firstNode, 28, 0xFFFFFFFF, 2);
        initText(secondNode, 24, 0x99FFFFFF, 2);
        initText(thirdNode, 22, 0x99FFFFFF, 1);
        initText(fourthNode, 22, 0xFFB3B3B3, 1);
        initText(fifthNode, 22, 0xFFFFFFFF, 1);
        initText(sixthNode, 18, 0xFFFFFFFF, 1);
        initText(seventhNode, 18, 0xFFFFFFFF, 1);
        setBadges(false, false, false, false, false, false, false);
        // The background (canvasDrawable) lies under the whole card; the highlight title shows
        // highlighted unfocused (eighthNode) and plain focused (ninthNode); tenthNode is the
        // focused secondary text.
        addElementBefore(posterImage, canvasDrawable);
        addElement(eighthNode, ninthNode, tenthNode, extraTextBackgroundCanvas, extraTextCanvas, cornerCanvas,
                roundCornerCanvas, progressCanvas, topImageCanvas, topIconCanvas, topTextCanvas);
        setUnFocusElement(eighthNode);
        setFocusedElement(ninthNode, tenthNode);
        initText(eighthNode, 28, 0xFFFFFFFF, 1);
        initText(ninthNode, 28, 0xFFFFFFFF, 1);
        initText(tenthNode, 24, 0x99FFFFFF, 2);
        initText(extraTextCanvas, 22, 0xFFFFFFFF, 1);
        initText(topTextCanvas, 20, 0xFFFFFFFF, 1);
        // Corners show once a corner picture comes (see setVisibleMode); the extra text shows
        // while the card is not focused.
        cornerCanvas.setVisibleMode(0);
        roundCornerCanvas.setVisibleMode(0);
        extraTextCanvas.setVisibleMode(VISIBLE_UNFOCUSED);
        extraTextBackgroundCanvas.setVisibleMode(VISIBLE_UNFOCUSED);
        extraTextBackgroundCanvas.setDrawable(new ColorDrawable(0x99000000));
        topImageCanvas.setVisible(false);
        topIconCanvas.setVisible(false);
        setTopTagVisible(false);
        setProgressVisible(false);
    }

    // ---- the title, secondary and extra texts ----

    public void setTitle(CharSequence title) {
        setMainText(title);
    }

    /** The highlight title: plain while focused, highlighted otherwise. */
    public void setHighlightTitle(String plain, CharSequence highlighted) {
        eighthNode.setText(highlighted);
        ninthNode.setText(plain);
        requestLayout();
    }

    public void setTitleMaxLines(int lines) {
        titleMaxLines = lines;
        applyTitleLines();
    }

    /** The title's lines while focused; by default as many as unfocused. */
    public void setFocusTitleMaxLines(int lines) {
        focusTitleMaxLines = lines;
        applyTitleLines();
    }

    private void applyTitleLines() {
        firstNode.setMaxLines(isFocused() && focusTitleMaxLines > 0 ? focusTitleMaxLines : titleMaxLines);
        requestLayout();
    }

    public void setTitleColor(int color) {
        setMainTextColor(color);
        eighthNode.setTextColor(color);
        ninthNode.setTextColor(color);
    }

    public void setSecondaryText(String text) {
        secondNode.setText(text);
        requestLayout();
    }

    /** The secondary text while focused; it takes the unfocused one's place then. */
    public void setFocusSecondaryText(String text) {
        tenthNode.setText(text);
        addUnfocusedElements(false, secondNode);
        requestLayout();
    }

    public void setSecondaryTextColor(int color) {
        secondNode.setTextColor(color);
        tenthNode.setTextColor(color);
    }

    /** The extra text, drawn on its background at the picture's foot. */
    public void setExtraText(CharSequence text) {
        extraTextCanvas.setText(text);
        requestLayout();
    }

    public ModeTextCanvas getExtraTextCanvas() {
        return extraTextCanvas;
    }

    public ModeDrawableCanvas getExtraTextBackgroundCanvas() {
        return extraTextBackgroundCanvas;
    }

    // ---- background, top tag and corners ----

    /** The element that shows the card's background; an image request loads into it. */
    public DrawableElement getBackgroundCanvas() {
        return canvasDrawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        canvasDrawable.setDrawable(drawable);
    }

    /** The width of the picture tag at the top right, which the top tag keeps clear of. */
    public void setTagWidth(int width) {
        tagWidth = width;
        requestLayout();
    }

    /** The top tag's picture; empty hides it. */
    public void setTopImageUrl(String url) {
        topImageUrl = url == null ? "" : url;
        topImageCanvas.setVisible(!topImageUrl.isEmpty());
        requestLayout();
    }

    public DrawableElement getTopImageCanvas() {
        return topImageCanvas;
    }

    public void setTopImageDrawable(Drawable drawable) {
        topImageCanvas.setDrawable(drawable);
    }

    public void setTopText(String text) {
        topTextCanvas.setText(text);
        requestLayout();
    }

    public ModeTextCanvas getTopTextCanvas() {
        return topTextCanvas;
    }

    /** Shows or hides the top tag's text (its picture follows setTopImageUrl). */
    public void setTopTagVisible(boolean visible) {
        topTextCanvas.setVisibleMode(visible ? VISIBLE_ALWAYS : 0);
    }

    /** The icon beside the top tag. */
    public DrawableElement getTopIconCanvas() {
        return topIconCanvas;
    }

    public ModeDrawableCanvas getCornerCanvas() {
        return cornerCanvas;
    }

    public void setCornerDrawable(Drawable drawable) {
        cornerCanvas.setDrawable(drawable);
    }

    /** The corner picture drawn over the picture's rounded corner. */
    public ModeDrawableCanvas getRoundCornerCanvas() {
        return roundCornerCanvas;
    }

    public void setRoundCornerDrawable(Drawable drawable) {
        roundCornerCanvas.setDrawable(drawable);
    }

    /** Shows the tags: top-left luping and VIP, top-right luping, bottom-right luping and VIP, a
     * sixth, and the VIP countdown tag; they take the badge places (see setBadges). */
    public void setTagFlags(boolean lupingTL, boolean vipTL, boolean lupingTR, boolean lupingBR, boolean vipBR,
                            boolean sixth, boolean vipDown) {
        setBadges(lupingTL, vipTL, lupingTR, lupingBR, vipBR, sixth, vipDown);
    }

    // ---- countdown ----

    /** Whether this card shows countdowns at all. */
    public boolean isCountdownEnabled() {
        return countdownEnabled;
    }

    /** Shows the countdown's bar. */
    public void setCountdownInfo(CountdownInfo info) {
        progressCanvas.setCountdown(info);
        setProgressVisible(info != null);
    }

    public CountdownCanvas getProgressCanvas() {
        return progressCanvas;
    }

    public void setProgressVisible(boolean visible) {
        progressCanvas.setVisible(visible);
    }

    @Override
    protected void onFocusChanged(boolean focused) {
        super.onFocusChanged(focused);
        applyTitleLines();
        for (Element element : new Element[]{extraTextCanvas, extraTextBackgroundCanvas, cornerCanvas,
                roundCornerCanvas, topTextCanvas}) {
            ((VisibleMode) element).applyVisibleMode(focused);
        }
    }

    /** Shown while the card is not focused (low bits) and while it is (high bits); 0xCC both. */
    public static final int VISIBLE_UNFOCUSED = 0x0C;
    public static final int VISIBLE_FOCUSED = 0xC0;
    public static final int VISIBLE_ALWAYS = VISIBLE_UNFOCUSED | VISIBLE_FOCUSED;

    /** An element shown in the focus states its visible mode names. */
    interface VisibleMode {
        void applyVisibleMode(boolean focused);
    }

    private static boolean isShownIn(int mode, boolean focused) {
        return (mode & (focused ? VISIBLE_FOCUSED : VISIBLE_UNFOCUSED)) != 0;
    }

    /** A picture element with a visible mode. */
    public static class ModeDrawableCanvas extends DrawableElement implements VisibleMode {
        private int visibleMode = VISIBLE_ALWAYS;

        public void setVisibleMode(int mode) {
            visibleMode = mode;
            applyVisibleMode(getComponent() != null && getComponent().isFocused());
        }

        @Override
        public void applyVisibleMode(boolean focused) {
            setVisible(isShownIn(visibleMode, focused));
        }
    }

    /** A text element with a visible mode; a disabled one is drawn faded. */
    public static class ModeTextCanvas extends HiveNode implements VisibleMode {
        private int visibleMode = VISIBLE_ALWAYS;

        public void setVisibleMode(int mode) {
            visibleMode = mode;
            applyVisibleMode(getComponent() != null && getComponent().isFocused());
        }

        @Override
        public void applyVisibleMode(boolean focused) {
            setVisible(isShownIn(visibleMode, focused));
        }

        public void setEnabled(boolean enabled) {
            setAlpha(enabled ? 255 : 128);
        }
    }

    /**
     * The countdown's bar: the share of the countdown still to run. In its last blink time it
     * blinks, once a second.
     */
    public static class CountdownCanvas extends Element {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private CountdownInfo countdown;
        private int blinkTime;

        public void setCountdown(CountdownInfo countdown) {
            this.countdown = countdown;
            invalidate();
        }

        /** The time (ms) before the end from which the bar blinks. */
        public void setBlinkTime(int blinkTime) {
            this.blinkTime = blinkTime;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (countdown == null || countdown.endTime <= countdown.startTime) {
                return;
            }
            long total = (countdown.endTime - countdown.startTime) * 1000;
            long left = Math.max(0, Math.min(total, countdown.endTime * 1000 - System.currentTimeMillis()));
            paint.setColor(0x33FFFFFF);
            canvas.drawRect(mDesignRect, paint);
            if (left < blinkTime && SystemClock.uptimeMillis() / 500 % 2 == 1) {
                paint.setColor(0x00000000);
            } else {
                paint.setColor(0xFFFF6A00);
            }
            float right = mDesignRect.left + mDesignRect.width() * (float) left / total;
            canvas.drawRect(mDesignRect.left, mDesignRect.top, right, mDesignRect.bottom, paint);
            View view = getComponent() == null ? null : getComponent().getView();
            if (view != null && left > 0) {
                view.postInvalidateDelayed(left < blinkTime ? 500 : 1000);
            }
        }
    }

    /** The left and right padding of the text lines. */
    public void setTextPadding(int padding) {
        textPadding = padding;
        requestLayout();
    }

    public void setMainText(CharSequence text) {
        firstNode.setText(text);
        requestLayout();
    }

    /** The main text with its highlights; plain is the same text without them. */
    public void setMainRichText(String plain, CharSequence rich) {
        setMainText(rich != null ? rich : plain);
    }

    public void setMainTextLines(int lines) {
        firstNode.setMaxLines(lines);
        requestLayout();
    }

    public void setMainTextColor(int color) {
        firstNode.setTextColor(color);
    }

    public void setSecondTitle(String text) {
        secondNode.setText(text);
        requestLayout();
    }

    public void setSecondTitleRichText(CharSequence text) {
        secondNode.setText(text);
        requestLayout();
    }

    public void setSecondTitleLines(int lines) {
        secondNode.setMaxLines(lines);
        requestLayout();
    }

    public void setSecondTitleColor(int color) {
        secondNode.setTextColor(color);
    }

    public void setSubText(String text) {
        thirdNode.setText(text);
        requestLayout();
    }

    public void setThirdText(String text) {
        fourthNode.setText(text);
        requestLayout();
    }

    /** The third text with its highlights; plain is the same text without them. */
    public void setThirdRichText(String plain, CharSequence rich) {
        fourthNode.setText(rich != null ? rich : plain);
        requestLayout();
    }

    public void setThirdTextColor(int color) {
        fourthNode.setTextColor(color);
    }

    public void setScoreText(CharSequence text) {
        fifthNode.setText(text);
        requestLayout();
    }

    /** The element that shows the card's picture; an image request loads into it. */
    public DrawableElement getPicCanvas() {
        return posterImage;
    }

    public void setPicDrawable(Drawable drawable) {
        posterImage.setDrawable(drawable);
    }

    /** Animated pictures run only while the card is shown to the user. */
    public void setVisibleToUser(boolean visible) {
        posterImage.setAnimationEnabled(visible);
    }

    /** Shows the badges: VIP, pay, third, alternate VIP, alternate pay, same source, seventh. */
    public void setBadges(boolean vip, boolean pay, boolean third, boolean vipAlt, boolean payAlt,
                          boolean sameSource, boolean seventh) {
        secondDrawable.setVisible(vip);
        thirdDrawable.setVisible(pay);
        sixthNode.setVisible(third);
        fourthDrawable.setVisible(vipAlt);
        fifthDrawable.setVisible(payAlt);
        sixthDrawable.setVisible(sameSource);
        seventhNode.setVisible(seventh);
    }

    @Override
    protected int getPicHeight() {
        return Math.max(0, getHeight() - TEXT_AREA_HEIGHT);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int top = getPicHeight() + 8;
        // The highlight title, when there is one, is the first line, above the title.
        eighthNode.setMaxWidth(Math.max(0, w - 2 * textPadding));
        ninthNode.setMaxWidth(Math.max(0, w - 2 * textPadding));
        for (HiveNode node : new HiveNode[]{eighthNode, firstNode, secondNode, thirdNode, fourthNode, fifthNode}) {
            node.setMaxWidth(Math.max(0, w - 2 * textPadding));
            int h = node.getText().length() == 0 ? 0 : node.getTextHeight();
            node.setDesignRect(textPadding, top, w - textPadding, top + h);
            top += h == 0 ? 0 : h + LINE_GAP;
        }
        // The badges: the main corner's at the top left, the alternate ones at the top right.
        secondDrawable.setDesignRect(0, 0, 72, 36);
        thirdDrawable.setDesignRect(0, 0, 72, 36);
        sixthNode.setDesignRect(8, 40, w / 2, 40 + sixthNode.getTextHeight());
        fourthDrawable.setDesignRect(w - 72, 0, w, 36);
        fifthDrawable.setDesignRect(w - 72, 0, w, 36);
        sixthDrawable.setDesignRect(w - 72, 40, w, 76);
        seventhNode.setDesignRect(w / 2, 40, w - 8, 40 + seventhNode.getTextHeight());
        int picHeight = getPicHeight();
        canvasDrawable.setDesignRect(0, 0, w, getHeight());
        progressCanvas.setDesignRect(0, picHeight - PROGRESS_HEIGHT, w, picHeight);
        int extraTop = picHeight - PROGRESS_HEIGHT - extraTextCanvas.getTextHeight() - 8;
        if (extraTextCanvas.getText().length() == 0) {
            extraTextBackgroundCanvas.setDesignRect(0, 0, 0, 0);
        } else {
            extraTextBackgroundCanvas.setDesignRect(0, extraTop - 4, w, picHeight - PROGRESS_HEIGHT);
        }
        extraTextCanvas.setDesignRect(textPadding, extraTop, w - textPadding, extraTop + extraTextCanvas.getTextHeight());
        cornerCanvas.setDesignRect(w - 72, 0, w, 72);
        roundCornerCanvas.setDesignRect(0, 0, 72, 72);
        // The top tag: its round picture, the icon and the text, clear of the top-right tag.
        int tagHeight = Math.max(32, topTextCanvas.getTextHeight());
        topImageCanvas.setDesignRect(8, 8, 8 + tagHeight, 8 + tagHeight);
        int left = topImageCanvas.isVisible() ? 12 + tagHeight : 8;
        topIconCanvas.setDesignRect(left, 8 + (tagHeight - 16) / 2, left + 16, 8 + (tagHeight + 16) / 2);
        left += topIconCanvas.isVisible() ? 20 : 0;
        topTextCanvas.setDesignRect(left, 8, Math.max(left, w - tagWidth - 8), 8 + tagHeight);
        // The plain highlight title and the focused secondary text take the places of their
        // unfocused forms.
        ninthNode.setDesignRect(eighthNode.getDesignRect());
        tenthNode.setDesignRect(textPadding, secondNode.getDesignRect().top, w - textPadding,
                secondNode.getDesignRect().top + tenthNode.getTextHeight());
    }
}
