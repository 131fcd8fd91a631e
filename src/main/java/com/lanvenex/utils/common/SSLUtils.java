package com.lanvenex.utils.common;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS socket factory of the app's secure connections: the platform's, which checks the
 * servers' certificates.
 */
public class SSLUtils {
    public static SSLSocketFactory getSslSocketFactory() {
        return HttpsURLConnection.getDefaultSSLSocketFactory();
    }
}
