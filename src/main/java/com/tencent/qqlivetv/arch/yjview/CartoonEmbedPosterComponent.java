/*
 * Lays out a wide card: a 3:4 poster on the right, with the title picture, texts and bottom mask
 * on the left over a full-size background. onCreate adds the elements once, shows the focus shadow
 * and focus effect only while focused, hides the corner mark and styles both text lines. Setters
 * swap drawables and colours. The selection flag is kept in a field and recolours only the title.
 * The OTT tags are copied into a list the component owns, and getOttTags returns that list.
 * onLayout derives every rect from the component's width and height alone.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.EffectElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.LottieComponent;

import java.util.ArrayList;

/**
 * A cartoon poster embedded in a wide card: a background picture, the poster, a title picture
 * (the character) over them, a mark in the corner for the selected or marked item, and the texts.
 */
public class CartoonEmbedPosterComponent extends LottieComponent {
    LayerElement backgroundLayer;
    DrawableElement posterDrawable;
    DrawableElement maskDrawable;
    DrawableElement markDrawable;
    DrawableElement focusShadowDrawable;
    HiveNode titleNode;
    HiveNode subtitleNode;
    EffectElement focusEffect;
    DrawableElement characterDrawable;

    private final ArrayList<OttTag> ottTags = new ArrayList<>();
    private boolean selectedState = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundLayer, posterDrawable, characterDrawable, maskDrawable, markDrawable,
                focusShadowDrawable, focusEffect, titleNode, subtitleNode);
        setFocusedElement(focusShadowDrawable, focusEffect);
        maskDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_focus_title_mask_normal));
        // The mark starts hidden. Setting its background does not show it; only setMarkVisible
        // does.
        markDrawable.setVisible(false);
        for (HiveNode node : new HiveNode[]{titleNode, subtitleNode}) {
            node.setTextSize(28f);
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
            node.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
        }
    }

    public DrawableElement getBackgroundCanvas() {
        return backgroundLayer;
    }

    public DrawableElement getPosterCanvas() {
        return posterDrawable;
    }

    /**
     * The title picture's element.
     */
    public DrawableElement getTitleCanvas() {
        return characterDrawable;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        backgroundLayer.setDrawable(drawable);
    }

    public void setPosterDrawable(Drawable drawable) {
        posterDrawable.setDrawable(drawable);
    }

    public void setSelectedState(boolean selected) {
        // Only the title follows the selection; the subtitle's colour is left as it was.
        selectedState = selected;
        titleNode.setTextColor(DrawableGetter.getColor(selected ? R.color.arch_text_highlight : R.color.arch_text_title));
    }

    public boolean isSelectedState() {
        return selectedState;
    }

    public void setMarkVisible(boolean visible) {
        markDrawable.setVisible(visible);
    }

    public void setMarkBackground(Drawable drawable) {
        markDrawable.setDrawable(drawable);
    }

    /**
     * The colour resource of the mark's text; 0 keeps the subtitle's own colour.
     */
    public void setMarkTextColor(int colorRes) {
        if (colorRes != 0) {
            // The colour goes to the subtitle node and stays there until another non-zero value
            // arrives, since no other method here recolours the subtitle.
            subtitleNode.setTextColor(DrawableGetter.getColor(colorRes));
        }
    }

    public void setOttTags(ArrayList<OttTag> tags) {
        // The tags are copied into the owned list, so later changes to the caller's list are not
        // seen here. A null argument only empties the list.
        ottTags.clear();
        if (tags != null) {
            ottTags.addAll(tags);
        }
    }

    public ArrayList<OttTag> getOttTags() {
        // This is the internal list itself, so a caller that edits it edits the component's tags.
        return ottTags;
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        backgroundLayer.setDesignRect(0, 0, w, h);
        // The poster's width is three quarters of the height, pinned to the right. For example, a
        // 600 × 240 card gives a 180 px poster at x 420..600. The title picture then spans x
        // 24..396, y 24..120, and the mask covers y 120..240.
        int posterWidth = h * 3 / 4;
        posterDrawable.setDesignRect(w - posterWidth, 0, w, h);
        characterDrawable.setDesignRect(24, 24, w - posterWidth - 24, h / 2);
        maskDrawable.setDesignRect(0, h / 2, w, h);
        // The mark is 96 × 40 in the top-right corner, over the poster.
        markDrawable.setDesignRect(w - 96, 0, w, 40);
        focusShadowDrawable.setDesignRect(-12, -12, w + 12, h + 12);
        focusEffect.setDesignRect(0, 0, w, h);
        // The texts are stacked up from a 24 px bottom margin, with an 8 px gap between them. For
        // example, with h = 240 and both heights 36, top = 240 − 24 − 36 − 36 − 8 = 136, which
        // puts the title at 136..172 and the subtitle at 180..216.
        int top = h - 24 - titleNode.getTextHeight() - subtitleNode.getTextHeight() - 8;
        titleNode.setDesignRect(24, top, w - posterWidth - 24, top + titleNode.getTextHeight());
        top += titleNode.getTextHeight() + 8;
        subtitleNode.setDesignRect(24, top, w - posterWidth - 24, top + subtitleNode.getTextHeight());
    }
}
