package com.lanvenex.video.data.jce;

/**
 * One chapter of an interactive video: a video of its own, played as a part of the interactive
 * story; its chapter id is the video's interactId.
 */
public class Chapter extends Video {
    private static final long serialVersionUID = 0L;

    /** The interactive node played in this chapter now (not sent over the wire). */
    public transient com.tencent.qqlivetv.tvplayer.model.interact.InteractNode node;

    /** Binds the node the chapter plays now. */
    public void bindNode(com.tencent.qqlivetv.tvplayer.model.interact.InteractNode node) {
        this.node = node;
    }
}
