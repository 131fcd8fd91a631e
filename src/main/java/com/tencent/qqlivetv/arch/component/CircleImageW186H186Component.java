/*
 * Builds a round picture card with a corner tag and a title. It keeps two copies of the background
 * and of the title: one shown while focused, one while not. Setters write both title copies so
 * that switching focus only swaps colours. onLayout places every element from the width alone. The
 * pictures are set through the setters or straight on the elements the getters return.
 */
package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry): a
 * round picture on a background (with a focused background of its own), an update tag at its
 * corner and the title under it.
 */
public class CircleImageW186H186Component extends AbstractCircleImageComponent {
    DrawableElement backgroundImage;
    DrawableElement circleImage;
    DrawableElement defaultImage;
    DrawableElement focusShadowImage;
    HiveNode titleView;
    DrawableElement focusBackgroundImage;
    DrawableElement tagImage;
    HiveNode focusTitleView;
    DrawableElement badgeImage;
    HiveNode subtitleView;

    @Override
    public void onCreate() {
        super.onCreate();
        // defaultImage is added just before circleImage, so the round placeholder sits under the
        // picture's place and shows where no picture is set.
        addElement(backgroundImage, focusBackgroundImage, defaultImage, circleImage, focusShadowImage,
                tagImage, badgeImage, titleView, focusTitleView, subtitleView);
        // The focused background, shadow and focused title appear only with focus. The plain
        // background and title appear only without it, so exactly one of each pair shows.
        setFocusedElement(focusBackgroundImage, focusShadowImage, focusTitleView);
        setUnFocusElement(backgroundImage, titleView);
        defaultImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));
        focusShadowImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_260_round_focus_shadow_normal));
        // Both title copies get the same size and line rules, so they measure alike. onLayout
        // relies on that when it gives both the rectangle measured from titleView.
        for (HiveNode node : new HiveNode[]{titleView, focusTitleView}) {
            node.setTextSize(28f);
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
        }
        titleView.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
        // The only difference between the two title copies is this colour, so focus changes the
        // title's colour and nothing else.
        focusTitleView.setTextColor(DrawableGetter.getColor(R.color.skin_color_primary));
    }

    /** The title under the picture, also shown while focused. */
    public void setTitle(String title) {
        titleView.setText(title);
        // Both copies must hold the same text, or the title would change when the focus moves.
        focusTitleView.setText(title);
        // The title's measured width sets its centring, so the new text needs a new layout.
        requestLayout();
    }

    public DrawableElement getCircleCanvas() {
        return circleImage;
    }

    public void setCircleImage(Drawable drawable) {
        circleImage.setDrawable(drawable);
    }

    public DrawableElement getUpdateTagCanvas() {
        return tagImage;
    }

    /** The update tag at the corner; null hides it. */
    public void setUpdateTag(Drawable drawable) {
        tagImage.setDrawable(drawable);
    }

    public DrawableElement getBackgroundCanvas() {
        return backgroundImage;
    }

    public void setBackgroundImage(Drawable drawable) {
        backgroundImage.setDrawable(drawable);
    }

    public DrawableElement getFocusBackgroundCanvas() {
        return focusBackgroundImage;
    }

    public void setFocusBackgroundImage(Drawable drawable) {
        focusBackgroundImage.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        // The height is not read, so the picture is square and the title goes below it.
        int w = getWidth();
        backgroundImage.setDesignRect(0, 0, w, w);
        focusBackgroundImage.setDesignRect(0, 0, w, w);
        defaultImage.setDesignRect(0, 0, w, w);
        circleImage.setDesignRect(0, 0, w, w);
        // The shadow reaches 12 beyond each side of the picture. For example, w = 186 gives
        // -12..198.
        focusShadowImage.setDesignRect(-12, -12, w + 12, w + 12);
        // The tag is a 48 by 48 square in the top-right corner. For example, w = 186 gives x
        // 138..186 and y 0..48.
        tagImage.setDesignRect(w - 48, 0, w, 48);
        int textWidth = Math.min(w, titleView.getTextWidth());
        int left = (w - textWidth) / 2;
        // The title starts 12 below the picture. For example, w = 186 with a 100-wide, 36-high
        // title gives left 43, top 198 and bottom 234, and a title wider than 186 is capped to
        // 0..186.
        int bottom = w + 12 + titleView.getTextHeight();
        titleView.setDesignRect(left, w + 12, left + textWidth, bottom);
        focusTitleView.setDesignRect(left, w + 12, left + textWidth, bottom);
    }
}
