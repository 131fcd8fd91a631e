package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: download progress.
 */
public class DownloadProgressEvent {
}
