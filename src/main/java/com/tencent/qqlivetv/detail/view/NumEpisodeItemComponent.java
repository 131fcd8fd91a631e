/*
 * Lays out an episode number tile. onCreate registers the elements and shows the shadow and
 * focused number on focus, or the plain number otherwise, both at text size 36. onMeasure fits the
 * background to the tile and puts the shadow 20 pixels beyond it, then centres each number, pins
 * the mark to the top right and pins the playing icon to the bottom left.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * An episode number tile: background, number, a mark and the playing icon; focused, a shadow and
 * the focused number (elements filled by NumEpisodeItemBinder).
 */
public class NumEpisodeItemComponent extends TVBaseComponent {
    DrawableElement background;
    HiveNode numText;
    DrawableElement focusShadow;
    DrawableElement markView;
    HiveNode focusedNumText;
    DrawableElement playingIcon;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(focusShadow, background, numText, focusedNumText, markView, playingIcon);
        setFocusedElement(focusShadow, focusedNumText);
        setUnFocusElement(numText);
        numText.setTextSize(36);
        focusedNumText.setTextSize(36);
    }

    @Override
    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        super.onMeasure(width, height, changed, info);
        focusShadow.setDesignRect(-20, -20, width + 20, height + 20);
        background.setDesignRect(0, 0, width, height);
        // Each number is centred from its own measured size: a text 30 wide in a 100-wide tile
        // spans 35 to 65.
        int textWidth = numText.getTextWidth();
        int textHeight = numText.getTextHeight();
        numText.setDesignRect((width - textWidth) / 2, (height - textHeight) / 2, (width + textWidth) / 2, (height + textHeight) / 2);
        textWidth = focusedNumText.getTextWidth();
        textHeight = focusedNumText.getTextHeight();
        focusedNumText.setDesignRect((width - textWidth) / 2, (height - textHeight) / 2, (width + textWidth) / 2, (height + textHeight) / 2);
        markView.setDesignRect(width - 40, 0, width, 24);
        // The playing icon is a 24-pixel square set 8 pixels in from the left and bottom edges.
        playingIcon.setDesignRect(8, height - 32, 32, height - 8);
    }
}
