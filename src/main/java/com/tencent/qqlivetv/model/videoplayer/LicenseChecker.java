package com.tencent.qqlivetv.model.videoplayer;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Stand-in for the license server's check of a video, which can not be had: it always refuses,
 * so a video that needs the check does not play.
 */
public class LicenseChecker {
    private static String licenseTag = "";
    private final String videoId;
    private final String collectionId;

    public LicenseChecker(String videoId, String collectionId) {
        this.videoId = videoId;
        this.collectionId = collectionId;
    }

    public static void setLicenseTag(String tag) {
        licenseTag = tag == null ? "" : tag;
    }

    public boolean check() {
        TVCommonLog.i("LicenseChecker", "check " + licenseTag + " " + collectionId + "/" + videoId + ": refused");
        return false;
    }
}
