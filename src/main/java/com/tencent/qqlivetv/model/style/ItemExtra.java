package com.tencent.qqlivetv.model.style;

/** A card style with icons and extra texts. */
public class ItemExtra extends ItemData {
    public String iconUrl = "";
    public String primaryImageUrl = "";
    public String secondaryImageUrl = "";
    public String primaryText = "";
    public String secondaryText = "";
    public String extraPrimaryColor = "";
    public String extraSecondaryColor = "";
    public int spacing;
}
