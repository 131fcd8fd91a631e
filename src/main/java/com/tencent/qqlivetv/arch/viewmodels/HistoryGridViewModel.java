package com.tencent.qqlivetv.arch.viewmodels;

/**
 * The tab of the history card that shows the history as a grid.
 */
public class HistoryGridViewModel extends HistoryTabBaseViewModel {
    /** 1: the tab sits beside one poster; 0: beside two. */
    private int extraMode;

    /** How the tab lays out beside the posters: 1 beside one poster, 0 beside two. */
    public void setExtraMode(int extraMode) {
        this.extraMode = extraMode;
    }

    public int getExtraMode() {
        return extraMode;
    }
}
