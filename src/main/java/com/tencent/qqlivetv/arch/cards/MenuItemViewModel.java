package com.tencent.qqlivetv.arch.cards;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/**
 * The view model of one item of a settings menu.
 */
public class MenuItemViewModel extends BaseViewModel<Object> {
}
