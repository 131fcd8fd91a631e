package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The view model of a button of a panel (an item of a VIP panel).
 */
public class ButtonViewModel extends BaseViewModel<Object> {
}
