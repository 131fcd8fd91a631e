package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The adapter of a history list.
 */
public class HistoryAdapter {
}
