/*
 * An immutable event carrying a guide picture, a channel id, a guide AB id and a show count; each
 * getter returns its constructor argument unchanged.
 */
package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: movie rank guide show.
 */
public class MovieRankGuideShowEvent {
    private final String guidePic;
    private final String channelId;
    private final String guideAbId;
    private final int guideShowTimes;

    /**
     * Without arguments, all three strings are null and guideShowTimes is 0, so the getters return
     * those values.
     */
    public MovieRankGuideShowEvent() {
        this(null, null, null, 0);
    }

    public MovieRankGuideShowEvent(String guidePic, String channelId, String guideAbId, int guideShowTimes) {
        this.guidePic = guidePic;
        this.channelId = channelId;
        this.guideAbId = guideAbId;
        this.guideShowTimes = guideShowTimes;
    }

    public String getGuidePic() {
        return guidePic;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getGuideAbId() {
        return guideAbId;
    }

    public int getGuideShowTimes() {
        return guideShowTimes;
    }
}
