package com.lanvenex.video.preload;

import com.tencent.qqlivetv.start.AppInitHelper;

/**
 * The home screen's way to the app's preload: the one PreloadManager that AppInitHelper holds.
 */
public class PreloadManager {
    public static com.tencent.qqlivetv.start.PreloadManager getInstance() {
        return AppInitHelper.getInstance().getPreloadMgr();
    }
}
