package com.tencent.qqlivetv.arch.viewmodels;

import com.tencent.qqlivetv.detail.fragment.VideoStatusUpdateEvent;
import com.tencent.qqlivetv.detail.module.match.score.MatchScoreUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class DetailPageViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoStatusUpdateEvent(VideoStatusUpdateEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageMatchUpdateEvent(MatchScoreUpdateEvent event) {
        refreshBinding();
    }
}
