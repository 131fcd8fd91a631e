package com.tencent.qqlivetv.statusbar.base;

/** What a status bar item's view offers the bar: its full and shrunk widths and focus changes. */
public interface StatusBarItemCallback {
    /** The width in pixels with the title shown. */
    int getOriginWidth();

    /** The width in pixels with only the icon shown. */
    int getShrinkWidth();

    /** The item gains or loses focus. */
    void onFocusStateChanged(boolean focus);
}
