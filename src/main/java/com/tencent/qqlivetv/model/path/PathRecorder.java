package com.tencent.qqlivetv.model.path;

import android.text.TextUtils;

/**
 * The path of pages that led to the current one, as reports name it: the jump-out info of the
 * page that was left, followed by its extras when it has any.
 */
public class PathRecorder {
    private static final PathRecorder INSTANCE = new PathRecorder();
    private String path = "";

    public static PathRecorder getInstance() {
        return INSTANCE;
    }

    /** Records where the user jumped out from; a null info counts as "". */
    public synchronized void setJumpOutInfo(String jumpOutInfo, String extras) {
        String info = jumpOutInfo == null ? "" : jumpOutInfo;
        path = TextUtils.isEmpty(extras) ? info : info + "|" + extras;
    }

    public synchronized String getPath() {
        return path;
    }

    public String getCurrentPath() {
        return getPath();
    }
}
