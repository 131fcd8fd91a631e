package com.lanvenex.video.activity;

import com.tencent.qqlivetv.activity.TvBaseActivity;

/** The history and follow page; its data adapter tells it when the lists change. */
public class HistoryFollowActivity extends TvBaseActivity {
    private boolean allEmpty;
    private int changedTab = -1;

    /** The lists changed: whether all are empty, whether all were reloaded, and the tab (or index) changed. */
    public void notifyDataChange(boolean isAllEmpty, boolean reloaded, int index) {
        this.allEmpty = isAllEmpty;
        this.changedTab = index;
    }

    public boolean isAllEmpty() {
        return allEmpty;
    }

    public int getChangedTab() {
        return changedTab;
    }
}
