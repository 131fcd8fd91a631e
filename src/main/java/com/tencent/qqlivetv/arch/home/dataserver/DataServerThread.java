package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * The data server's thread.
 */
public final class DataServerThread {
}
