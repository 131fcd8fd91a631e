package com.tencent.qqlivetv.arch.viewmodels;

/**
 * An item that shows a red dot while it has news.
 */
public class RedDotItemViewModel extends BaseViewModel<Object> {
}
