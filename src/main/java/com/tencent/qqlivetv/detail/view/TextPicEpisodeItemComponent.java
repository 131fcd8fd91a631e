/*
 * Draws a wide episode card: a rounded cover picture on the left, a subtitle strip over the
 * cover's bottom, a title of up to three lines to its right, a mark and an overlay on the cover,
 * and a playing indicator at the lower right made of focusView plus a Lottie animation. onCreate
 * fixes most design rects once. The subtitle and the overlay get their rects later, from
 * setSubtitle and setOverlaySize. thumbnail is the focused element and carries the focus shadow
 * drawable. Several methods near the end forward presenter calls to the setters above.
 */
package com.tencent.qqlivetv.detail.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.canvas.ColorElement;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.component.LottieComponent;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.child.FocusScaleHelper;

public class TextPicEpisodeItemComponent extends LottieComponent {
    DrawableElement background;
    DrawableElement thumbnail;
    DrawableElement coverView;
    HiveNode subtitleText;
    ColorElement subtitleBackground;
    HiveNode titleText;
    DrawableElement markView;
    DrawableElement overlayView;
    DrawableElement focusView;
    private FocusScaleHelper marqueeHelper;

    @Override
    public void onCreate() {
        super.onCreate();

        addElement(background, new Element[]{coverView, thumbnail, subtitleBackground, subtitleText, titleText, markView,
                overlayView, lottieElement, focusView});
        setFocusedElement(thumbnail);

        // The cover is 228 by 128 at (15, 15). The subtitle strip covers its bottom 40 units, and
        // the mark, 50 by 30, sits in its top right corner.
        background.setDesignRect(-20, -20, 590, 178);
        coverView.setDesignRect(15, 15, 243, 143);
        subtitleBackground.setDesignRect(15, 103, 243, 143);
        markView.setDesignRect(193, 15, 243, 45);
        titleText.setDesignRect(262, 20, 544, 140);

        // thumbnail extends 60 units past the 570 by 158 body, while the background extends only
        // 20.
        thumbnail.setDesignRect(-60, -60, 630, 218);
        focusView.setDesignRect(478, 98, 570, 190);
        // A 160-unit square 34 units up and left of focusView, (444, 64) to (604, 224), drawn at
        // scale 0.5.
        lottieElement.setDesignRect(focusView.getDesignRect().left - 34, focusView.getDesignRect().top - 34,
                focusView.getDesignRect().left - 34 + 160, focusView.getDesignRect().top - 34 + 160);
        setLottieScale(0.5f);

        titleText.setTextSize(28.0F);
        subtitleText.setTextSize(24.0F);

        titleText.setEllipsize(TextUtils.TruncateAt.END);
        // 282 is the width of the title rect, which spans 262 to 544.
        titleText.setMaxWidth(282);
        marqueeHelper = FocusScaleHelper.createUnscaled(titleText);

        titleText.setMaxLines(3);
        subtitleText.setMaxLines(1);

        background.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_bg_gray));
        subtitleBackground.setColor(DrawableGetter.getColor(2131034351));
        // Cover and strip both use a 12-unit radius. The strip rounds only its bottom corners, to
        // follow the cover's lower edge.
        coverView.setCornerRadius(AutoDesignUtils.designpx2px(12.0F));
        coverView.setRoundType(RoundType.ALL);
        subtitleBackground.setCornerRadius(AutoDesignUtils.designpx2px(12.0F));
        subtitleBackground.setRoundType(RoundType.BOTTOM);
    }

    @Override
    public void setFocusShadowDrawable(Drawable drawable) {
        thumbnail.setDrawable(drawable);
    }

    public void setCoverDrawable(Drawable drawable) {
        coverView.setDrawable(drawable);
    }

    public DrawableElement getCoverView() {
        return coverView;
    }

    public void setTextFocused(boolean focused) {
        marqueeHelper.setFocused(focused && ChildModeHelper.isFocusEffectEnabled());
    }

    public void setTitle(String text) {
        titleText.setText(text);
    }

    public void setSubtitle(String text) {
        // A null or empty subtitle only clears the text and keeps the last rect.
        if (TextUtils.isEmpty(text)) {
            subtitleText.setText("");
        } else {
            subtitleText.setText(text);
            int width = subtitleText.getTextWidth();
            int height = subtitleText.getTextHeight();
            // The text is bottom-aligned at 137, 6 units above the cover's bottom, and starts 8
            // units in from the cover's left; a text 24 high gives a top of 113.
            int left = 23;
            int top = 137 - height;
            int right = left + width;
            int bottom = 137;
            subtitleText.setDesignRect(left, top, right, bottom);
        }
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitleText.setTextColor(color);
    }

    @Override
    public void setPlayingDrawable(Drawable drawable) {
        focusView.setDrawable(drawable);
    }

    public void setMarking(boolean visible) {
    }

    @Override
    public void setPlayingVisible(boolean visible) {
        focusView.setVisible(visible);
    }

    public void setChecked(boolean selected) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        marqueeHelper.release();
    }

    public void setOverlaySize(int w, int h) {
        // Uses a vertical offset of 25.
        setOverlaySize(w, h, 25);
    }

    public void setOverlaySize(int w, int h, int offsetY) {
        // The overlay is right-aligned at x 233, 10 units inside the cover's right edge; w 60 and
        // h 30 give (173, 25) to (233, 55).
        overlayView.setDesignRect(233 - w, offsetY, 233, offsetY + h);
    }

    public DrawableElement getOverlayView() {
        return overlayView;
    }

    public void setOverlayDrawable(Drawable drawable) {
        overlayView.setDrawable(drawable);
    }

    public void setMarkVisible(boolean visible) {
        markView.setVisible(visible);
    }

    // The names under which the episode presenters call the methods above.

    public void setMarqueeEnabled(boolean enable) {
        setTextFocused(enable);
    }

    /** Takes the title's colour (the presenters hand colours in). */
    public void setTitleSize(int color) {
        setTitleColor(color);
    }

    /** Takes the subtitle's colour (the presenters hand colours in). */
    public void setSubtitleSize(int color) {
        setSubtitleColor(color);
    }

    public void setPlaceholderFlag(boolean visible) {
        setMarking(visible);
    }

    public void setExtraFlag(boolean visible) {
        setMarkVisible(visible);
    }

    public void setSelectedFlag(boolean selected) {
        setChecked(selected);
    }

    public void setBackgroundVisible(boolean visible) {
        background.setVisible(visible);
    }

    /** The colour under the subtitle; 0 clears it. */
    public void setBackgroundColor(int color) {
        // A colour of 0 hides the strip, though the colour is stored either way.
        subtitleBackground.setVisible(color != 0);
        subtitleBackground.setColor(color);
    }

    /** The item's background drawable (selected or focused look). */
    public void setBackgroundDrawable(Drawable drawable) {
        background.setDrawable(drawable);
    }

    /** The mark icon of the item's look. */
    public void setIconDrawable(Drawable drawable) {
        markView.setDrawable(drawable);
    }
}
