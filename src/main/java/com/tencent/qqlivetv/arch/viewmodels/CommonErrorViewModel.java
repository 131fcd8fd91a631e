package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The view model of the error view that a page shows when its data cannot be loaded.
 */
public class CommonErrorViewModel extends BaseViewModel<Object> {
}
