package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Serves the home page's data.
 */
public final class HomeDataServer {
}
