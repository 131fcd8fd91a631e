/*
 * Draws a round search-result picture over a placeholder, with its title below and a corner tag
 * that has separate unfocused and focused forms. onCreate adds the elements and shows the focus
 * shadow, border and focused tag only while focused, and the plain tag only while unfocused. It
 * also sets the placeholder and shadow drawables and styles the title. onLayout treats the
 * component's width as the circle's diameter and puts the title under it.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A round picture of a search result (a star) with its name under it and a tag at its corner,
 * which has a focused form of its own.
 */
public class CircleImageSearchComponent extends TVBaseComponent {
    DrawableElement circleImageDrawable;
    DrawableElement defaultImageDrawable;
    DrawableElement focusBorderDrawable;
    DrawableElement focusShadowDrawable;
    HiveNode titleNode;
    DrawableElement markDrawable;
    DrawableElement focusMarkDrawable;
    HiveNode subtitleNode;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(defaultImageDrawable, circleImageDrawable, focusShadowDrawable, focusBorderDrawable,
                markDrawable, focusMarkDrawable, titleNode, subtitleNode);
        setFocusedElement(focusShadowDrawable, focusBorderDrawable, focusMarkDrawable);
        setUnFocusElement(markDrawable);
        defaultImageDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));
        focusShadowDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_260_round_focus_shadow_normal));
        titleNode.setTextSize(28f);
        titleNode.setMaxLines(1);
        titleNode.setEllipsize(TextUtils.TruncateAt.END);
        titleNode.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
    }

    public void setTitle(String title) {
        titleNode.setText(title);
        // The title's measured width decides its centred rect in onLayout, so a new text triggers
        // a relayout.
        requestLayout();
    }

    public DrawableElement getImageCanvas() {
        return circleImageDrawable;
    }

    public DrawableElement getTagCanvas() {
        return markDrawable;
    }

    public DrawableElement getFocusedTagCanvas() {
        return focusMarkDrawable;
    }

    public void setTagDrawable(Drawable drawable) {
        // The tag rects are fixed in onLayout, so swapping either tag drawable needs no relayout.
        markDrawable.setDrawable(drawable);
    }

    public void setFocusedTagDrawable(Drawable drawable) {
        focusMarkDrawable.setDrawable(drawable);
    }

    public void setFocusBackground(Drawable drawable) {
        focusBorderDrawable.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        // The picture is a square as wide as the component; its size never uses getHeight. The
        // title goes 16 px below the square.
        int size = w;
        defaultImageDrawable.setDesignRect(0, 0, size, size);
        circleImageDrawable.setDesignRect(0, 0, size, size);
        focusBorderDrawable.setDesignRect(-4, -4, size + 4, size + 4);
        focusShadowDrawable.setDesignRect(-12, -12, size + 12, size + 12);
        // Both tags share the same 48 × 48 rect at the top-right, so focus swaps one for the other
        // in place.
        markDrawable.setDesignRect(size - 48, 0, size, 48);
        focusMarkDrawable.setDesignRect(size - 48, 0, size, 48);
        // Centres the title across the width; for example, w = 200 and text 120 give x 40..160.
        // Text wider than w would give a negative left, which is clamped to 0, and the right edge
        // is clamped to w.
        int left = Math.max(0, (w - titleNode.getTextWidth()) / 2);
        titleNode.setDesignRect(left, size + 16, Math.min(w, left + titleNode.getTextWidth()), size + 16 + titleNode.getTextHeight());
    }
}
