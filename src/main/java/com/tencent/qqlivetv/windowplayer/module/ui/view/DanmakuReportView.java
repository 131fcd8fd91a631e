/*
 * A player module view for reporting danmaku: it holds its own copies of the items and of the ids
 * already reported, the video info, a key listener, and a flag that records whether it is waiting
 * on a login result.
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

    /**
     * Starts false; it changes only through setWaitLoginedResult and is read back by
     * isWaitLoginedResult.
     */
    private boolean waitLoginedResult;
    private View.OnKeyListener customOnKeyListener;
    private VideoInfo2 videoInfo;

    public boolean isWaitLoginedResult() {
        return waitLoginedResult;
    }

    public boolean requestDefaultFocus() {
        return requestFocus();
    }

    public void setCustomOnKeyListener(View.OnKeyListener customOnKeyListener) {
        this.customOnKeyListener = customOnKeyListener;
    }

    public void setVideoInfo(VideoInfo2 videoInfo) {
        this.videoInfo = videoInfo;
    }

    public void setWaitLoginedResult(boolean waitLoginedResult) {
        this.waitLoginedResult = waitLoginedResult;
    }

    /**
     * Both collections belong to the view and are final; their setters refill them in place.
     */
    private final List<DanmakuItem> items = new ArrayList<>();
    private final Set<Long> reportedIds = new HashSet<>();

    /**
     * Replaces the items with a copy of the list in order; null leaves the list empty rather than
     * keeping the old items.
     */
    public void setData(List<DanmakuItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
    }

    /**
     * Copies the ids into a set, so duplicate ids collapse to one; null clears the set.
     */
    public void setReportedIds(Set<Long> ids) {
        reportedIds.clear();
        if (ids != null) {
            reportedIds.addAll(ids);
        }
    }
}
