/*
 * An empty subclass that adds nothing to the media VideoInfo2 it extends.
 */
package com.tencent.qqlivetv.tvplayer.model;

public class VideoInfo2 extends com.tencent.qqlivetv.media.data.base.VideoInfo2 {
}
