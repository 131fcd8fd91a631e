package com.tencent.qqlivetv.arch.util;

/**
 * Foreground style helpers.
 */
public final class ForegroundStyleUtils {
}
