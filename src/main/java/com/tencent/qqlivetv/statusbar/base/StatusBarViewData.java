package com.tencent.qqlivetv.statusbar.base;

import com.tencent.qqlivetv.statusbar.data.Item;

/** What a status bar item shows: its item data. */
public class StatusBarViewData {
    public Item item;

    public StatusBarViewData() {
    }

    public StatusBarViewData(Item item) {
        this.item = item;
    }
}
