package com.lanvenex.testing;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsServer;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import videoserver.VideoServer;

/**
 * An HTTPS server on the loopback address with the video server stand-in's certificate; while it runs,
 * HttpsURLConnection trusts it. {@link #stop()} gives the connection defaults back.
 */
public final class LocalHttpsServer {
    private final HttpsServer server;
    private final SSLSocketFactory savedFactory;
    private final HostnameVerifier savedVerifier;

    private LocalHttpsServer(HttpsServer server, SSLSocketFactory savedFactory, HostnameVerifier savedVerifier) {
        this.server = server;
        this.savedFactory = savedFactory;
        this.savedVerifier = savedVerifier;
    }

    /**
     * The port of the servers of this test run: CgiConstants' URLs keep the video server's host of
     * their first use, so each server after the first listens where they point.
     */
    private static int port;

    /** Starts a server, at the run's port (the first at a free one), whose every path is answered by the handler. */
    public static LocalHttpsServer start(HttpHandler handler) throws Exception {
        HttpsServer server = VideoServer.start(handler, port);
        port = server.getAddress().getPort();

        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, new TrustManager[]{trustAll}, null);
        LocalHttpsServer local = new LocalHttpsServer(server,
                HttpsURLConnection.getDefaultSSLSocketFactory(), HttpsURLConnection.getDefaultHostnameVerifier());
        HttpsURLConnection.setDefaultSSLSocketFactory(clientContext.getSocketFactory());
        HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> true);
        return local;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Gives HttpsURLConnection its defaults back and stops the server. */
    public void stop() {
        HttpsURLConnection.setDefaultSSLSocketFactory(savedFactory);
        HttpsURLConnection.setDefaultHostnameVerifier(savedVerifier);
        server.stop(0);
    }
}
