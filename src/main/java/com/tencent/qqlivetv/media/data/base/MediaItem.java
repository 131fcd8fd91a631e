package com.tencent.qqlivetv.media.data.base;

public interface MediaItem {
}
