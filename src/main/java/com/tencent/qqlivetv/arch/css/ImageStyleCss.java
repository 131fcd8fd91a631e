package com.tencent.qqlivetv.arch.css;

import android.text.TextUtils;

import com.tencent.qqlivetv.arch.css.field.CssNetworkDrawable;
import com.tencent.qqlivetv.arch.yjviewutils.ViewStyleUtils;
import com.tencent.qqlivetv.model.style.ItemData;

/**
 * Image style with a background that each data binding updates through applyBackground.
 */
public class ImageStyleCss extends CssImageStyle {
    public final CssNetworkDrawable background = new CssNetworkDrawable();

    public ImageStyleCss() {
        addListener(background);
    }

    /**
     * The data's focus background URL wins; otherwise the ui type's button background shows.
     */
    protected void applyBackground(ItemData data) {
        if (data != null && !TextUtils.isEmpty(data.focusBackgroundUrl)) {
            background.setUrl(data.focusBackgroundUrl);
        } else {
            background.setDefaultDrawable(ViewStyleUtils.getButtonBackground(uiType));
        }
    }

    @Override
    public void bindData(ItemData data) {
        super.bindData(data);
        applyBackground(data);
    }
}
