/*
 * A player module view that holds the danmaku items offered for report and the ids already
 * reported, plus video info, a custom key listener and a pending-login flag. setData and
 * setReportedIds copy elements into final collections, so later changes to the caller's list or
 * set do not reach the view.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import java.util.Set;
import java.util.List;
import java.util.HashSet;
import java.util.ArrayList;
import com.tencent.qqlivetv.model.danmaku.data.DanmakuItem;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import android.view.View;

/**
 * The view of the player's DanmakuReport module.
 */
public class DanmakuReportView extends CommonView<Object> {

    public DanmakuReportView(Context context) {
        super(context);
    }

    public DanmakuReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean waitLoginedResult;
    private View.OnKeyListener customOnKeyListener;
    private VideoInfo2 videoInfo;

    public boolean isWaitLoginedResult() {
        return waitLoginedResult;
    }

    /**
     * Returns whether focus was actually taken.
     */
    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void setCustomOnKeyListener(View.OnKeyListener arg0) {
        this.customOnKeyListener = arg0;
    }

    public void setVideoInfo(VideoInfo2 arg0) {
        this.videoInfo = arg0;
    }

    public void setWaitLoginedResult(boolean arg0) {
        this.waitLoginedResult = arg0;
    }

    private final List<DanmakuItem> items = new ArrayList<>();
    /**
     * A set, so an id passed twice is kept once.
     */
    private final Set<Long> reportedIds = new HashSet<>();

    public void setData(List<DanmakuItem> data) {
        // Cleared first so each call replaces the old items; null leaves the list empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    public void setReportedIds(Set<Long> ids) {
        reportedIds.clear();
        if (ids != null) {
            reportedIds.addAll(ids);
        }
    }
}
