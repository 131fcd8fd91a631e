/*
 * Draws a mode card as a default background, a centred icon with the title under it, a corner mark
 * and a focus frame. The fourth drawable is registered as the focused element. setSelectedState
 * keeps the stored flag and the mark's visibility in step. onLayout sizes everything from the
 * component's own width and height.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A mode card of the mode chooser: a large icon over the mode's title, with a mark that shows
 * while the mode is the selected one and a focus frame.
 */
public class ModeItemComponent extends TVBaseComponent {
    DrawableElement firstDrawable;
    DrawableElement secondDrawable;
    DrawableElement thirdDrawable;
    DrawableElement fourthDrawable;
    HiveNode node;

    private boolean selectedState = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(thirdDrawable, fourthDrawable, firstDrawable, secondDrawable, node);
        // The frame drawable is the element tied to focus, so the focus outline comes from it.
        setFocusedElement(fourthDrawable);
        thirdDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.sliding_default_image));
        fourthDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_focus_shadow_normal));
        // The selected mark starts hidden; only setSelectedState(true) shows it.
        secondDrawable.setVisible(false);
        node.setTextSize(36f);
        node.setMaxLines(1);
        node.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
    }

    public void setIcon(Drawable drawable) {
        firstDrawable.setDrawable(drawable);
    }

    /**
     * The mark shown while this mode is the selected one.
     */
    public void setSelectedIcon(Drawable drawable) {
        secondDrawable.setDrawable(drawable);
    }

    public void setTitle(String title) {
        node.setText(title);
        requestLayout();
    }

    /**
     * The title's element, whose alpha follows the focus.
     */
    public HiveNode getTitleCanvas() {
        return node;
    }

    public void setSelectedState(boolean selected) {
        selectedState = selected;
        // The flag and the mark's visibility are always set together, so isSelectedState matches
        // what is drawn.
        secondDrawable.setVisible(selected);
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        thirdDrawable.setDesignRect(0, 0, w, h);
        // The focus frame reaches 12 past each edge of the card.
        fourthDrawable.setDesignRect(-12, -12, w + 12, h + 12);
        // The icon is a square half the card's shorter side, e.g. a 300x400 card gives 150, placed
        // at left 75 and top 400 / 6 = 66.
        int iconSize = Math.min(w, h) / 2;
        int iconLeft = (w - iconSize) / 2;
        firstDrawable.setDesignRect(iconLeft, h / 6, iconLeft + iconSize, h / 6 + iconSize);
        // The mark is a 40x40 square inset 16 from the top-right corner.
        secondDrawable.setDesignRect(w - 56, 16, w - 16, 56);
        // The title sits 32 below the icon, e.g. 66 + 150 + 32 = 248, and is centred on its own
        // measured width.
        int textTop = h / 6 + iconSize + 32;
        int textLeft = (w - node.getTextWidth()) / 2;
        node.setDesignRect(textLeft, textTop, textLeft + node.getTextWidth(), textTop + node.getTextHeight());
    }
}
