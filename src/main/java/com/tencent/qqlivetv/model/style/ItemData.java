package com.tencent.qqlivetv.model.style;

/** The style of a card from the style sheet: colours ("#RRGGBB" text), pictures and texts. */
public class ItemData {
    public String title = "";
    /** The id of the card style the sheet names; empty for the default. */
    public String styleId = "";
    public String subtitle = "";
    public String textColor = "";
    public String primaryColor = "";
    public String secondaryColor = "";
    public String startColor = "";
    public String endColor = "";
    public String focusTitleColor = "";
    public String titleHighlightColor = "";
    public String backgroundUrl = "";
    public String focusBackgroundUrl = "";
    public String focusShadowUrl = "";
    public String secondaryUrl = "";
    public String titleMaskUrl = "";
    public String rightEdgeBarUrl = "";
    public final ImageUrls panelBackground = new ImageUrls();
    public RoundInfo roundInfo;

    /** A picture in its normal and focused forms. */
    public static class ImageUrls {
        public String normalUrl = "";
        public String focusUrl = "";
        /** The picture for large buttons. */
        public String largeUrl = "";

        public boolean isEmpty() {
            return (normalUrl == null || normalUrl.isEmpty()) && (focusUrl == null || focusUrl.isEmpty());
        }
    }

    /** The rounded-corner mask picture. */
    public static class RoundInfo {
        public String imageUrl = "";
    }
}
