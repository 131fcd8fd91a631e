/*
 * Draws a news title of up to two lines over two full-size backgrounds, one tied to focus and one
 * whose opacity the caller sets. The caller can also change the text colour by resource id. Layout
 * gives the title the width minus 24 on each side and centres it vertically.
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
 * A news item of a video list: its title over a background whose opacity marks the playing and
 * selected item, and a focus background.
 */
public class NewsItemVideoComponent extends TVBaseComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    HiveNode node;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(firstDrawable, secondDrawable, node);
        // The second background is registered as the focused element, so it carries the focus
        // look.
        setFocusedElement(secondDrawable);
        firstDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        secondDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_selected));
        // The first background starts at alpha 0, fully invisible, until setBackgroundAlpha raises
        // it.
        firstDrawable.setAlpha(0);
        node.setTextSize(28f);
        node.setMaxLines(2);
        node.setEllipsize(TextUtils.TruncateAt.END);
        node.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
    }

    public void setText(String text) {
        node.setText(text);
        requestLayout();
    }

    public void setTextColorResource(int colorRes) {
        node.setTextColor(DrawableGetter.getColor(colorRes));
    }

    /**
     * The background's opacity, from 0 (hidden) to 1.
     */
    public void setBackgroundAlpha(float alpha) {
        // The value is clamped to 0..1 before scaling to 0..255, e.g. 0.5 gives round(127.5) =
        // 128, -1 gives 0 and 2 gives 255.
        firstDrawable.setAlpha(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255));
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        firstDrawable.setDesignRect(0, 0, w, h);
        secondDrawable.setDesignRect(0, 0, w, h);
        // Clamped at 0, so two lines taller than the item start at the top instead of above it.
        int top = Math.max(0, (h - node.getTextHeight()) / 2);
        // The max width matches the 24 inset on each side; a width under 48 gives 0 instead of a
        // negative value.
        node.setMaxWidth(Math.max(0, w - 48));
        node.setDesignRect(24, top, w - 24, top + node.getTextHeight());
    }
}
