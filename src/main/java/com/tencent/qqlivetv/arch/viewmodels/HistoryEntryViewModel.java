package com.tencent.qqlivetv.arch.viewmodels;

import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.TraceHistoryUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class HistoryEntryViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryUpdateEvent(HistoryRecordsEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowHistoryUpdateEvent(FollowUpdateEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTraceHistoryUpdateEvent(TraceHistoryUpdateEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent event) {
        refreshBinding();
    }
}
