package com.lanvenex.video.data;

/** One home mode as the mode switch dialog shows it: the mode, its text and its icons. */
public class ModeItemData {
    public int mode;
    public String text = "";
    public int icon;
    public int iconFocus;
    public int iconPressed;
}
