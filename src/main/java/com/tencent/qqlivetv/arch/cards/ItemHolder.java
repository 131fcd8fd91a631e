package com.tencent.qqlivetv.arch.cards;

import android.view.View;

import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.ui.view.component.TVBaseComponent;
import com.tencent.qqlivetv.arch.observable.HorizontalMenuItemInfo;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * The view model of one item of a horizontal menu: newComponent makes its component, bindPoster
 * shows the item, applyTheme follows the screen's look.
 */
public class ItemHolder extends BaseFilterViewModel<HorizontalMenuItemInfo, BaseComponent, Object> {

    @Override
    public BaseComponent createComponent() {
        return newComponent();
    }

    public BaseComponent newComponent() {
        return new TVBaseComponent();
    }

    @Override
    protected boolean bindData(Object data) {
        return data instanceof HorizontalMenuItemInfo && bindPoster((HorizontalMenuItemInfo) data);
    }

    protected boolean bindPoster(HorizontalMenuItemInfo info) {
        return true;
    }

    @Override
    public void applyKeys(String pageKey, UiType uiType, String blockKey, String moduleKey) {
        super.applyKeys(pageKey, uiType, blockKey, moduleKey);
        applyTheme(uiType == null ? UiType.UI_NORMAL : uiType);
    }

    protected void applyTheme(UiType uiType) {
    }

    /** The view the item's image is drawn in. */
    public View getImageView() {
        return getRootView();
    }
}
