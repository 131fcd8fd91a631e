/*
 * Draws a single index letter centred over a rounded background, styled from a selected flag and a
 * focused flag. Both setters store their flag and then call updateState, which recomputes the
 * background visibility and the text colour from the two together. Layout centres the letter on
 * its measured size.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A letter of the music star index: the letter over a background that shows while the letter is
 * selected or focused.
 */
public class MusicLetterItemComponent extends TVBaseComponent {
    DrawableElement drawable;
    HiveNode node;

    private boolean selectedState = false;
    private boolean focusedState = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(drawable, node);
        drawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));
        node.setTextSize(32f);
        node.setMaxLines(1);
        // Applies the initial state: background hidden and the title colour.
        updateState();
    }

    public void setText(String text) {
        node.setText(text);
        requestLayout();
    }

    public void setSelectedState(boolean selected) {
        selectedState = selected;
        updateState();
    }

    public void setFocusedState(boolean focused) {
        focusedState = focused;
        updateState();
    }

    private void updateState() {
        // The background shows when either flag is set and hides only when both are clear.
        drawable.setVisible(selectedState || focusedState);
        // The colours have a precedence: focused beats selected, so a letter both focused and
        // selected uses the focused colour.
        node.setTextColor(DrawableGetter.getColor(focusedState ? R.color.arch_text_focused
                : selectedState ? R.color.arch_text_highlight : R.color.arch_text_title));
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        drawable.setDesignRect(0, 0, w, h);
        // Centring uses the letter's measured width and height, e.g. a 60x60 item and a 20x36
        // letter give left 20 and top 12.
        int left = (w - node.getTextWidth()) / 2;
        int top = (h - node.getTextHeight()) / 2;
        node.setDesignRect(left, top, left + node.getTextWidth(), top + node.getTextHeight());
    }
}
