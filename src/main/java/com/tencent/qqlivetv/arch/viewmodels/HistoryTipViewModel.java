package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The tab of the history card that shows a tip instead of a history list.
 */
public class HistoryTipViewModel extends BaseViewModel<Object> {

    /** Shows the tab as the selected one, or not. */
    public void setSelected(boolean selected) {
        if (getRootView() != null) {
            getRootView().setSelected(selected);
        }
    }
}
