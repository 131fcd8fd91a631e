package com.tencent.qqlivetv.arch.home.datamgr;

/**
 * Receives the home page's data updates.
 */
public interface HomeDataCallback {
}
