package com.lanvenex.video.data.jce.baseCommObj;

/**
 * The video struct under the name baseCommObj; its fields and tags are those of
 * {@link com.lanvenex.video.data.jce.Video}, the one struct for a video.
 */
public final class Video extends com.lanvenex.video.data.jce.Video {
    private static final long serialVersionUID = 0L;
}
