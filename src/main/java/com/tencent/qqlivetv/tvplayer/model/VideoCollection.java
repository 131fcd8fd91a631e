package com.tencent.qqlivetv.tvplayer.model;

import com.lanvenex.video.data.jce.Video;

import java.util.ArrayList;

/**
 * A list of videos played one after another (a cover's episodes, a playlist), with the one being
 * played.
 */
public class VideoCollection {
    public String id = "";
    public String cid = "";
    public String collectionId = "";
    public String coverId = "";
    public String title = "";
    public int payType;
    public int startIndex;
    public boolean isVariety;
    public boolean multiAngle;
    public ArrayList<Video> videos = new ArrayList<>();

    private Video currentVideo;
    private int currentIndex = -1;

    public Video getCurrentVideo() {
        return currentVideo;
    }

    /** Makes the video current; its index is looked up by vid (-1 when it isn't in the list). */
    public void setCurrentVideo(Video video) {
        currentVideo = video;
        currentIndex = -1;
        if (video != null && videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                Video v = videos.get(i);
                if (v == video || (v != null && v.vid != null && v.vid.equals(video.vid))) {
                    currentIndex = i;
                    break;
                }
            }
        }
    }

    public void setCurrentVideoAt(Video video, int index) {
        currentVideo = video;
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getCurrentPosition() {
        return currentIndex;
    }

    public boolean isMultiAngle() {
        return multiAngle;
    }

    /** The pay state of the whole cover, null when it came without one. */
    public PayInfo payInfo;
    /** 0 for a cover free to play, else the cover must be paid for. */
    public int payFlag;

    public static class PayInfo {
        /** The pay status of the cover. */
        public int status;
    }

    /** A collection of feature films (not of episodes). */
    public boolean isFeatureCollection;
}
