package com.tencent.qqlivetv.arch.cards;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/**
 * The view model of the guide shown over the movie ranking.
 */
public class MovieRankGuideViewModel extends BaseViewModel<Object> {
}
