package com.tencent.qqlivetv.model.cache;

/** The cached home page of a channel: its backgrounds for landscape and portrait screens. */
public class HomePageData {
    public final Background landBackground = new Background();
    public final Background portraitBackground = new Background();

    /** A background picture. */
    public static class Background {
        public String url = "";
    }
}
