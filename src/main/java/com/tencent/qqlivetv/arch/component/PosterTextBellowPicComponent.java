package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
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
    public com.lanvenex.video.hive.element.DrawableElement getPicCanvas() {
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
        for (HiveNode node : new HiveNode[]{firstNode, secondNode, thirdNode, fourthNode, fifthNode}) {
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
    }
}
