/*
 * Draws one numbered item made of several layers: an oversized background, centred one-line white
 * text, an optional top-right icon, a bottom-right badge hidden by default, and an animated focus
 * light. onCreate configures the elements, onMeasure places them from the component's current
 * width and height, and the setters change their content afterwards. setIcon requests layout
 * because the icon's rectangle depends on its drawable's size.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvenex.video.hive.element.DetailGroupPresenter;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.layout.HiveLayout;
import com.lanvenex.video.ui.canvas.LightAnimDrawable;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.ktkid.video.R;

public class SimpleNumberItemComponent extends TVBaseComponent {
    DrawableElement background;

    HiveNode numberText;
    DrawableElement icon;
    DrawableElement badge;
    protected DetailGroupPresenter focusLight;

    protected LightAnimDrawable lightDrawable = null;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(background, numberText, icon, badge, focusLight);

        background.setDrawable(getDrawable(R.drawable.common_selector_view_bg));
        numberText.setFontSize(40f);
        numberText.setGravity(Gravity.CENTER);
        numberText.setEllipsize(TextUtils.TruncateAt.END);
        numberText.setMaxLines(1);
        numberText.setColor(Color.WHITE);

        icon.setGravity(Gravity.TOP|Gravity.END);
        badge.setGravity(Gravity.BOTTOM|Gravity.END);
        // 0x99 is 153 of 255, so the badge draws at about 60% opacity.
        badge.setAlpha(0x99);
        badge.setDrawable(getDrawable(R.drawable.ic_download_tag_new));
        badge.setVisible(false);

        setFocusElement(false, focusLight);

        // The light drawable is reused across onCreate calls while it exists. onDestroy clears it,
        // so the next onCreate builds a fresh one.
        if (lightDrawable == null)
            lightDrawable = new LightAnimDrawable(getDrawable(R.drawable.common_light));
        focusLight.setDrawable(lightDrawable);
        focusLight.setAnimationEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lightDrawable = null;
    }

    @Override
    protected void onMeasure(int l, int t, boolean changed, HiveLayout.Params p) {
        super.onMeasure(l, t, changed, p);
        int width = getWidth();
        int height = getHeight();
        // The background extends 20 units past each edge, so a 200 by 100 item gets (-20, -20,
        // 220, 120).
        background.setDesignRect(-20, -20, width + 20, height + 20);
        numberText.setDesignRect(0, 0, width, height);
        focusLight.setDesignRect(0, 0, width, height);
        focusLight.setDesignRect(0, 0, width, height);
        // The icon is placed only when it has a drawable, pinned top-right at its intrinsic width
        // and height.
        if (icon.hasDrawable()) {
            final int iconWidth = icon.getDrawableWidth();
            icon.setDesignRect(width - iconWidth, 0, width, icon.getDrawableHeight());
        }

        // The badge is a fixed 32 by 32 square in the bottom-right corner, whatever the item's
        // size.
        badge.setDesignRect(width - 32, height - 32, width, height);
    }

    public void setText(final CharSequence text) {
        numberText.setText(text);
    }

    public void setBadgeVisible(boolean isVisible) {
        badge.setVisible(isVisible);
    }

    public void setIcon(final Drawable drawable) {
        icon.setDrawable(drawable);
        // The new layout lets onMeasure recompute the icon's rectangle for the new drawable's
        // size.
        requestLayout();
    }

    public DrawableElement getIcon() {
        return icon;
    }

    public void setBackgroundRes(final int bkgRes) {
        background.setDrawable(getDrawable(bkgRes));
    }

    public void setTextColor(int color) {
        numberText.setColor(getColor(color));
    }
}
