package com.tencent.qqlivetv.media.data.base;

// owned by part media
public interface Video2 {
}
