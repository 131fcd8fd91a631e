package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The tab of the history card that shows the history as a list.
 */
public class HistoryListViewModel extends HistoryTabBaseViewModel {
}
