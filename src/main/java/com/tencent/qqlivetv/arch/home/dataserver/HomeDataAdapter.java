package com.tencent.qqlivetv.arch.home.dataserver;

/**
 * Adapts a home page's data for its sections.
 */
public class HomeDataAdapter {
}
