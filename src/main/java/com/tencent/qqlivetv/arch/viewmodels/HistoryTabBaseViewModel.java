package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The base of the tabs of the history card.
 */
public class HistoryTabBaseViewModel extends BaseViewModel<Object> {
}
