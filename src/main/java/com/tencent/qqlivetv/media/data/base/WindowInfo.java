package com.tencent.qqlivetv.media.data.base;

// owned by part media
public abstract class WindowInfo {
}
