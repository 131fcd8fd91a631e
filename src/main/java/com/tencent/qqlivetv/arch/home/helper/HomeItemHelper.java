package com.tencent.qqlivetv.arch.home.helper;

/**
 * Home item helpers.
 */
public final class HomeItemHelper {
}
