package com.tencent.qqlivetv.arch.cards;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.event.AccountChangeEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class AccountCardViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangedEvent(AccountChangeEvent event) {
        refreshBinding();
    }
}
