/*
 * Holds, as a process-wide singleton, an observable map from status bar flag to state, plus one
 * pending bar to show again. Callbacks registered on the map hear each state change.
 * showNeedAgainBar acts on the pending value.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.databinding.ObservableArrayMap;
import android.databinding.ObservableMap;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.arch.viewmodels.event.BarRefreshEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;

/**
 * 管理状态栏弹框状态的单例类
 */
public class StatusPopBarManager {
    /**
     * The constructor seeds keys 0 to 4 with state 0.
     */
    public ObservableArrayMap<Integer, Integer> barStates = new ObservableArrayMap<>();
    private static volatile StatusPopBarManager instance;
    public int needAgainShowBar = 0;

    private StatusPopBarManager() {
        barStates.put(0, 0);
        barStates.put(1, 0);
        barStates.put(3, 0);
        barStates.put(2, 0);
        barStates.put(4, 0);
    }

    public static StatusPopBarManager getInstance() {
        // Double-checked locking: the volatile field is read once without the lock, and the lock
        // is taken only when no instance exists yet.
        StatusPopBarManager local = instance;
        if (null != local) {
            return local;
        }
        synchronized (StatusPopBarManager.class) {
            if (instance == null) {
                instance = new StatusPopBarManager();
            }
            return instance;
        }
    }

    public void setBarState(@StatusBarMarker int flag, int state) {
        barStates.put(flag, state);
    }

    /**
     * needAgainFlag is recorded only when state is 2; any other state leaves the previous pending
     * value in place.
     */
    public void setBarStateAndNeedAgain(@StatusBarMarker int flag, int state, int needAgainFlag) {
        if (2 == state) {
            this.needAgainShowBar = needAgainFlag;
        }
        barStates.put(flag, state);
    }

    public int getBarState(int flag) {
        return barStates.get(flag);
    }

    private static void clearInstance() {
        synchronized(StatusPopBarManager.class) {
            instance= null;
        }
    }

    /**
     * After release, the next getInstance builds a new manager with a fresh map and pending value
     * 0. Callbacks registered on the old map do not move to it.
     */
    public static void release() {
        clearInstance();
    }

    public void showNeedAgainBar() {
        TVCommonLog.d("StatusPopBarManager", "mNeedAgainShowBar=" + needAgainShowBar);
        // A pending value of 2 rechecks the VIP login bar, 1 the login small bar, and 4 posts a
        // BarRefreshEvent; any other value does nothing. The pending value is left unchanged
        // afterwards.
        if (2 == needAgainShowBar) {
            VipLoginSmallBarLogic.shouldShowVipLoginBar();
        } else if (1 == needAgainShowBar) {
            LoginSmallBarLogic.shouldShowLoginSmallBar();
        } else if (4 == needAgainShowBar) {
            InterfaceTools.getEventBus().post(new BarRefreshEvent());
        }
    }

    public void addBarStateListener(ObservableMap.OnMapChangedCallback l) {
        if (l == null) {
            return;
        }

        // Registers on the current singleton returned by getInstance rather than on this object; a
        // null callback is ignored.
        getInstance().barStates.addOnMapChangedCallback(l);
    }

    public void removeBarStateListener(ObservableMap.OnMapChangedCallback l) {
        if (l == null) {
            return;
        }

        getInstance().barStates.removeOnMapChangedCallback(l);
    }
}
