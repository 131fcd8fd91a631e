package com.tencent.qqlivetv.arch.viewmodels;

import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.model.record.HistoryFollowInfoUpdateEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class HistoryFollowCombineLineViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryFollowInfoUpdateEvent(HistoryFollowInfoUpdateEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateHistoryList(HistoryRecordsEvent event) {
        refreshBinding();
    }
}
