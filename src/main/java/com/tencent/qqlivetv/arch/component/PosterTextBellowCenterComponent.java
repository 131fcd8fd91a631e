package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextBellowCenterComponent extends PosterComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    HiveNode fifthNode;
    HiveNode sixthNode;

    /** The height of the text area under the picture. */
    private static final int TEXT_AREA_HEIGHT = 100;

    @Override
    public void onCreate() {
        super.onCreate();
        // firstDrawable is the background under the whole card; the texts sit centred under the
        // picture: firstNode the main text, secondNode the secondary text, thirdNode the extra
        // text (actor and extra). secondDrawable marks a VIP tag; fourthNode and fifthNode are the
        // luping tags of the main and the alternate corner.
        addElementBefore(posterImage, firstDrawable);
        addElement(firstNode, secondNode, thirdNode, secondDrawable, fourthNode, fifthNode);
        initText(firstNode, 28, 0xFFFFFFFF, 1);
        initText(secondNode, 22, 0x99FFFFFF, 1);
        initText(thirdNode, 22, 0xFFFFFFFF, 1);
        initText(fourthNode, 20, 0xFFFFFFFF, 1);
        initText(fifthNode, 20, 0xFFFFFFFF, 1);
        for (HiveNode node : new HiveNode[]{firstNode, secondNode, thirdNode}) {
            node.setGravity(Gravity.CENTER_HORIZONTAL);
        }
        setTagFlags(false, false, false, false);
    }

    public void setMainText(String text) {
        firstNode.setText(text);
        requestLayout();
    }

    public void setSecondaryText(String text) {
        secondNode.setText(text);
        requestLayout();
    }

    public void setExtraText(CharSequence text) {
        thirdNode.setText(text);
        requestLayout();
    }

    /** The element that shows the card's background; an image request loads into it. */
    public DrawableElement getBackgroundCanvas() {
        return firstDrawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        firstDrawable.setDrawable(drawable);
    }

    /** Shows the luping and VIP tags of the main corner and of the alternate corner. */
    public void setTagFlags(boolean luping, boolean vip, boolean lupingAlt, boolean vipAlt) {
        fourthNode.setVisible(luping);
        fifthNode.setVisible(lupingAlt);
        secondDrawable.setVisible(vip || vipAlt);
        requestLayout();
    }

    @Override
    protected int getPicHeight() {
        return Math.max(0, getHeight() - TEXT_AREA_HEIGHT);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        firstDrawable.setDesignRect(0, 0, w, getHeight());
        int top = getPicHeight() + 8;
        for (HiveNode node : new HiveNode[]{firstNode, secondNode, thirdNode}) {
            node.setDesignRect(8, top, w - 8, top + node.getTextHeight());
            top += node.getTextHeight() + 2;
        }
        fourthNode.setDesignRect(8, 8, w / 2, 8 + fourthNode.getTextHeight());
        fifthNode.setGravity(Gravity.END);
        fifthNode.setDesignRect(w / 2, 8, w - 8, 8 + fifthNode.getTextHeight());
        secondDrawable.setDesignRect(w - 72, 0, w, 36);
    }
}
