/*
 * Draws a ranking menu item as a text over two full-size backgrounds, switched by a selected flag
 * and a focused flag. Each setter stores its flag and then calls updateState, which derives the
 * visibility of both backgrounds and the text colour from the two flags together. The caller
 * supplies the text size and line count, and layout centres the text vertically within a 24 inset.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A menu item of the movie ranking: its text over a background that marks the selected item and
 * another that shows while focused.
 */
public class MovieRankMenuItemComponent extends TVBaseComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    HiveNode node;

    private boolean menuSelected = false;
    private boolean menuFocused = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(firstDrawable, secondDrawable, node);
        firstDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_selected));
        secondDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        node.setEllipsize(TextUtils.TruncateAt.END);
        // Applies the initial state (neither flag set), so both backgrounds start hidden and the
        // text dimmed.
        updateState();
    }

    public void setText(String text, int textSize) {
        node.setText(text);
        // The size arrives as an int from the caller, and the new layout is requested after both
        // text and size are set.
        node.setTextSize(textSize);
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        node.setMaxLines(maxLines);
        requestLayout();
    }

    public void setMenuSelected(boolean selected) {
        menuSelected = selected;
        updateState();
    }

    public void setMenuFocused(boolean focused) {
        menuFocused = focused;
        updateState();
    }

    /**
     * Focus shows the focus background; selection without focus shows the selected one. The text
     * is white while either holds and dimmed otherwise.
     */
    private void updateState() {
        // At most one background shows: focus wins, e.g. focused and selected shows only the focus
        // background, selected alone shows the selected one.
        secondDrawable.setVisible(menuFocused);
        firstDrawable.setVisible(menuSelected && !menuFocused);
        node.setTextColor(DrawableGetter.getColor(menuFocused || menuSelected
                ? R.color.ui_color_white_100 : R.color.arch_text_subtitle));
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        firstDrawable.setDesignRect(0, 0, w, h);
        secondDrawable.setDesignRect(0, 0, w, h);
        // The top is clamped at 0, so text taller than the item, for instance with several lines,
        // starts at the top instead of above it.
        int textTop = Math.max(0, (h - node.getTextHeight()) / 2);
        node.setDesignRect(24, textTop, w - 24, textTop + node.getTextHeight());
    }
}
