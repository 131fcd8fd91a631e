/*
 * Carries four values from the poster of the event to its subscribers: a picture, a channel id,
 * guideAbId and a show count. Each is fixed in the constructor and only read back through the
 * getters.
 */
package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: the movie ranking guide is to show.
 */
public class MovieRankGuideShowEvent {
    private final String guidePic;
    private final String channelId;
    private final String guideAbId;
    /**
     * Stored as given; this class checks neither its range nor its sign.
     */
    private final int guideShowTimes;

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
