/*
 * Draws a ranking card as a full-size poster with a rank text at the top left and a title over a
 * subtitle at the bottom. onCreate registers and styles only the poster, title, subtitle and rank;
 * the other declared elements get no setup or layout here. Each text setter requests a layout,
 * because the stacked positions depend on the measured text heights. getPosterCanvas hands out the
 * poster element for an image load.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.text.TextUtils;

import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 */
public class RankHPicComponent extends TVBaseComponent {
    LayerElement backgroundLayer;
    LayerElement focusLayer;
    DrawableElement posterDrawable;
    DrawableElement rankDrawable;
    DrawableElement markDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    HiveNode rankNode;
    EffectElement focusEffect;
    DrawableElement shadowDrawable;

    @Override
    public void onCreate() {
        super.onCreate();
        // The poster fills the card; the title and subtitle sit at its foot, the rank (the card's
        // extra text) at its top left.
        addElement(posterDrawable, titleNode, subtitleNode, rankNode);
        // Title and subtitle are single-line with an end ellipsis; the rank text gets neither
        // setting.
        for (HiveNode node : new HiveNode[]{titleNode, subtitleNode}) {
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
        }
        titleNode.setTextSize(28);
        subtitleNode.setTextSize(22);
        // An ARGB colour, white at alpha 0x99 (about 60%), so the subtitle reads dimmer than the
        // title.
        subtitleNode.setTextColor(0x99FFFFFF);
        rankNode.setTextSize(32);
    }

    public void setTitle(String title) {
        titleNode.setText(title);
        requestLayout();
    }

    public void setSubtitle(String subtitle) {
        subtitleNode.setText(subtitle);
        requestLayout();
    }

    public void setExtraText(String text) {
        rankNode.setText(text);
        requestLayout();
    }

    /** The element that shows the poster; an image request loads into it. */
    public DrawableElement getPosterCanvas() {
        return posterDrawable;
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        posterDrawable.setDesignRect(0, 0, w, h);
        // The rank sits 12 in from the sides and 8 from the top, with a height taken from its own
        // text.
        rankNode.setDesignRect(12, 8, w - 12, 8 + rankNode.getTextHeight());
        // The subtitle's bottom is 12 above the card's foot, e.g. a 230-high card with a 26-high
        // subtitle gives a top of 192.
        int top = h - 12 - subtitleNode.getTextHeight();
        subtitleNode.setDesignRect(16, top, w - 16, h - 12);
        // The title stacks upward from the subtitle with a 4 gap, e.g. a title height of 34 gives
        // a top of 192 - 38 = 154 and a bottom of 188.
        top -= titleNode.getTextHeight() + 4;
        titleNode.setDesignRect(16, top, w - 16, top + titleNode.getTextHeight());
    }
}
