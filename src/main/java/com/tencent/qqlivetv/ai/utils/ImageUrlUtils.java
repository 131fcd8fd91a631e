package com.tencent.qqlivetv.ai.utils;

import android.text.TextUtils;

/** Makes image URLs of recognition results loadable: protocol-relative ones get https. */
public final class ImageUrlUtils {

    private ImageUrlUtils() {
    }

    public static String formatImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (url.startsWith("//")) {
            return "https:" + url;
        }
        return url;
    }
}
