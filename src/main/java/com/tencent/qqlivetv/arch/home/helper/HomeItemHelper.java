package com.tencent.qqlivetv.arch.home.helper;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;

/**
 * Home item helpers.
 */
public final class HomeItemHelper {
    private HomeItemHelper() {
    }

    /** The item that a grid's item stands for; an item stands for itself. */
    public static ItemInfo getRealItemInfo(ItemInfo item) {
        return item;
    }
}
