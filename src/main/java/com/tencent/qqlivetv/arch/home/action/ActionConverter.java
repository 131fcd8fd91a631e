package com.tencent.qqlivetv.arch.home.action;

/**
 * Converts actions between their forms.
 */
public final class ActionConverter {
}
