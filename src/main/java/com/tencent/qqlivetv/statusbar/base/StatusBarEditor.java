package com.tencent.qqlivetv.statusbar.base;

import java.util.List;

/** What a status bar item may change in its status bar: show or hide an item type. */
public interface StatusBarEditor {
    List<StatusBarItem> getItems();

    void showItem(int type);

    void hideItem(int type);
}
