package com.tencent.qqlivetv.statusbar.view;

import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.card.CardModel;
import com.tencent.qqlivetv.uikit.UiType;

/**
 * A status bar item 72 design pixels high: a 48 pixel icon and a 28 pixel title. Its icons come
 * from the item's data; the resources here stand until they have loaded.
 */
public class StatusBarItemH72Component extends BaseStatusBarItemComponent {
    /** The view type of status bar items of this size, whatever the UI type. */
    public static final int VIEW_TYPE = 72;

    @Override
    protected int getTextSize() {
        return AutoDesignUtils.designpx2px(28);
    }

    @Override
    protected int getContentWidth() {
        return AutoDesignUtils.designpx2px(72);
    }

    @Override
    protected int getIconWidth() {
        return AutoDesignUtils.designpx2px(48);
    }

    @Override
    protected int getNormalIconRes() {
        return R.drawable.status_bar_item_icon_normal;
    }

    @Override
    protected int getFocusIconRes() {
        return R.drawable.status_bar_item_icon_focused;
    }

    @Override
    protected int getTextGap() {
        return AutoDesignUtils.designpx2px(8);
    }

    @Override
    public int getShrinkGap() {
        return AutoDesignUtils.designpx2px(12);
    }

    @Override
    public int getMarginStart() {
        return AutoDesignUtils.designpx2px(24);
    }

    @Override
    public int getViewType(UiType uiType) {
        return VIEW_TYPE;
    }

    @Override
    public String getDisplayText(CardModel cardModel) {
        return "";
    }
}
