/*
 * Draws a fixed-size episode card: a grey background, a title of up to three lines, a one-line
 * subtitle, a corner badge, and a playing indicator made of a thumbnail plus the Lottie animation
 * from LottieComponent. onCreate registers the elements, marks coverView as the focused element,
 * ties thumbnail to lottieElement with bindElement and sets every design rect. No method here
 * changes a rect afterwards. The setters only swap drawables, texts or colours, and the selection
 * flag is kept locally for isSelected.
 */
package com.tencent.qqlivetv.detail.view;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.component.LottieComponent;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.child.FocusScaleHelper;

public class TextPaymentEpisodeItemComponent extends LottieComponent {
    DrawableElement background;
    DrawableElement coverView;
    DrawableElement thumbnail;
    DrawableElement badgeView;
    HiveNode titleText;
    HiveNode subtitleText;

    private boolean selected = false;
    private FocusScaleHelper marqueeHelper;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(background, new Element[]{coverView, badgeView, titleText, subtitleText, lottieElement, thumbnail});
        setFocusedElement(coverView);
        bindElement(lottieElement, new Element[]{thumbnail});

        background.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_bg_gray));
        titleText.setTextSize(28.0F);
        // 303 is the width of the title rect below, which spans 16 to 319.
        titleText.setMaxWidth(303);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setMaxLines(3);
        marqueeHelper = FocusScaleHelper.createUnscaled(titleText);

        subtitleText.setTextSize(28.0F);
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);
        subtitleText.setMaxLines(1);

        // The background runs 20 units past a 335 by 230 body, while coverView below runs 60 units
        // past it.
        background.setDesignRect(-20, -20, 355, 250);
        titleText.setDesignRect(16, 62, 319, 167);
        subtitleText.setDesignRect(16, 186, 319, 214);

        thumbnail.setDesignRect(239, 170, 335, 262);
        // lottieElement is a 160-unit square starting 34 units up and left of the thumbnail, (205,
        // 136) to (365, 296), drawn at scale 0.5.
        lottieElement.setDesignRect(thumbnail.getDesignRect().left - 34, thumbnail.getDesignRect().top - 34,
            thumbnail.getDesignRect().left - 34 + 160, thumbnail.getDesignRect().top - 34 + 160);
        setLottieScale(0.5f);

        coverView.setDesignRect(-60, -60, 395, 290);
        badgeView.setDesignRect(269, 10, 325, 46);
    }

    public void setCoverDrawable(Drawable drawable) {
        coverView.setDrawable(drawable);
    }

    public DrawableElement getBadgeView() {
        return badgeView;
    }

    public void setBadgeDrawable(Drawable drawable) {
        // Visibility is read before the drawable is set, so invalidate runs only when a non-null
        // drawable appears on a badge that was hidden. A null drawable, or one replacing a visible
        // badge, does not invalidate.
        boolean wasGone = !badgeView.isVisible();
        badgeView.setDrawable(drawable);
        if (drawable != null && wasGone) {
            invalidate();
        }
    }

    public void setTextFocused(boolean focused) {
        marqueeHelper.setFocused(focused && ChildModeHelper.isFocusEffectEnabled());
    }

    public void setTitle(CharSequence text) {
        titleText.setText(text);
    }

    public void setSubtitle(CharSequence text) {
        subtitleText.setText(text);
    }

    public void setTitleColor(int color) {
        titleText.setTextColor(color);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
        subtitleText.setTextColor(color);
    }

    public void setSubtitleColor(int color) {
        subtitleText.setTextColor(color);
    }

    @Override
    public void setPlayingDrawable(Drawable drawable) {
        thumbnail.setDrawable(drawable);
    }

    @Override
    public void setPlayingVisible(boolean visible) {
        // The thumbnail and the animation always follow the playing state together.
        thumbnail.setVisible(visible);
        lottieElement.setVisible(visible);
    }

    @Override
    public void setSelected(boolean selected) {
        // The flag is only stored here and read back by isSelected.
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // selected goes back to false, and the helper created in onCreate is released.
        selected = false;
        marqueeHelper.release();
    }

    // The names under which the episode presenters call the methods above.

    public void setMarqueeEnabled(boolean enable) {
        // This switches the focus effect through setTextFocused, so ChildModeHelper still gates
        // it.
        setTextFocused(enable);
    }

    public void setSelectedFlag(boolean selected) {
        setSelected(selected);
    }

    /** Takes the title's colour (the presenters hand colours in). */
    public void setTitleSize(int color) {
        setTitleColor(color);
    }

    /** Takes the subtitle's colour (the presenters hand colours in). */
    public void setSubtitleSize(int color) {
        setSubtitleColor(color);
    }

    /** Tints the badge with the colour. */
    public void setIconColor(int color) {
        // SRC_IN replaces the badge drawable's colours with the given colour while keeping its
        // shape. Without a drawable, nothing happens.
        if (badgeView != null && badgeView.getDrawable() != null) {
            badgeView.getDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        }
    }

    /** The colour behind the item; 0 shows no colour. */
    public void setBackgroundColor(int color) {
        // A colour of 0 removes the background drawable entirely, including the grey one set in
        // onCreate.
        background.setDrawable(color == 0 ? null : new android.graphics.drawable.ColorDrawable(color));
    }

    /** The item's background drawable (selected or focused look). */
    public void setBackgroundDrawable(Drawable drawable) {
        background.setDrawable(drawable);
    }
}
