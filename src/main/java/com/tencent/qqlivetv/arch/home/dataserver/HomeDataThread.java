package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * The home data's thread.
 */
public final class HomeDataThread {
}
