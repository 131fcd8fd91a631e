package com.tencent.qqlive.utils;

import com.lanvenex.video.util.MmkvUtils;

/**
 * Keeps where the server's error tips are published.
 */
public class ErrorTipsManager {
    private static final ErrorTipsManager sInstance = new ErrorTipsManager();

    public static ErrorTipsManager getInstance() {
        return sInstance;
    }

    public void setTipsPath(String path) {
        MmkvUtils.setString("error_tips_path", path);
    }
}
