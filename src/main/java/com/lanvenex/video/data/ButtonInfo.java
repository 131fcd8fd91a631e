package com.lanvenex.video.data;

/** The texts, icon kind and colour of a button that a card or panel shows. */
public class ButtonInfo {
    public String title = "";
    public String subtitle = "";
    public String text = "";
    public String subText = "";
    public TextIconType iconType;
    public int textColor;
}
