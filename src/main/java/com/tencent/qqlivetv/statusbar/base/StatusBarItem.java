package com.tencent.qqlivetv.statusbar.base;

import com.tencent.qqlivetv.arch.viewmodels.TypedItemViewModel;

/** The view model of an item running in a status bar; the status bar sets itself on its items. */
public abstract class StatusBarItem extends TypedItemViewModel<Object> {
    /** The status bar that runs the item, while it runs. */
    public StatusBar statusBar;
    /** The last state its status bar handed on, or null before the first. */
    private StatusBarState statusBarState;

    /** The item's type: the button type of its data, 0 without data. */
    public int getType() {
        Object data = getData();
        return data instanceof StatusBarViewData && ((StatusBarViewData) data).item != null
                ? ((StatusBarViewData) data).item.buttonType : 0;
    }

    public int getItemType() {
        return getType();
    }

    /** The state of the status bar that runs the item, or null. */
    public StatusBarState getStatusBarState() {
        if (statusBarState != null) {
            return statusBarState;
        }
        return statusBar == null ? null : statusBar.getState();
    }

    /** Called by the status bar on each of its items when its state changes. */
    public void setStatusBarState(StatusBarState state) {
        statusBarState = state;
    }

    /** What the item may change in its status bar, or null while it does not run. */
    public StatusBarEditor getStatusBarEditor() {
        return statusBar == null ? null : statusBar.buildState();
    }
}
