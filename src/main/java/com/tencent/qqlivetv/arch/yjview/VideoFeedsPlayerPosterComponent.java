package com.tencent.qqlivetv.arch.yjview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.element.LayerElement;
import com.lanvenex.video.kit.RoundType;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.component.LottieComponent;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * Component whose elements are supplied by its binder (registered in ComponentCpRegistry).
 * The 852x480 poster of a video that plays in place (the detail header's poster when it has no
 * small window): the poster picture over a background, a mask and a play icon in the middle, a
 * loading line (tips and sub tips) under the icon, and a focus shadow in the page's style.
 */
public class VideoFeedsPlayerPosterComponent extends LottieComponent {
    private static final int WIDTH = 852;
    private static final int HEIGHT = 480;
    private static final int ICON_SIZE = 96;

    DrawableElement posterDrawable;
    DrawableElement maskDrawable;
    DrawableElement playIconDrawable;
    DrawableElement pauseIconDrawable;
    DrawableElement loadingDrawable;
    DrawableElement focusShadowDrawable;
    DrawableElement logoDrawable;
    LayerElement backgroundLayer;
    /** the loading tips */
    HiveNode titleNode;
    /** the loading sub tips */
    HiveNode durationNode;

    private UiType uiType = UiType.UI_NORMAL;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundLayer, posterDrawable, maskDrawable, playIconDrawable, pauseIconDrawable,
                loadingDrawable, logoDrawable, titleNode, durationNode, focusShadowDrawable);
        setFocusedElement(focusShadowDrawable);
        backgroundLayer.setDrawable(DrawableGetter.getDrawable(R.drawable.detail_small_play_default_placeholder));
        maskDrawable.setDrawable(DrawableGetter.getDrawable(R.drawable.dynamic_list_gradient_mask));
        maskDrawable.setVisible(false);
        playIconDrawable.setVisible(false);
        pauseIconDrawable.setVisible(false);
        loadingDrawable.setVisible(false);
        logoDrawable.setVisible(false);
        titleNode.setTextSize(28f);
        titleNode.setMaxLines(1);
        titleNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        durationNode.setTextSize(22f);
        durationNode.setMaxLines(1);
        durationNode.setTextColor(DrawableGetter.getColor(R.color.ui_color_white_100));
        titleNode.setVisible(false);
        durationNode.setVisible(false);
        applyUiType();
    }

    public void setPosterDrawable(Drawable drawable) {
        posterDrawable.setDrawable(drawable);
    }

    /** Where the poster picture loads into. */
    public DrawableElement getPosterCanvas() {
        return posterDrawable;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        posterDrawable.setScaleType(scaleType);
        backgroundLayer.setScaleType(scaleType);
    }

    /** The corners of the poster (with its background) and of the mask. */
    public void setRoundType(RoundType posterRound, RoundType maskRound) {
        posterDrawable.setRoundType(posterRound);
        backgroundLayer.setRoundType(posterRound);
        maskDrawable.setRoundType(maskRound);
    }

    public void setPlayIconVisible(boolean visible) {
        playIconDrawable.setVisible(visible);
    }

    public void setMaskVisible(boolean visible) {
        maskDrawable.setVisible(visible);
    }

    /** The line shown while a live stream loads; shown once set, empty texts hide it. */
    public void setLoadingTips(String tips, String subTips) {
        titleNode.setText(tips);
        durationNode.setText(subTips);
        titleNode.setVisible(tips != null && !tips.isEmpty());
        durationNode.setVisible(subTips != null && !subTips.isEmpty());
        requestSizeChanged();
    }

    /** The page's style: the play icon and focus shadow of a VIP page differ. */
    public void setUiType(UiType uiType) {
        this.uiType = uiType == null ? UiType.UI_NORMAL : uiType;
        if (isCreated()) {
            applyUiType();
        }
    }

    private void applyUiType() {
        boolean vip = uiType == UiType.UI_VIP;
        playIconDrawable.setDrawable(DrawableGetter.getDrawable(vip
                ? R.drawable.common_icon_play_focus_vip : R.drawable.common_icon_play_focus_normal));
        focusShadowDrawable.setDrawable(DrawableGetter.getDrawable(vip
                ? R.drawable.common_view_focus_shadow_vip : R.drawable.common_view_focus_shadow_normal));
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        backgroundLayer.setDesignRect(0, 0, WIDTH, HEIGHT);
        posterDrawable.setDesignRect(0, 0, WIDTH, HEIGHT);
        maskDrawable.setDesignRect(0, 0, WIDTH, HEIGHT);
        focusShadowDrawable.setDesignRect(-20, -20, WIDTH + 20, HEIGHT + 20);
        int iconLeft = (WIDTH - ICON_SIZE) / 2;
        int iconTop = (HEIGHT - ICON_SIZE) / 2;
        playIconDrawable.setDesignRect(iconLeft, iconTop, iconLeft + ICON_SIZE, iconTop + ICON_SIZE);
        pauseIconDrawable.setDesignRect(iconLeft, iconTop, iconLeft + ICON_SIZE, iconTop + ICON_SIZE);
        loadingDrawable.setDesignRect(iconLeft, iconTop, iconLeft + ICON_SIZE, iconTop + ICON_SIZE);
        int tipsTop = iconTop + ICON_SIZE + 16;
        int tipsWidth = titleNode.getTextWidth();
        titleNode.setDesignRect((WIDTH - tipsWidth) / 2, tipsTop, (WIDTH + tipsWidth) / 2, tipsTop + titleNode.getTextHeight());
        int subTop = tipsTop + titleNode.getTextHeight() + 8;
        int subWidth = durationNode.getTextWidth();
        durationNode.setDesignRect((WIDTH - subWidth) / 2, subTop, (WIDTH + subWidth) / 2, subTop + durationNode.getTextHeight());
        setSize(WIDTH, HEIGHT);
    }
}
