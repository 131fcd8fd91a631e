package com.tencent.qqlivetv.arch.util;

/**
 * Builds channel items and their actions.
 */
public final class ChannelItemUtils {
}
