/*
 * Draws one episode card: a poster with a gradient mask and an optional subtitle label on top, a
 * title on a bar below it, a play icon, an optional corner tag image and a focus light. Its
 * element fields are filled in from outside before onCreate, which adds them in draw order and
 * gives them their fixed styling. onMeasure then places them in design pixels from the current
 * width and height. onFocusChanged and setPlayingState share the isPlaying flag and apply the same
 * color priority, so the title, subtitle and play icon agree whichever of them ran last.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanvenex.video.hive.element.DetailGroupPresenter;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.ShapeElement;
import com.lanvenex.video.hive.layout.HiveLayout;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.ui.canvas.LightAnimDrawable;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.ClipUtils;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.yjviewutils.DesignUIUtils;
import com.tencent.qqlivetv.arch.yjviewutils.ThemeColors;

public class PicTextEpisodeComponent extends TVBaseComponent {
    /**
     * Light animation shown in focusLight while focused; it stays null if the light drawable could
     * not be loaded, and onDestroy drops it.
     */
    private LightAnimDrawable mLightDrawable = null;
    /**
     * Whether this card is the one playing; onFocusChanged reads it, and only setPlayingState and
     * onDestroy change it.
     */
    private boolean isPlaying = false;

    DetailGroupPresenter focusLight;

    DrawableElement tagImage;

    DrawableElement playIcon;

    HiveNode titleText;

    ShapeElement bottomBar;

    HiveNode subtitleText;

    DrawableElement topCover;
    DrawableElement posterImage;
    DrawableElement gradientMask;
    DrawableElement subtitleBg;

    @Override
    public void onCreate() {
        super.onCreate();
        // The order of this list is the draw order: the cover, poster and mask sit under the
        // subtitle label, and the focus light is drawn last, over everything.
        addElement(topCover, posterImage, gradientMask, subtitleBg, subtitleText, bottomBar, titleText,
                playIcon, tagImage, focusLight);

        final Drawable light = DrawableGetter.getDrawable(R.drawable.common_light);
        if (light != null)
            mLightDrawable = new LightAnimDrawable(light);

        posterImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        gradientMask.setDrawable(DrawableGetter.getDrawable(R.drawable.dynamic_list_gradient_mask));
        // topCover takes the same rect as posterImage and is added before it, so it shows through
        // until a poster drawable is set.
        topCover.setDrawable(getDrawable(R.drawable.fullscreen_player_video_default_bg));
        subtitleBg.setDrawable(DrawableGetter.getDrawable(R.drawable.common_view_label_bg_gray));
        subtitleText.setFontSize(28f);
        subtitleText.setColor(DrawableGetter.getColor(R.color.tv_text_color_black_disable));
        titleText.setMaxLines(2);
        titleText.setLineSpacing(AutoDesignUtils.designpx2px(10f), 1f);
        titleText.setFontSize(28f);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        bottomBar.setColor(DrawableGetter.getColor(R.color.tv_menu_season_desc_mask));
        // Kept hidden until focus or the playing state asks for it.
        playIcon.setVisible(false);
        playIcon.setDrawable(DrawableGetter.getDrawable(R.drawable.common_icon_play_focus_normal));
        tagImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        focusLight.setCornerRadius(DesignUIUtils.CornerRadius.DEFAULT);
        focusLight.setRoundType(RoundType.ALL);

        posterImage.setCornerRadius(DesignUIUtils.CornerRadius.DEFAULT);
        posterImage.setRoundType(RoundType.ALL);

        // The bar rounds only its bottom corners and topCover only its top ones, so the image area
        // and the bar together form one card rounded on all four corners.
        bottomBar.setCornerRadius(DesignUIUtils.CornerRadius.DEFAULT);
        bottomBar.setRoundType(RoundType.BOTTOM);

        topCover.setCornerRadius(DesignUIUtils.CornerRadius.DEFAULT);
        topCover.setRoundType(RoundType.TOP);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus) {
        super.onFocusChanged(gainFocus);
        final int titleColor;
        // Color priority is focused, then playing, then the normal color built with 0.7f. For
        // example, a playing card that gains focus takes the focused color and goes back to the
        // playing color when focus leaves.
        if (gainFocus) {
            titleColor = ThemeColors.getFocusedTextColor();
        } else if (isPlaying) {
            titleColor = ThemeColors.getPlayingTextColor();
        } else {
            titleColor = ThemeColors.getNormalTextColor(0.7f);
        }
        titleText.setColor(titleColor);
        subtitleText.setColor(titleColor);
        if (gainFocus) {
            // Only the focused card carries the light drawable and the highlight bar color; losing
            // focus restores the plain bar color set in onCreate.
            focusLight.setDrawable(mLightDrawable);
            bottomBar.setColor(DrawableGetter.getColor(R.color.common_highlight_color));
        } else {
            focusLight.setDrawable(null);
            bottomBar.setColor(DrawableGetter.getColor(R.color.tv_menu_season_desc_mask));
        }
        
        // When ClipUtils reports a clip path error, clipping on the focus light is switched off
        // while focused and back on when focus leaves.
        if (ClipUtils.isClipPathError()) {
            focusLight.setClipEnabled(!gainFocus);
        }

        // The playing card shows its icon even when unfocused, and any focused card shows one.
        // isPlaying picks between the playing and the play drawable.
        playIcon.setDrawable(DrawableGetter.getDrawable(isPlaying ? R.drawable.common_icon_playing_focus_normal : R.drawable.common_icon_play_focus_normal));
        final boolean showPlaying = isPlaying || gainFocus;
        playIcon.setVisible(showPlaying);
    }

    @Override
    protected void onMeasure(int l, int t, boolean changed, HiveLayout.Params p) {
        super.onMeasure(l, t, changed, p);
        int width = getWidth();
        int height = getHeight();

        // These are design pixels: the image area is the top 188, and the bottom bar fills from
        // 188 to the full height.
        topCover.setDesignRect(0, 0, width, 188);
        posterImage.setDesignRect(0, 0, width, 188);
        // The mask covers only the lower 100 pixels of the image, from 88 to 188.
        gradientMask.setDesignRect(0, 88, width, 188);

        int subW = width - 36;
        subtitleText.setMaxWidth(subW);
        subtitleText.setDesignRect(24, 142, width - 24, 142+28);
        // The label background is sized from the measured text, so the text must be set and
        // width-capped first. For example, text 120 wide gives a right edge of 160: the background
        // spans 8 to 160 around text running 24 to 144, leaving 16 on each side.
        int bgW = subtitleText.getTextWidth() + 40;
        subtitleBg.setDesignRect(8, 136, bgW, 136+44);
        bottomBar.setDesignRect(0, 188, width, height);
        titleText.setMaxWidth(width - 32);
        titleText.setMaxLines(2);
        titleText.setDesignRect(8, 198, width - 16, height);
        // The icon's horizontal span, 242 to 334, is fixed and does not follow the width.
        playIcon.setDesignRect(242, height-58, 334, height+34);
        focusLight.setDesignRect(0, 0, width, height);
    }


    /**
     * Passes its argument as the playing flag and keeps the component's current focus.
     */
    public void updateFocusState(boolean play) {
        setPlayingState(play, isFocused());
    }
    public void setPlayingState(boolean play, boolean focus) {
        // Nothing is restyled when the playing flag is unchanged, even if the focus passed in
        // differs from what was last drawn; onFocusChanged handles focus-only changes.
        boolean needUpdate = (isPlaying != play);
        isPlaying = play;
        if (needUpdate) {
            final int titleColor;
            if (focus) {
                titleColor = ThemeColors.getFocusedTextColor();
            } else if (isPlaying) {
                titleColor = ThemeColors.getPlayingTextColor();
            } else {
                titleColor = ThemeColors.getNormalTextColor(0.7f);
            }
            subtitleText.setColor(titleColor);

            titleText.setColor(titleColor);
            playIcon.setDrawable(DrawableGetter.getDrawable(isPlaying ? R.drawable.common_icon_playing_focus_normal : R.drawable.common_icon_play_focus_normal));

            final boolean showPlaying = isPlaying || focus;
            playIcon.setVisible(showPlaying);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting both fields means a reused component starts out not playing; the next onCreate
        // loads the light again.
        mLightDrawable = null;
        isPlaying = false;
    }

    /**
     * Sizes arrive already scaled by the caller. For example, a 100x40 tag spans 222 to 322 across
     * and 10 to 50 down.
     */
    public void showTagImage(int imageWidth, int imageHeight) {
        int width = imageWidth;
        int height = imageHeight;

        int marginTop = 10;

        // tag is right-aligned at x = 322
        final int left = 322 - width;
        tagImage.setDesignRect(left, marginTop, 322, marginTop + height);

        tagImage.setVisible(true);
    }

    public void hideTagImage() {
        tagImage.setVisible(false);
    }

    public DrawableElement getPosterImage() {
        return posterImage;
    }

    public DrawableElement getTagImage() {
        return tagImage;
    }

    public void setTagDrawable(Drawable drawable) {
        tagImage.setDrawable(drawable);
        // invalidate requests a redraw so the new drawable appears without waiting for another
        // change.
        invalidate();
    }

    public void setTitle(String title) {
        titleText.setText(title);
        invalidate();
    }

    public void setPosterDrawable(Drawable drawable) {
        posterImage.setDrawable(drawable);
        invalidate();
    }

    public HiveNode getSubtitleText() {
        return subtitleText;
    }

    /**
     * This sets visibility directly without touching isPlaying, so the next focus or playing
     * change can show the icon again.
     */
    public void setPlayIconVisible(boolean visible) {
        playIcon.setVisible(visible);
    }
}
