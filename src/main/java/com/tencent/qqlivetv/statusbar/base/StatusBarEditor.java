package com.tencent.qqlivetv.statusbar.base;

import java.util.Map;

/**
 * What a status bar item may change in its status bar: show or hide an item type that the bar
 * holds (getItems); the change is handed to the bar by commit.
 */
public interface StatusBarEditor {
    Map<Integer, StatusBarItemState> getItems();

    StatusBarStateBuilder showItem(int type);

    StatusBarStateBuilder hideItem(int type);
}
