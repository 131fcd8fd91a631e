/*
 * Draws a home menu tab: a centred title, a button background for focus, an underline under the
 * text and a corner badge. The customized flag records whether the style has given its own button
 * or underline. focusedState is a flag of its own that only recolours the title. onLayout grows
 * the tab past its given size so that the title always fits.
 */
package com.tencent.qqlivetv.arch.component;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.hive.base.LayoutHelper;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.hive.canvas.HiveNode;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.lanvenex.video.util.DrawableGetter;

/**
 * A home menu tab: its title over a button background that shows while focused and an underline
 * (the selected icon's place) that marks the selected tab. Customized, the menu's style gives the
 * button, the underline and the text colour.
 */
public class HomeMenuItemComponent extends TVBaseComponent {
    DrawableElement backgroundImage;
    DrawableElement focusBackgroundImage;
    HiveNode titleView;
    DrawableElement iconImage;
    DrawableElement focusIconImage;
    DrawableElement selectedIconImage;
    DrawableElement badgeImage;

    /**
     * This is set by either drawable setter and never cleared, so a tab stays customized once
     * styled.
     */
    private boolean customized = false;
    /**
     * This is kept apart from the framework's focus. Only setFocusedState changes it, and its only
     * other effect is the title's colour.
     */
    private boolean focusedState = false;

    @Override
    public void onCreate() {
        super.onCreate();
        addElement(backgroundImage, focusBackgroundImage, iconImage, focusIconImage, selectedIconImage, titleView, badgeImage);
        setFocusedElement(focusBackgroundImage, focusIconImage);
        setUnFocusElement(iconImage);
        // This is the default button and underline. setButtonDrawable and setUnderlineDrawable
        // replace them when the menu's style supplies its own.
        focusBackgroundImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_selected));
        selectedIconImage.setDrawable(DrawableGetter.getDrawable(R.drawable.common_navigate_underline_horizontal_normal));
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        // The starting colour matches the colour setFocusedState(false) uses, so a tab that is
        // never flagged looks unfocused.
        titleView.setTextColor(DrawableGetter.getColor(R.color.arch_text_subtitle));
    }

    /**
     * Whether the menu's style customizes this tab; it does once it gives a button or an
     * underline.
     */
    public boolean isCustomized() {
        return customized;
    }

    public void setText(String text, int textSize) {
        titleView.setText(text);
        titleView.setTextSize(textSize);
        // The tab's width and the text's centring come from the measured text, so a new text or
        // size needs a new layout.
        requestLayout();
    }

    public void setTextColor(int color) {
        // The next setFocusedState call overwrites this colour with its own pick.
        titleView.setTextColor(color);
    }

    public void setButtonDrawable(Drawable drawable) {
        // The flag is set even for a null drawable, so any call counts as customizing.
        customized = true;
        focusBackgroundImage.setDrawable(drawable);
    }

    public void setUnderlineDrawable(Drawable drawable) {
        customized = true;
        selectedIconImage.setDrawable(drawable);
    }

    public void setFocusedState(boolean focused) {
        focusedState = focused;
        // The colour follows only this flag: white when it is set, the subtitle colour when it is
        // not.
        titleView.setTextColor(DrawableGetter.getColor(focused ? R.color.ui_color_white_100 : R.color.arch_text_subtitle));
    }

    public boolean isFocusedState() {
        return focusedState;
    }

    @Override
    protected void onLayout(int width, int height, boolean changed, LayoutHelper.Result result) {
        super.onLayout(width, height, changed, result);
        // The tab is at least 24 wider than the text on each side and at least 72 high. For
        // example, a given width of 100 and 90-wide text give w = 138 and textLeft = 24.
        int w = Math.max(getWidth(), titleView.getTextWidth() + 48);
        int h = Math.max(getHeight(), 72);
        backgroundImage.setDesignRect(0, 0, w, h);
        focusBackgroundImage.setDesignRect(0, 0, w, h);
        int textLeft = (w - titleView.getTextWidth()) / 2;
        int textTop = (h - titleView.getTextHeight()) / 2;
        titleView.setDesignRect(textLeft, textTop, textLeft + titleView.getTextWidth(), textTop + titleView.getTextHeight());
        // The underline spans exactly the text's width and is 4 high, ending 2 above the bottom.
        // For example, h = 72 gives y 66..70.
        selectedIconImage.setDesignRect(textLeft, h - 6, textLeft + titleView.getTextWidth(), h - 2);
        // The badge is a 24 by 24 square at the tab's top-right corner, over the button
        // background.
        badgeImage.setDesignRect(w - 24, 0, w, 24);
    }
}
