package com.tencent.qqlivetv.statusbar.base;

/** The types of status bar items, as the server names them by number. */
final class StatusBarItemTypes {

    private StatusBarItemTypes() {
    }

    static String nameOf(int type) {
        return "item_" + type;
    }
}
