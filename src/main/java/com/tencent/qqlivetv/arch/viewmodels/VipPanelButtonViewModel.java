package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The view model of the button of the VIP panel.
 */
public class VipPanelButtonViewModel extends BaseViewModel<Object> {
}
