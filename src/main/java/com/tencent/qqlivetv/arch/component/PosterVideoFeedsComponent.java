package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerNode;
import com.lanvenex.video.hive.element.ShapeNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class PosterVideoFeedsComponent extends TVBaseComponent {
    DrawableElement firstDrawable;
    ShapeNode shapeNode;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    HiveNode firstNode;
    HiveNode secondNode;
    HiveNode thirdNode;
    LayerNode layerNode;
    HiveNode fourthNode;

    /** Width given to the title and subtitle; 0 lets them take the card's width. */
    private int mTextWidth;

    @Override
    public void onCreate() {
        super.onCreate();
        // firstDrawable is the poster, secondDrawable the cover drawn over it, firstNode the
        // title and secondNode the subtitle under the picture.
        addElement(firstDrawable, secondDrawable, firstNode, secondNode);
        for (HiveNode node : new HiveNode[]{firstNode, secondNode}) {
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
        }
        firstNode.setTextSize(28);
        firstNode.setTextColor(0xFFFFFFFF);
        secondNode.setTextSize(24);
        secondNode.setTextColor(0x99FFFFFF);
    }

    public void setTextWidth(int width) {
        mTextWidth = width;
        if (firstNode != null) {
            firstNode.setMaxWidth(width);
            secondNode.setMaxWidth(width);
        }
        requestLayout();
    }

    public void setTitle(String title) {
        firstNode.setText(title);
        requestLayout();
    }

    public void setSubtitle(String subtitle) {
        secondNode.setText(subtitle);
        requestLayout();
    }

    /** The element that shows the poster; an image request loads into it. */
    public DrawableElement getPosterCanvas() {
        return firstDrawable;
    }

    public void setPosterDrawable(Drawable drawable) {
        firstDrawable.setDrawable(drawable);
    }

    /** The element that shows the cover over the poster; an image request loads into it. */
    public DrawableElement getCoverCanvas() {
        return secondDrawable;
    }

    public void setCoverDrawable(Drawable drawable) {
        secondDrawable.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        // The picture fills the card above the two text lines.
        int textTop = getHeight() - firstNode.getTextHeight() - secondNode.getTextHeight() - 24;
        firstDrawable.setDesignRect(0, 0, w, textTop);
        secondDrawable.setDesignRect(0, 0, w, textTop);
        int textWidth = mTextWidth > 0 ? Math.min(mTextWidth, w) : w;
        int top = textTop + 12;
        firstNode.setDesignRect(0, top, textWidth, top + firstNode.getTextHeight());
        top += firstNode.getTextHeight() + 4;
        secondNode.setDesignRect(0, top, textWidth, top + secondNode.getTextHeight());
    }
}
