package com.tencent.qqlivetv.arch.viewmodels;

import com.tencent.qqlivetv.arch.viewmodels.event.RedDotInfoEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class RedDotMenuViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotInfoUpdateEvent(RedDotInfoEvent event) {
        refreshBinding();
    }
}
