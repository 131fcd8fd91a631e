package com.tencent.qqlivetv.externalApk;

import android.app.Activity;

/**
 * Downloads of outside apps; the pages tell it when they resume, to show a finished download.
 * Outside app downloads are the maker's service, so there is none to show here.
 */
public class DownloadApkService {
    public static void onResume(Activity activity) {
    }
}
