package com.tencent.qqlivetv.arch.yjview;

/**
 * AI magic menu item component: a menu item that also keeps the icon URL of its selected state.
 */
public class AIMagicHorizontalMenuItemComponent extends HorizontalMenuItemComponent {
    private String selectedIconUrl;

    public void setSelectedIconUrl(String url) {
        selectedIconUrl = url;
    }

    /** The icon shown while the item is selected. */
    public String getSelectedIconUrl() {
        return selectedIconUrl;
    }
}
