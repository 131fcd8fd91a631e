package com.tencent.qqlivetv.arch.cards;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeMenuViewUpdateEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.RedDotInfoEvent;
import com.tencent.qqlivetv.model.style.StyleSheetEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A view model whose view shows data that the events below change; each event refreshes it.
 */
public class MenuTabViewModel extends BaseViewModel<Object> {

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedDotInfoUpdateEvent(RedDotInfoEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeMenuViewUpdateEvent(HomeMenuViewUpdateEvent event) {
        refreshBinding();
    }

    /** The data behind the view changed: the view shows it again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStyleUpdateEvent(StyleSheetEvent event) {
        refreshBinding();
    }
}
