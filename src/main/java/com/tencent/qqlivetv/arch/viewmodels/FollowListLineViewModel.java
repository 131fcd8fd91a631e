package com.tencent.qqlivetv.arch.viewmodels;

import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowListUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class FollowListLineViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowListUpdateEvent(FollowListUpdateEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowCloudEvent(FollowEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowUpdateEvent(FollowUpdateEvent event) {
        refreshBinding();
    }
}
