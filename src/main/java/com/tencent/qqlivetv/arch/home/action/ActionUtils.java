package com.tencent.qqlivetv.arch.home.action;

/**
 * Action helpers.
 */
public final class ActionUtils {
}
