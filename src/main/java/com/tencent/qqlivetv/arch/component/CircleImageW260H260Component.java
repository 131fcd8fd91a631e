package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.kit.ShapeDrawableUtil;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.yjview.AbstractCircleImageComponent;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry): a
 * round picture with its subtitle under it, a square tag and an update badge at its corners, and
 * a tag on the left that takes its focused form while the card has the focus. A radius turns the
 * focused background into a rounded square.
 */
public class CircleImageW260H260Component extends AbstractCircleImageComponent {
    DrawableElement backgroundImage;
    DrawableElement circleImage;
    DrawableElement defaultImage;
    DrawableElement focusShadowImage;
    DrawableElement focusBackgroundImage;
    HiveNode titleView;
    HiveNode subtitleView;
    HiveNode focusTitleView;
    HiveNode focusSubtitleView;
    DrawableElement tagImage;
    DrawableElement badgeImage;
    DrawableElement playIcon;
    private final DrawableElement leftTag = DrawableElement.obtain();
    private final DrawableElement rightTag = DrawableElement.obtain();
    private String picUrl = "";

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundImage, focusBackgroundImage, defaultImage, circleImage, focusShadowImage,
                tagImage, badgeImage, leftTag, rightTag, playIcon, titleView, subtitleView,
                focusTitleView, focusSubtitleView);
        setFocusedElement(focusBackgroundImage, focusShadowImage, rightTag, focusTitleView, focusSubtitleView);
        setUnFocusElement(leftTag, titleView, subtitleView);
        defaultImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_round_normal));
        focusShadowImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_260_round_focus_shadow_normal));
        for (HiveNode node : new HiveNode[]{titleView, subtitleView, focusTitleView, focusSubtitleView}) {
            node.setTextSize(28f);
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
        }
        subtitleView.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
        focusSubtitleView.setTextColor(DrawableGetter.getColor(R.color.skin_color_primary));
    }

    /** A rounded square focused background of the radius, in place of the round one; 0 for none. */
    public void setRadius(int radius) {
        focusBackgroundImage.setDrawable(radius <= 0 ? null : ShapeDrawableUtil.getRoundRectDrawable(
                RoundType.ALL, radius, DrawableGetter.getColor(R.color.ui_color_white_transparency_5)));
    }

    public void setSubtitle(String subtitle) {
        subtitleView.setText(subtitle);
        focusSubtitleView.setText(subtitle);
        requestLayout();
    }

    /** The URL of the card's picture, kept for the card's reports and voice. */
    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl == null ? "" : picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public DrawableElement getImageView() {
        return circleImage;
    }

    public void setImageDrawable(Drawable drawable) {
        circleImage.setDrawable(drawable);
    }

    public DrawableElement getPgcUpdateImageView() {
        return badgeImage;
    }

    /** The update badge; null hides it. */
    public void setPgcUpdateDrawable(Drawable drawable) {
        badgeImage.setDrawable(drawable);
    }

    public DrawableElement getSquareImageView() {
        return tagImage;
    }

    public void setSquareTag(Drawable drawable) {
        tagImage.setDrawable(drawable);
    }

    public DrawableElement getLeftTagView() {
        return leftTag;
    }

    /** The tag shown while the card is not focused; null hides it. */
    public void setLeftTag(Drawable drawable) {
        leftTag.setDrawable(drawable);
    }

    public DrawableElement getRightTagView() {
        return rightTag;
    }

    /** The tag shown while the card is focused; null hides it. */
    public void setRightTag(Drawable drawable) {
        rightTag.setDrawable(drawable);
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        backgroundImage.setDesignRect(0, 0, w, w);
        focusBackgroundImage.setDesignRect(0, 0, w, w);
        defaultImage.setDesignRect(0, 0, w, w);
        circleImage.setDesignRect(0, 0, w, w);
        focusShadowImage.setDesignRect(-12, -12, w + 12, w + 12);
        tagImage.setDesignRect(w - 64, 0, w, 64);
        badgeImage.setDesignRect(w - 64, w - 40, w, w);
        leftTag.setDesignRect(0, 0, 64, 40);
        rightTag.setDesignRect(0, 0, 64, 40);
        playIcon.setDesignRect(w / 2 - 24, w / 2 - 24, w / 2 + 24, w / 2 + 24);
        int textWidth = Math.min(w, subtitleView.getTextWidth());
        int left = (w - textWidth) / 2;
        int bottom = w + 12 + subtitleView.getTextHeight();
        subtitleView.setDesignRect(left, w + 12, left + textWidth, bottom);
        focusSubtitleView.setDesignRect(left, w + 12, left + textWidth, bottom);
    }
}
