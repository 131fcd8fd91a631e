package com.tencent.qqlivetv.model.vip;

/** The page tag (ptag) that a VIP purchase started from reports. */
public class PTagManager {
    private static String pTag = "";

    public static synchronized void setPTag(String tag) {
        pTag = tag == null ? "" : tag;
    }

}
