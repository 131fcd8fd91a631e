package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: a download made progress (percent).
 */
public class DownloadProgressEvent {
    public int progress;
}
