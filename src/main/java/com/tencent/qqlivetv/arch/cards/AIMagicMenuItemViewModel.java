/*
 * Binds a HorizontalMenuItemInfo to a horizontal menu item. bindPoster runs the parent binding
 * first. It then fills the component's focus background, normal icon and selected-icon URL.
 * applyTheme sets the label text color for the current UiType. Every component access casts
 * getComponent(), so the component made by newComponent must stay an
 * AIMagicHorizontalMenuItemComponent, or the casts in bindPoster fail.
 */
package com.tencent.qqlivetv.arch.cards;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.util.DrawableGetter;
import com.ktkid.video.R;
import com.tencent.qqlivetv.arch.css.CssDefaultImageStyle;
import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.arch.observable.HorizontalMenuItemInfo;
import com.tencent.qqlivetv.arch.yjview.AIMagicHorizontalMenuItemComponent;
import com.tencent.qqlivetv.arch.yjview.HorizontalMenuItemComponent;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.UiType;

public class AIMagicMenuItemViewModel extends ItemHolder {

    @Override
    protected boolean bindData(Object data) {
        return bindPoster((HorizontalMenuItemInfo) data);
    }

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    @Override
    public HorizontalMenuItemComponent newComponent() {
        return new AIMagicHorizontalMenuItemComponent();
    }

    @Override
    public CssImageStyle createCss() {
        return new CssDefaultImageStyle();
    }


    /**
     * Key events reach a view only while it has focus, so this listener fires only while the image
     * view is focused.
     */
    public void setOnKeyListener(View.OnKeyListener onKeyListener){
        getImageView().setOnKeyListener(onKeyListener);
    }


    @Override
    protected boolean bindPoster(HorizontalMenuItemInfo info) {
        super.bindPoster(info);

        RequestBuilder<Drawable> builder;
        final String url1 = info.getFocusBgUrl();
        // With no focus-background URL, any pending load into that canvas is cancelled first, so
        // it cannot later overwrite the bundled normal-button drawable set on the next line.
        if (TextUtils.isEmpty(url1)) {
            GlideTV.cancel(getImageView(), ((HorizontalMenuItemComponent) getComponent()).getFocusBgCanvas());
            ((HorizontalMenuItemComponent) getComponent()).setFocusBgDrawable(DrawableGetter.getDrawable(R.drawable.common_56_button_normal));
        } else {
            // The gray button drawable shows while the remote focus background loads. The loaded
            // result is handed to setFocusBgDrawable.
            builder = GlideTV.with(this).asDrawable()
                    .placeholder(R.drawable.common_56_button_gray)
                    .load(url1);
            GlideTV.into(this, builder, ((HorizontalMenuItemComponent) getComponent()).getFocusBgCanvas(), ((HorizontalMenuItemComponent) getComponent())::setFocusBgDrawable);
        }

        // Unlike the focus background, the icon has no empty-URL branch. Its load is always
        // issued, with the underline drawable as placeholder.
        builder = GlideTV.with(this).asDrawable()
                .placeholder(R.drawable.common_navigate_underline_horizontal_normal)
                .load(info.getNormalIconUrl());
        GlideTV.into(this, builder, ((HorizontalMenuItemComponent) getComponent()).getIconCanvas(), ((HorizontalMenuItemComponent) getComponent())::setIconDrawable);

        ((AIMagicHorizontalMenuItemComponent) getComponent()).setSelectedIconUrl(info.getSelectedIconUrl());
        return true;
    }

    @Override
    protected void applyTheme(UiType uiType) {
        // select picks one of four colors by UI type. Three of the choices are the same white, so
        // only the type matched by the third argument gets the button-title color.
        final int themColor = DrawableGetter.getColor(uiType.select(R.color.ui_color_white_100, R.color.ui_color_white_100, R.color.ui_color_button_title, R.color.ui_color_white_100));
        ((HorizontalMenuItemComponent) getComponent()).setTextColor(themColor);
    }
}
