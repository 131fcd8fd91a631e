package com.tencent.qqlivetv.tvplayer.model.interact;

/**
 * A chapter of an interactive video: the node it starts at, and the chapter played now.
 */
public class InteractChapter {
    public String chapterId = "";
    public String playChapterId = "";

    public String getChapterId() {
        return chapterId;
    }
}
