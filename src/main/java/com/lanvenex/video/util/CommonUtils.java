package com.lanvenex.video.util;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.HttpHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP GETs with a cookie, and URL checks.
 */
public class CommonUtils {
    private static final String TAG = "CommonUtils";

    /** The body of a GET as text, or null on any failure. */
    public static String doHttpGet(String url, String cookie) {
        byte[] body = doHttpGet4Bytes(url, cookie);
        return body == null ? null : new String(body, StandardCharsets.UTF_8);
    }

    /** The body of a GET, or null on any failure. */
    public static byte[] doHttpGet4Bytes(String url, String cookie) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (!TextUtils.isEmpty(cookie)) {
                connection.setRequestProperty("Cookie", cookie);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            }
        } catch (IOException | RuntimeException e) {
            TVCommonLog.e(TAG, "doHttpGet failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** The url with the app's scheme, and with a "?" to which parameters can be added. */
    public static String urlCheck(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String checked = url.contains("://") ? HttpHelper.replaceHttpScheme(url) : HttpHelper.getAPPRequestType() + url;
        return checked.contains("?") ? checked : checked + "?";
    }
}
