/*
 * Shows the most recent watch-history entry as a focusable card with a title, a poster and a
 * progress bar. Both bind and setItemInfo go through refreshHistory, which hands the item to the
 * base class and then reads the head of HistoryManager's list. While bound, the model listens on
 * the event bus for history changes. A change that arrives while unbound only sets pendingRefresh,
 * and the redraw waits for the next exposure start. The entry last drawn is kept in latestVideo
 * and drives the click action.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.databinding.HomeChildHistoryLatestItemBinding;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.arch.viewmodels.event.HistoryRecordsEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.model.record.utils.RecordCommonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChildHistoryLatestItemViewModel extends StyleViewModel {
    private HomeChildHistoryLatestItemBinding binding;
    /**
     * Entry last drawn on the card. It stays null until a non-empty history list is seen, and it
     * keeps its old value if the list later comes back empty.
     */
    private VideoInfo latestVideo;
    /**
     * Set when a history event arrives while unbound. onExposeStart consumes it, and unbinding
     * clears it.
     */
    private boolean pendingRefresh;

    @Override
    public void bind(Object data) {
        refreshHistory((ItemInfo) data);
    }

    @Override
    public void createView(ViewGroup parent) {
        binding = (HomeChildHistoryLatestItemBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.home_child_history_latest_item, parent, false);
        onViewBound(binding.getRoot());
    }

    public void refreshHistory(ItemInfo info) {
        super.bind((Object) info);
        showLatestHistory();
    }

    /**
     * Index 0 is taken as the latest entry. On a null or empty list only an error is logged, and
     * the views keep whatever they showed before.
     */
    private void showLatestHistory() {
        ArrayList<VideoInfo> list = HistoryManager.getHistoryList();
        if (list == null || list.isEmpty()) {
            TVCommonLog.e("HomeChildHistoryLatestItemViewModel", "status wrong, should not show");
        } else {
            latestVideo = list.get(0);
            binding.title.setText(RecordCommonUtils.getTitleText(latestVideo));
            binding.poster.setImageUrl(latestVideo.imageUrl);
            binding.progressBar.setProgress(RecordCommonUtils.getWatchProgress(latestVideo));
        }
    }

    @Override
    public void setItemInfo(ItemInfo itemInfo) {
        super.setItemInfo(itemInfo);
        refreshHistory(itemInfo);
    }

    @Override
    public Action getAction() {
        // There is no action until a history entry has been drawn.
        return latestVideo != null ? ChannelItemUtils.createAction(latestVideo) : null;
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("HomeChildHistoryLatestItemViewModel", "onBindAsync");
        }
        // The check avoids a second registration, which greenrobot EventBus rejects with an
        // exception if onRebind runs again while still registered.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        pendingRefresh = false;
        InterfaceTools.getEventBus().unregister(this);
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("HomeChildHistoryLatestItemViewModel", "onUnbindAsync");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHistoryUpdateEvent(HistoryRecordsEvent histroryChangeEvent) {
        // Views are not redrawn while unbound; the flag defers the refresh to exposure.
        if (!isBound()) {
            pendingRefresh = true;
        } else {
            showLatestHistory();
        }
    }

    @Override
    public void onExposeStart() {
        super.onExposeStart();
        if (pendingRefresh) {
            pendingRefresh = false;
            showLatestHistory();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        super.onFocusChange(view, hasFocus);
        // Focus shows the mask and lets a long title scroll as a marquee. Without focus, the title
        // is cut with an ellipsis.
        binding.focusMask.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        binding.title.setEllipsize(hasFocus ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
    }

    @Override
    protected boolean isFocusable() {
        return true;
    }
}
