package com.tencent.qqlivetv.statusbar.viewmodel;

import android.view.View;

import com.tencent.qqlivetv.arch.viewmodels.event.MultiModeShowEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ShowMultiModeSelectEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The status bar's mode item (type MULTI_MODE): the generic item with the server's text; its
 * click, or a MultiModeShowEvent while it is attached, asks the home for its mode chooser
 * (ShowMultiModeSelectEvent).
 */
public class MultiModeViewModel extends StatusBarItemViewModel {

    @Override
    protected void onAttach(ComponentBinder binder) {
        super.onAttach(binder);
        registerCallbacks();
    }

    @Override
    protected void onDetach(ComponentBinder binder) {
        super.onDetach(binder);
        unregisterCallbacks();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        onMultiModeShow(new MultiModeShowEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiModeShow(MultiModeShowEvent event) {
        InterfaceTools.getEventBus().post(new ShowMultiModeSelectEvent());
    }
}
