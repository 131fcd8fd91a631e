package com.lanvenex.video.helper;

/**
 * The scheme the app's requests use.
 */
public class HttpHelper {
    public static String getAPPRequestType() {
        return "https://";
    }

    /** The url with its scheme replaced by the app's. */
    public static String replaceHttpScheme(String url) {
        if (url == null) {
            return null;
        }
        int index = url.indexOf("://");
        return index < 0 ? url : getAPPRequestType() + url.substring(index + 3);
    }
}
