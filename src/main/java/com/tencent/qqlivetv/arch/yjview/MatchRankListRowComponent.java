/*
 * Draws one 60-high row of a match ranking table, as a background mask, an icon and three
 * single-line text cells. setRowData stores the row's width mode, colours the three cells and
 * fills them from the items, then asks for layout. onLayout picks the background width from that
 * stored mode and places every element at fixed design positions. The icon stays hidden until
 * setIconVisible(true), and getIconCanvas hands its element out for an image load.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.data.jce.match.MatchRankItem;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.TextElement;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

import java.util.ArrayList;

/**
 * One row of a match ranking list: a background, an icon (a team's logo) and the row's texts,
 * the first as the rank, the second as the name and the rest as the figures.
 */
public class MatchRankListRowComponent extends TVBaseComponent {
    TextElement text;
    HiveNode firstNode;
    HiveNode secondNode;
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;

    private boolean wide = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Adds the mask first and the text cells after the icon, in the order the elements are
        // registered.
        addElement(secondDrawable, firstDrawable, firstNode, secondNode, text);
        secondDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_focus_title_mask_normal));
        // The icon starts hidden, so a row whose logo never loads shows an empty gap rather than a
        // stale picture.
        firstDrawable.setVisible(false);
        int white = DrawableGetter.getColor(R.color.arch_text_title);
        // All three text cells share the same 28 size, single line and end ellipsis, so their text
        // heights match and one top value can serve each of them in onLayout.
        for (HiveNode node : new HiveNode[]{firstNode, secondNode, text}) {
            node.setTextSize(28f);
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
            node.setTextColor(white);
        }
    }

    /**
     * The element that shows the row's icon; an image request loads into it.
     */
    public DrawableElement getIconCanvas() {
        return firstDrawable;
    }

    public void setIconVisible(boolean visible) {
        firstDrawable.setVisible(visible);
    }

    public void setBackgroundAlpha(int alpha) {
        secondDrawable.setAlpha(alpha);
    }

    /**
     * Wide rows are the full-width form; a highlighted row shows its texts in the highlight colour.
     */
    public void setRowData(boolean wide, boolean highlight, ArrayList<MatchRankItem> items) {
        this.wide = wide;
        // The colour is set on every call, so a row reused after being highlighted goes back to
        // the title colour when highlight is false.
        int color = DrawableGetter.getColor(highlight ? R.color.arch_text_highlight : R.color.arch_text_title);
        firstNode.setTextColor(color);
        secondNode.setTextColor(color);
        text.setTextColor(color);
        // A null or short list leaves the cell empty instead of failing: with one item the name
        // cell gets "", and with none both cells do.
        firstNode.setText(items != null && items.size() > 0 ? items.get(0).text : "");
        secondNode.setText(items != null && items.size() > 1 ? items.get(1).text : "");
        StringBuilder rest = new StringBuilder();
        if (items != null) {
            // Items from index 2 on are joined with four spaces between them, e.g. texts ["1",
            // "Team", "10", "2"] give rank "1", name "Team" and figures "10    2"; with two items
            // or fewer the figures cell is empty.
            for (int i = 2; i < items.size(); i++) {
                if (rest.length() > 0) {
                    rest.append("    ");
                }
                rest.append(items.get(i).text);
            }
        }
        text.setText(rest.toString());
        // A new layout is needed because both the row width and the text heights can change with
        // the data.
        requestLayout();
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        // The width comes from the flag stored by setRowData, not from the width passed in, so the
        // row keeps its design size whatever its container offers.
        int w = wide ? 1430 : 1128;
        int h = 60;
        secondDrawable.setDesignRect(0, 0, w, h);
        // The icon is a 40x40 square, vertically centred in the 60-high row (10 above, 10 below).
        firstDrawable.setDesignRect(96, 10, 136, 50);
        // The rank cell's text height centres all three cells, e.g. a text height of 36 gives a
        // top of (60 - 36) / 2 = 12.
        int textTop = (h - firstNode.getTextHeight()) / 2;
        firstNode.setDesignRect(24, textTop, 88, textTop + firstNode.getTextHeight());
        secondNode.setDesignRect(148, textTop, 480, textTop + secondNode.getTextHeight());
        // The figures cell runs from x 500 to 24 short of the right edge, e.g. 500 to 1406 on a
        // wide row.
        text.setDesignRect(500, textTop, w - 24, textTop + text.getTextHeight());
    }
}
