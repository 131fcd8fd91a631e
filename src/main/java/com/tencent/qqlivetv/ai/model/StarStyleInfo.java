package com.tencent.qqlivetv.ai.model;

/** The pictures of a star's menu button: focused background, normal and selected icons. */
public class StarStyleInfo {
    public String starButtonFocusBgUrl;
    public String starButtonNormalIconUrl;
    public String starButtonSelectedIconUrl;
}
