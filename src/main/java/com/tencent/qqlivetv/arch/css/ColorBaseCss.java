package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.ktkid.video.R;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.css.field.CssObservableField;
import com.tencent.qqlivetv.model.style.ItemData;
import com.tencent.qqlivetv.statusbar.data.Item;

/**
 * Style with texts, icons, a background and a colour scheme for the focused and unfocused title.
 * The data's primary colour is the unfocused title colour and its secondary colour the focused one.
 */
public class ColorBaseCss extends CssImageStyle {
    public final CssObservableField<String> title = new CssObservableField<>();
    public final CssObservableField<String> subtitle = new CssObservableField<>();
    public final CssNetworkDrawable background = new CssNetworkDrawable();
    public final CssNetworkDrawable icon = new CssNetworkDrawable();
    public final CssNetworkDrawable leftIcon = new CssNetworkDrawable();
    public final CssNetworkDrawable rightIcon = new CssNetworkDrawable();
    /**
     * The same field as icon.
     */
    public final CssNetworkDrawable iconImage = icon;
    protected final ColorScheme colorScheme = new ColorScheme();
    private ItemData currentData;

    public ColorBaseCss() {
        addListener(background);
        addListener(icon);
        addListener(leftIcon);
        addListener(rightIcon);
    }

    /**
     * Takes the texts of a status bar item's unfocused look.
     */
    public void applyItem(Item item) {
        if (item == null || item.normalInfo == null) {
            title.reset();
            subtitle.reset();
            return;
        }
        title.setValue(item.normalInfo.text);
        subtitle.setValue(item.normalInfo.subText);
        updateIcon(item, currentData);
    }

    /**
     * The item's level icon shows as the icon when it has one.
     */
    protected void updateIcon(Item item, ItemData data) {
        if (item != null && !TextUtils.isEmpty(item.vipLevelIcon)) {
            iconImage.loadUrl(item.vipLevelIcon);
        }
    }

    /**
     * An invalid colour string leaves the focused colour as it was.
     */
    public void setFocusedTitleColor(String color) {
        try {
            colorScheme.setFocusedColor(parseColorOrThrow(color));
        } catch (Exception e) {
            // keep the current colour
        }
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    protected String getPrimaryText(ItemData data) {
        return data == null ? null : data.title;
    }

    protected String getSecondaryText(ItemData data) {
        return data == null ? null : data.subtitle;
    }

    protected String getPrimaryColorText(ItemData data) {
        return data == null ? null : data.primaryColor;
    }

    protected String getSecondaryColorText(ItemData data) {
        return data == null ? null : data.secondaryColor;
    }

    @Override
    public void bindData(ItemData data) {
        super.bindData(data);
        currentData = data;
        String primaryColor = getPrimaryColorText(data);
        if (isValidColor(primaryColor)) {
            colorScheme.setNormalColor(parseColor(primaryColor));
        }
        String secondaryColor = getSecondaryColorText(data);
        if (isValidColor(secondaryColor)) {
            colorScheme.setFocusedColor(parseColor(secondaryColor));
        }
        String primary = getPrimaryText(data);
        if (!TextUtils.isEmpty(primary)) {
            title.setValue(primary);
        }
        String secondary = getSecondaryText(data);
        if (!TextUtils.isEmpty(secondary)) {
            subtitle.setValue(secondary);
        }
    }

    /**
     * The title colours: normal while unfocused, focused while focused.
     */
    public static class ColorScheme {
        private int normalColor = DrawableGetter.getColor(R.color.ui_color_white_60);
        private int focusedColor = DrawableGetter.getColor(R.color.ui_color_white_100);

        public int getNormalColor() {
            return normalColor;
        }

        public int getFocusedColor() {
            return focusedColor;
        }

        public void setNormalColor(int normalColor) {
            this.normalColor = normalColor;
        }

        public void setFocusedColor(int focusedColor) {
            this.focusedColor = focusedColor;
        }
    }
}
