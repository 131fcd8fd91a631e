/*
 * Lays out a knowledge cover's profile card. onCreate registers all elements, makes the shadow the
 * focus-only element, fixes the title's text size and caps the description at three lines.
 * onMeasure then places the cover image at the left edge, with the icon and a column of text lines
 * to its right.
 */
package com.tencent.qqlivetv.detail.view;

import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;

/**
 * The profile of a knowledge cover: its image and icon, title, subtitle, score, category, year,
 * area, description, tag and extra line; focused, a shadow (elements filled by
 * CoverKnowledgeProfileBinder).
 */
public class CoverKnowledgeProfileComponent extends TVBaseComponent {
    DrawableElement background;
    DrawableElement focusShadow;
    DrawableElement coverImage;
    DrawableElement iconView;
    HiveNode titleText;
    HiveNode subtitleText;
    HiveNode scoreText;
    HiveNode categoryText;
    HiveNode yearText;
    HiveNode areaText;
    HiveNode descText;
    HiveNode tagText;
    HiveNode extraText;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(focusShadow, background, coverImage, iconView, titleText, subtitleText, scoreText,
                categoryText, yearText, areaText, descText, tagText, extraText);
        setFocusedElement(focusShadow);
        titleText.setTextSize(48);
        descText.setMaxLines(3);
    }

    @Override
    protected void onMeasure(int width, int height, boolean changed, MeasureInfo info) {
        super.onMeasure(width, height, changed, info);
        focusShadow.setDesignRect(-20, -20, width + 20, height + 20);
        background.setDesignRect(0, 0, width, height);
        coverImage.setDesignRect(0, 0, 260, height);
        iconView.setDesignRect(292, 24, 340, 72);
        int left = 292;
        int top = 80;
        // Lines stack top to bottom in this order, with the description last. Each line takes its
        // own measured height plus an 8-pixel gap, so a 60-high title at top 80 puts the subtitle
        // at 148.
        HiveNode[] lines = {titleText, subtitleText, scoreText, categoryText, yearText, areaText, tagText, extraText, descText};
        for (HiveNode line : lines) {
            int lineHeight = line.getTextHeight();
            line.setDesignRect(left, top, width - 24, top + lineHeight);
            top += lineHeight + 8;
        }
    }
}
