/*
 * Supplies a single Video on request through its one method.
 */
package com.tencent.qqlivetv.search.play;

import com.lanvenex.video.data.jce.Video;

public interface VideoProvider {
    Video getVideo();
}
