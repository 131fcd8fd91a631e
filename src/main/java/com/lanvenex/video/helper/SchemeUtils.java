package com.lanvenex.video.helper;

import com.lanvenex.video.logic.ApplicationConfig;

/**
 * Jump urls of the generic scheme ("tenvideo2://") in the app's own scheme.
 */
public class SchemeUtils {
    private static final String GENERIC_SCHEME = "tenvideo2";

    public static String wrap(String url) {
        String scheme = ApplicationConfig.getScheme();
        if (url == null || scheme == null || !url.startsWith(GENERIC_SCHEME + "://")) {
            return url;
        }
        return scheme + url.substring(GENERIC_SCHEME.length());
    }
}
