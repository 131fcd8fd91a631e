package com.tencent.qqlivetv.arch.cards;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/**
 * The view model of a follow button.
 */
public class FollowButtonViewModel extends BaseViewModel<Object> {
}
