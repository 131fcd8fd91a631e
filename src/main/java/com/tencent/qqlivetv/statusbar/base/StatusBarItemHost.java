package com.tencent.qqlivetv.statusbar.base;

import android.support.v4.util.ArrayMap;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the items that run in a status bar in step with its state: syncState gets an item for
 * each new type (getStatusBarItem), attaches and activates it, and deactivates and detaches the
 * items whose type left the state. Each running item gets the data of its state's item, and its
 * view shows unless the state hides it.
 */
public abstract class StatusBarItemHost {
    private final Map<Integer, StatusBarItem> runningItems = new ArrayMap<>();

    protected abstract StatusBarItem getStatusBarItem(int type);

    protected abstract void attachItem(StatusBarItem item, StatusBarItemState itemState);

    protected abstract void detachItem(StatusBarItem item);

    protected abstract void activateItem(StatusBarItem item);

    protected abstract void deactivateItem(StatusBarItem item);

    protected StatusBarItem findRunningItem(int type) {
        return runningItems.get(type);
    }

    public List<StatusBarItem> getRunningItems() {
        return new ArrayList<>(runningItems.values());
    }

    /** False when an item could not be had yet; the caller syncs again later. */
    protected boolean syncState(StatusBarState state) {
        for (Integer type : new ArrayList<>(runningItems.keySet())) {
            if (!state.contains(type)) {
                StatusBarItem item = runningItems.remove(type);
                deactivateItem(item);
                detachItem(item);
            }
        }
        boolean complete = true;
        for (StatusBarItemState itemState : state.getItemMap().values()) {
            StatusBarItem item = runningItems.get(itemState.type);
            if (item == null) {
                item = getStatusBarItem(itemState.type);
                if (item == null) {
                    complete = false;
                    continue;
                }
                runningItems.put(itemState.type, item);
                item.setData(new StatusBarViewData(itemState.item));
                attachItem(item, itemState);
                activateItem(item);
            } else if (!(item.getData() instanceof StatusBarViewData)
                    || ((StatusBarViewData) item.getData()).item != itemState.item) {
                item.setData(new StatusBarViewData(itemState.item));
            }
            if (item.getRootView() != null) {
                item.getRootView().setVisibility(state.isItemShown(itemState.type) ? View.VISIBLE : View.GONE);
            }
        }
        return complete;
    }
}
