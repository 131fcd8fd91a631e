package com.tencent.qqlivetv.arch.viewmodels;

/**
 * One poster of the history card.
 */
public class HistoryPosterViewModel extends BaseViewModel<Object> {
}
