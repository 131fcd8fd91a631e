package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.canvas.CanvasNode;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterTextOnPicPlayerComponent extends PosterComponent {
    HiveNode firstNode;
    DrawableElement firstDrawable;
    HiveNode secondNode;
    HiveNode thirdNode;
    HiveNode fourthNode;
    DrawableElement secondDrawable;
    CanvasNode canvasNode;

    /** The share of the card's height that the mask and the focused texts take at its foot. */
    private static final float MASK_SHARE = 0.45f;

    @Override
    public void onCreate() {
        super.onCreate();
        // Unfocused, the card shows the poster with the main text (fourthNode) at its foot.
        // Focused, a mask (firstDrawable) carries the title, subtitle and third title (firstNode,
        // secondNode, thirdNode). secondDrawable is the luping tag; canvasNode frames the player
        // area while the player shows through the card.
        addElement(canvasNode, firstDrawable, firstNode, secondNode, thirdNode, fourthNode, secondDrawable);
        setUnFocusElement(fourthNode);
        setFocusedElement(firstDrawable, firstNode, secondNode, thirdNode);
        initText(firstNode, 32, 0xFFFFFFFF, 1);
        initText(secondNode, 24, 0xCCFFFFFF, 1);
        initText(thirdNode, 22, 0x99FFFFFF, 1);
        initText(fourthNode, 28, 0xFFFFFFFF, 1);
        canvasNode.setVisible(false);
        secondDrawable.setVisible(false);
    }

    public void setTitle(String title) {
        firstNode.setText(title);
        requestLayout();
    }

    public void setSubtitle(String subtitle) {
        secondNode.setText(subtitle);
        requestLayout();
    }

    /** The third line; as actors it is the names of the cast, drawn as the quietest line. */
    public void setThirdTitle(String thirdTitle, boolean asActors) {
        thirdNode.setText(thirdTitle);
        thirdNode.setTextColor(asActors ? 0x99FFFFFF : 0xCCFFFFFF);
        requestLayout();
    }

    /** The colour of the mask under the focused texts. */
    public void setMaskColor(int color) {
        firstDrawable.setDrawable(new ColorDrawable(color));
    }

    public void setTagVisible(boolean visible) {
        secondDrawable.setVisible(visible);
    }

    public void setMainText(String text) {
        fourthNode.setText(text);
        requestLayout();
    }

    /** The player draws its frames now: the poster steps aside so the player shows through. */
    public void attachPlayerView(View rootView) {
        posterImage.setVisible(false);
        canvasNode.setVisible(true);
        invalidate();
    }

    /** The player stopped drawing: the poster shows again. */
    public void detachPlayerView() {
        posterImage.setVisible(true);
        canvasNode.setVisible(false);
        invalidate();
    }

    /** The view the player is anchored to: the card's own view. */
    public View getPlayerArea() {
        return getView();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        canvasNode.setDesignRect(0, 0, w, h);
        firstDrawable.setDesignRect(0, (int) (h * (1 - MASK_SHARE)), w, h);
        int bottom = h - 16;
        for (HiveNode node : new HiveNode[]{thirdNode, secondNode, firstNode}) {
            node.setDesignRect(24, bottom - node.getTextHeight(), w - 24, bottom);
            bottom -= node.getTextHeight() + 6;
        }
        fourthNode.setDesignRect(16, h - 16 - fourthNode.getTextHeight(), w - 16, h - 16);
        secondDrawable.setDesignRect(0, 0, 72, 36);
    }
}
