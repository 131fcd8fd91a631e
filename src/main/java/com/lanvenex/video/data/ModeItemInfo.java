package com.lanvenex.video.data;

/** One home mode as a mode card shows it. */
public class ModeItemInfo {
    public String title = "";
    public int iconResId;
    public int selectedIconResId;
    public int focusedIconResId;
}
