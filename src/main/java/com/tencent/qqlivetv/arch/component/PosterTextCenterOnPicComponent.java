package com.tencent.qqlivetv.arch.component;

import android.view.Gravity;

import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextCenterOnPicComponent extends PosterComponent {
    DrawableElement firstDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    DrawableElement secondDrawable;
    HiveNode fourthNode;
    HiveNode fifthNode;
    private boolean vipAtLeft;

    @Override
    public void onCreate() {
        super.onCreate();
        // firstDrawable shades the picture under the text; firstNode is the main text, thirdNode
        // the same text in its focused form, secondNode the secondary text. secondDrawable marks
        // the VIP tag; fourthNode and fifthNode are the luping tags of the two top corners.
        addElement(firstDrawable, firstNode, thirdNode, secondNode, secondDrawable, fourthNode, fifthNode);
        setUnFocusElement(firstNode);
        setFocusedElement(thirdNode);
        initText(firstNode, 28, 0xFFFFFFFF, 1);
        initText(thirdNode, 28, 0xFFFFFFFF, 2);
        initText(secondNode, 22, 0x99FFFFFF, 1);
        initText(fourthNode, 20, 0xFFFFFFFF, 1);
        initText(fifthNode, 20, 0xFFFFFFFF, 1);
        setTagFlags(false, false, false, false);
    }

    public void setMainText(String text) {
        firstNode.setText(text);
        requestLayout();
    }

    public void setFocusMainText(String text) {
        thirdNode.setText(text);
        requestLayout();
    }

    public void setSecondaryText(String text) {
        secondNode.setText(text);
        requestLayout();
    }

    /** Shows the luping and VIP tags of the top right (TR) and top left (TL) corners. */
    public void setTagFlags(boolean lupingTR, boolean lupingTL, boolean vipTR, boolean vipTL) {
        fifthNode.setVisible(lupingTR);
        fourthNode.setVisible(lupingTL);
        secondDrawable.setVisible(vipTR || vipTL);
        vipAtLeft = vipTL && !vipTR;
        requestLayout();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        // The texts are centred on the picture's lower half.
        firstDrawable.setDesignRect(0, h / 2, w, h);
        int top = h - 16 - secondNode.getTextHeight();
        secondNode.setDesignRect(16, top, w - 16, h - 16);
        secondNode.setGravity(Gravity.CENTER_HORIZONTAL);
        for (HiveNode node : new HiveNode[]{firstNode, thirdNode}) {
            node.setGravity(Gravity.CENTER_HORIZONTAL);
            node.setDesignRect(16, top - 4 - node.getTextHeight(), w - 16, top - 4);
        }
        fourthNode.setDesignRect(8, 8, w / 2, 8 + fourthNode.getTextHeight());
        fifthNode.setGravity(Gravity.END);
        fifthNode.setDesignRect(w / 2, 8, w - 8, 8 + fifthNode.getTextHeight());
        secondDrawable.setDesignRect(vipAtLeft ? 0 : w - 72, 0, vipAtLeft ? 72 : w, 36);
    }
}
