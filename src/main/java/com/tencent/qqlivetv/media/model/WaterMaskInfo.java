package com.tencent.qqlivetv.media.model;

/**
 * The watermark the player got with a video: whether to show it and where (position and size in
 * the video's pixels, the image's url).
 */
public class WaterMaskInfo {
    public boolean show;
    public int x;
    public int y;
    public int width;
    public int height;
    public String url = "";
}
