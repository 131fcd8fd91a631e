package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The tab of the history card that shows the history as a grid.
 */
public class HistoryGridViewModel extends BaseViewModel<Object> {
}
