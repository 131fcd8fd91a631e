package com.tencent.qqlivetv.search.model.viewmodel;

import java.util.List;

/** Helpers of lists of items. */
public final class SearchItemHelper {
    private SearchItemHelper() {
    }

    /** Gives each item its position in the list. */
    public static void setup(List<? extends SearchItem> items) {
        if (items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            SearchItem item = items.get(i);
            if (item != null) {
                item.setPosition(i);
            }
        }
    }
}
