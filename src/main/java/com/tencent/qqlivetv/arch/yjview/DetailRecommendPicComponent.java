/*
 * Draws a detail-page picture: a placeholder background, the loaded image, a corner image and an
 * optional mask, with a title row underneath. onCreate adds the elements and shows the border,
 * shadow and a second title node only while focused, and the first title only while unfocused.
 * Because of this, setTitleSpans can give the focused state a longer text than the unfocused one.
 * onLayout keeps the bottom 48 px for text and gives the rest of the height to the picture.
 */
package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ImageElement;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * A recommended picture of the detail page: the picture with a corner image, a border around it
 * while focused, an optional mask, and its title (a focused copy may run wider).
 */
public class DetailRecommendPicComponent extends LottieComponent {
    ImageElement mainImage;
    ImageElement cornerImage;
    DrawableElement backgroundDrawable;
    DrawableElement focusedBackgroundDrawable;
    DrawableElement shadowDrawable;
    DrawableElement maskDrawable;
    HiveNode titleNode;
    HiveNode focusedTitleNode;
    HiveNode subtitleNode;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundDrawable, mainImage, cornerImage, maskDrawable, focusedBackgroundDrawable,
                shadowDrawable, titleNode, focusedTitleNode, subtitleNode);
        setFocusedElement(focusedBackgroundDrawable, shadowDrawable, focusedTitleNode);
        setUnFocusElement(titleNode);
        // The placeholder sits under the image at the picture's size. The mask gets its drawable
        // here but stays hidden until setMaskVisible(true).
        backgroundDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.sliding_default_image));
        maskDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_focus_title_mask_normal));
        maskDrawable.setVisible(false);
        for (HiveNode node : new HiveNode[]{titleNode, focusedTitleNode, subtitleNode}) {
            node.setTextSize(28f);
            node.setMaxLines(1);
            node.setEllipsize(TextUtils.TruncateAt.END);
            node.setTextColor(DrawableGetter.getColor(R.color.arch_text_title));
        }
    }

    /**
     * The element the picture loads into.
     */
    public ImageElement getImageView() {
        return mainImage;
    }

    public void setImageDrawable(Drawable drawable) {
        mainImage.setDrawable(drawable);
    }

    public void setTitleText(CharSequence text) {
        // Both title nodes get the same text, so the title looks the same in either focus state.
        // The relayout is needed because the subtitle's position depends on the title's height.
        titleNode.setText(text);
        focusedTitleNode.setText(text);
        requestLayout();
    }

    /** The title: the short text while unfocused, the long one in the focused copy. */
    public void setTitleSpans(CharSequence shortText, CharSequence longText) {
        titleNode.setText(shortText);
        focusedTitleNode.setText(longText);
        requestLayout();
    }

    public void setMaskVisible(boolean visible) {
        maskDrawable.setVisible(visible);
    }

    public void setBorderVisible(boolean visible) {
        focusedBackgroundDrawable.setVisible(visible);
    }

    public void setBorderDrawable(Drawable drawable) {
        focusedBackgroundDrawable.setDrawable(drawable);
    }

    public void setBorderResId(int resId) {
        // Loads the resource through DrawableGetter, then follows the same path as
        // setBorderDrawable.
        setBorderDrawable(DrawableGetter.getDrawable(resId));
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        int w = getWidth();
        int h = getHeight();
        // The picture's height is the component's height minus 48 px for text, never below 0. For
        // example, h = 300 gives a 252 px picture, and the titles start at y 260.
        int picHeight = Math.max(0, h - 48);
        backgroundDrawable.setDesignRect(0, 0, w, picHeight);
        mainImage.setDesignRect(0, 0, w, picHeight);
        maskDrawable.setDesignRect(0, 0, w, picHeight);
        // The corner image is 64 × 40 at the picture's top-right.
        cornerImage.setDesignRect(w - 64, 0, w, 40);
        // The border reaches 6 px beyond the picture on each side, and the shadow 12 px.
        focusedBackgroundDrawable.setDesignRect(-6, -6, w + 6, picHeight + 6);
        shadowDrawable.setDesignRect(-12, -12, w + 12, picHeight + 12);
        int top = picHeight + 8;
        titleNode.setDesignRect(0, top, w, top + titleNode.getTextHeight());
        // The focused title shares the unfocused title's rect, so focus swaps the two in place.
        focusedTitleNode.setDesignRect(0, top, w, top + focusedTitleNode.getTextHeight());
        // The subtitle sits 4 px below the unfocused title's height, whichever title is showing.
        subtitleNode.setDesignRect(0, top + titleNode.getTextHeight() + 4, w,
                top + titleNode.getTextHeight() + 4 + subtitleNode.getTextHeight());
    }
}
