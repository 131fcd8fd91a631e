package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The view model of the title of a panel.
 */
public class TitleViewModel extends BaseViewModel<Object> {
}
