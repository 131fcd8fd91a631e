/*
 * Lays out a 556x364 search card. The picture, the mask and the corner tag share a 212-wide left
 * column, and the logo, four text lines and an icon-and-text button sit in a column that starts at
 * x 236. onCreate registers the drawn elements and sets the text sizes. The setters change texts,
 * the background or the tag size and request layout, and onMeasure recomputes every rectangle from
 * the current text heights and tag size. The image getters expose elements for pictures to be
 * loaded into from outside.
 */
package com.tencent.qqlivetv.arch.yjview;

import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry): a
 * 556x364 search poster with its picture, logo, texts, an extra button and a corner tag.
 */
public class SearchEmbedPosterW556H364Component extends LottieComponent {
    LayerElement backgroundLayer;
    DrawableElement posterDrawable;
    DrawableElement maskDrawable;
    DrawableElement markDrawable;
    DrawableElement logoDrawable;
    DrawableElement focusShadowDrawable;
    LayerElement tagLayer;
    DrawableElement playIconDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    HiveNode scoreNode;
    HiveNode tagNode;
    DrawableElement buttonIconDrawable;
    HiveNode buttonTextNode;
    HiveNode descriptionNode;
    LayerElement buttonLayer;
    LayerElement focusLayer;

    private static final int WIDTH = 556;
    private static final int HEIGHT = 364;
    /**
     * Corner tag size, set by setTagSize. Both values start at 0, so until they are set the tag's
     * rectangle has no width or height.
     */
    private int tagWidth;
    private int tagHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundLayer, posterDrawable, maskDrawable, logoDrawable, markDrawable, titleNode,
                subtitleNode, scoreNode, descriptionNode, buttonIconDrawable, buttonTextNode, focusShadowDrawable);
        setFocusedElement(focusShadowDrawable);
        // Sets every text to one line at size 24; the title is raised to 32 afterwards, so this
        // loop must run first.
        for (HiveNode node : new HiveNode[]{titleNode, subtitleNode, scoreNode, descriptionNode, buttonTextNode}) {
            node.setMaxLines(1);
            node.setTextSize(24);
        }
        titleNode.setTextSize(32);
    }

    /** The title, the second title and the two lines of description. */
    public void setTexts(String title, String secondaryTitle, String primaryDesc, String secondaryDesc) {
        titleNode.setText(title);
        subtitleNode.setText(secondaryTitle);
        descriptionNode.setText(primaryDesc);
        // The second description goes into scoreNode, which onMeasure places as the fourth text
        // line, below descriptionNode.
        scoreNode.setText(secondaryDesc);
        requestLayout();
    }

    public void setBackgroundResId(int resId) {
        backgroundLayer.setDrawable(DrawableGetter.getDrawable(resId));
        invalidate();
    }

    /** The element the poster picture loads into. */
    public DrawableElement getImageNode() {
        return posterDrawable;
    }

    /** The element the second picture (the logo) loads into. */
    public DrawableElement getSecondaryImageNode() {
        return logoDrawable;
    }

    /** The element the icon of the extra text loads into. */
    public DrawableElement getExtraImageNode() {
        return buttonIconDrawable;
    }

    public void setExtraText(String text) {
        buttonTextNode.setText(text);
        requestLayout();
    }

    /** The element the corner tag loads into; setTagSize gives its size. */
    public DrawableElement getTagNode() {
        return markDrawable;
    }

    public void setTagSize(int width, int height) {
        tagWidth = width;
        tagHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int w, int h, boolean changed, MeasureInfo info) {
        super.onMeasure(w, h, changed, info);
        backgroundLayer.setDesignRect(0, 0, WIDTH, HEIGHT);
        posterDrawable.setDesignRect(0, 0, 212, HEIGHT);
        maskDrawable.setDesignRect(0, 0, 212, HEIGHT);
        // Aligned to the picture's right edge at x 212: a 60x30 tag spans x 152 to 212 and y 0 to
        // 30.
        markDrawable.setDesignRect(212 - tagWidth, 0, 212, tagHeight);
        // Extends 16 past each side, which makes a 588x396 shadow around the card.
        focusShadowDrawable.setDesignRect(-16, -16, WIDTH + 16, HEIGHT + 16);
        int left = 236;
        int top = 24;
        logoDrawable.setDesignRect(left, top, left + 120, top + 40);
        // Texts start 56 below the logo's top, 16 under its bottom. Each line is as tall as its
        // text, ends at x 532, and the next one starts 12 lower.
        top += 56;
        for (HiveNode node : new HiveNode[]{titleNode, subtitleNode, descriptionNode, scoreNode}) {
            node.setDesignRect(left, top, WIDTH - 24, top + node.getTextHeight());
            top += node.getTextHeight() + 12;
        }
        // The button row is fixed 72 above the bottom, at y 292, whatever the text heights are.
        // Its text starts 52 right of the column, past the 40-wide icon and a 12 gap.
        int buttonTop = HEIGHT - 72;
        buttonIconDrawable.setDesignRect(left, buttonTop, left + 40, buttonTop + 40);
        buttonTextNode.setDesignRect(left + 52, buttonTop, WIDTH - 24, buttonTop + buttonTextNode.getTextHeight());
    }
}
