package com.tencent.qqlivetv.arch.util;

/**
 * Helps the home activity.
 */
public class HomeActivityHelper {
}
