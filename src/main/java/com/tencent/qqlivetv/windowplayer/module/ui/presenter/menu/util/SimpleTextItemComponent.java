/*
 * Draws a menu item with up to two lines of text over a selector background, plus an optional
 * top-right icon and an animated focus light. onCreate adds and styles the elements and builds the
 * light drawable once per component life. onMeasure lays them out from the width and height, with
 * the background 20 design pixels past each edge and the text inset 10 on both sides.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util;

import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvenex.video.hive.element.DetailGroupPresenter;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.hive.layout.HiveLayout;
import com.lanvenex.video.ui.canvas.LightAnimDrawable;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.ktkid.video.R;

public class SimpleTextItemComponent extends TVBaseComponent{
    DrawableElement background;

    HiveNode text;

    DrawableElement icon;

    DetailGroupPresenter focusLight;

    private LightAnimDrawable lightDrawable;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(background, text, icon, focusLight);

        background.setDrawable(getDrawable(R.drawable.common_selector_view_bg));
        text.setFontSize(26f);
        text.setMaxLines(2);
        text.setGravity(Gravity.START|Gravity.CENTER_VERTICAL);
        // Gravity places the text block at the start and centers it vertically, while the layout
        // alignment centers each line within that block.
        text.setLayoutAlignment(Layout.Alignment.ALIGN_CENTER);
        text.setEllipsize(TextUtils.TruncateAt.END);

        // Built only when absent; onDestroy clears it so the next onCreate builds a fresh one.
        if (lightDrawable == null)
            lightDrawable = new LightAnimDrawable(getDrawable(R.drawable.common_light));
        focusLight.setDrawable(lightDrawable);
        focusLight.setAnimationEnabled(true);
        icon.setGravity(Gravity.TOP | Gravity.END);
    }

    @Override
    protected void onMeasure(int l, int t, boolean changed, HiveLayout.Params p) {
        super.onMeasure(l, t, changed, p);
        int width = getWidth();
        int height = getHeight();
        background.setDesignRect(-20, -20, width + 20, height + 20);
        focusLight.setDesignRect(0, 0, width, height);
        // The icon takes its own size at the top-right corner and is placed only when it has a
        // drawable; setIcon calls requestLayout so this runs again.
        if (icon.hasDrawable()) {
            final int iconWidth = icon.getDrawableWidth();
            icon.setDesignRect(width - iconWidth, 0, width, icon.getDrawableHeight());
        }
        // The max width is the full width minus both 10-pixel insets, so wrapping matches the text
        // rect; for example, 300 wide gives 280.
        text.setMaxWidth(width - 20);
        text.setDesignRect(10, 0, width-10, height);
    }

    public void setText(final CharSequence str) {
        text.setText(str);
    }

    public void setTextColor(int color) {
        // color is a resource id that getColor resolves, not a color value.
        text.setColor(getColor(color));
    }

    public void setIcon(final Drawable drawable) {
        icon.setDrawable(drawable);
        requestLayout();
    }

    public DrawableElement getIcon() { return icon; }

    public void setBackgroundRes(final int bkgRes) {
        background.setDrawable(getDrawable(bkgRes));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        lightDrawable = null;
    }
}
