package com.lanvenex.transmissionsdk.config;

import javax.net.ssl.SSLSocketFactory;

/** What the transmission side asks the app for: ticket key, install uuid, TLS sockets, screen starter. */
public interface ICommonConfigInterface {
    String getTvSKey();

    String getUUID();

    SSLSocketFactory getSocketFactory();

    IStartActivityCaller getStartActivityCaller();
}
