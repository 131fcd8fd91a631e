package com.tencent.qqlivetv.model.open;

/** Helpers for ids that outside apps send. */
public class OpenUtils {

    /** The cover id trimmed, with any "cid=" prefix removed; null stays null. */
    public static String formatCoverId(String coverId) {
        if (coverId == null) {
            return null;
        }
        String id = coverId.trim();
        return id.startsWith("cid=") ? id.substring(4) : id;
    }
}
