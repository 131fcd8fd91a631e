package com.tencent.qqlivetv.statusbar.base;

/** Status bar items that stand in when an item cannot be had. */
final class DetailSingleBase {

    private DetailSingleBase() {
    }

    /** An item of no type that shows nothing; the status bar skips it. */
    static StatusBarItem emptyItem() {
        return new StatusBarItem() {
        };
    }
}
