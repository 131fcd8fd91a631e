package com.tencent.qqlivetv.media.base;

// owned by part media
public interface MediaPlayerBase {
}
