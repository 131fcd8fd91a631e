/*
 * Draws a logo-and-title button in fixed design coordinates. onCreate registers the elements,
 * swaps the logo for the focused logo and adds the shadow on focus, and keeps the title to one
 * size-32 line. onMeasure places every element at fixed positions and ignores the width and height
 * it is given.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * A 556 by 96 design-pixel button: background, logo and title; focused, a shadow and the focused
 * logo (elements filled by LogoTextH556W96RectBinder).
 */
public class LogoTextH556W96RectComponent extends TVBaseComponent {
    HiveNode titleText;
    DrawableElement background;
    DrawableElement focusShadow;
    DrawableElement logo;
    DrawableElement focusedLogo;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(focusShadow, background, logo, focusedLogo, titleText);
        setFocusedElement(focusShadow, focusedLogo);
        setUnFocusElement(logo);
        titleText.setTextSize(32);
        titleText.setMaxLines(1);
    }

    @Override
    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        super.onMeasure(width, height, changed, info);
        focusShadow.setDesignRect(-20, -20, 576, 116);
        background.setDesignRect(0, 0, 556, 96);
        logo.setDesignRect(24, 24, 72, 72);
        focusedLogo.setDesignRect(24, 24, 72, 72);
        int textHeight = titleText.getTextHeight();
        // The title is centred in the 96-pixel height, so a 40-high text spans 28 to 68. It runs
        // from 16 past the logo's right edge to 532.
        titleText.setDesignRect(88, (96 - textHeight) / 2, 532, (96 + textHeight) / 2);
    }
}
