package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Home data helpers.
 */
public final class HomeDataUtils {
}
