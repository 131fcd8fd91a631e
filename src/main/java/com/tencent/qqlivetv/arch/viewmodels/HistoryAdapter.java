package com.tencent.qqlivetv.arch.viewmodels;

/**
 * HistoryAdapter.
 */
public class HistoryAdapter {
}
