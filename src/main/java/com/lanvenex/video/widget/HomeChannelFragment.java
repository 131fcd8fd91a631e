/*
 * Shows a channel's item list and drives its loading. onCreate picks the channel id from the
 * arguments and sets the listener of the async data model; onViewCreated starts the first load,
 * and selectChannel loads again when the id changes. Each load makes a new channel data model
 * whose results pass through the async data model into the item adapter and whose failures show an
 * error view in the frame given by bindViews. The home screen's pager, tab grid and frame are only
 * used after bindViews; until then back, focus, tab selection and errors do nothing.
 */
package com.lanvenex.video.widget;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.lanvenex.video.widget.multi.MultiPager;
import com.tencent.qqlivetv.arch.adapter.diff.ListUpdateListener;
import com.tencent.qqlivetv.arch.list.update.ListUpdate;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.arch.util.ItemAdapterBase;
import com.tencent.qqlivetv.arch.viewmodels.CommonErrorViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.datamodel.AbstractChannelDataModel;
import com.tencent.qqlivetv.channel.datamodel.ChannelAsyncDataModel;
import com.tencent.qqlivetv.channel.datamodel.CommonChannelGroupDataModel;
import com.tencent.qqlivetv.channel.datamodel.data.ChannelExtraInfo;
import com.tencent.qqlivetv.error.BaseErrorBtnClickListener;
import com.tencent.qqlivetv.error.BtnType;
import com.tencent.qqlivetv.error.CommonErrorView;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.widget.HorizontalScrollGridView;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel pager of the home screen: the channel tabs (a row grid) over the channel pages
 * (the multi pager). Selecting a tab selects its page, which the page listener hears; the chosen
 * channel's page may show an ad. The selected channel's page loads through its channel data model,
 * whose updates pass the async data model on to the page's list; a failed load shows the home's
 * error view.
 */
public class HomeChannelFragment extends BaseHomeModeFragment {
    /**
     * The id used when no channel id is given, and the only channel whose page may show the home
     * ad.
     */
    public static final String CHOSEN_CHANNEL = "chosen";
    private static final String ARG_MODE = "mode";
    private static final String ARG_CHANNEL_ID = "channel_id";
    private static final String ARG_JUMP_STRATEGY = "jump_strategy";

    private MultiPager multiPager;
    private HorizontalScrollGridView channelGrid;
    private TVCompatImageView menuMask;
    private FrameLayout containerLayout;
    private HomePageHelper pageSelectedListener;
    /**
     * Set in onCreate, so it is "chosen" or the given id before any load starts.
     */
    private String currentChannelId = "";
    private RecyclerView channelPage;
    /**
     * One adapter and one async model serve every load, so the list keeps its views across channel
     * changes.
     */
    private final ChannelItemAdapter itemAdapter = new ChannelItemAdapter();
    private final ChannelAsyncDataModel<ChannelGroupItem, ChannelExtraInfo> asyncDataModel = new ChannelAsyncDataModel<>();
    private AbstractChannelDataModel dataModel;
    private CommonErrorViewModel errorView;

    public static HomeChannelFragment newInstance(int mode, String channelId, int jumpStrategy) {
        HomeChannelFragment fragment = new HomeChannelFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MODE, mode);
        args.putString(ARG_CHANNEL_ID, channelId);
        args.putInt(ARG_JUMP_STRATEGY, jumpStrategy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String channelId = args == null ? null : args.getString(ARG_CHANNEL_ID);
        // A missing or empty channel id falls back to "chosen".
        currentChannelId = TextUtils.isEmpty(channelId) ? CHOSEN_CHANNEL : channelId;
        asyncDataModel.setListener(new ChannelAsyncDataModel.DataListener<ChannelGroupItem, ChannelExtraInfo>() {
            @Override
            public void onDataLoaded(List<ChannelGroupItem> items, ListUpdate update, ChannelExtraInfo extra) {
                // A successful load removes any error view before the list changes.
                hideError();
                // The items are replaced before the update is sent, because notifying the adapter
                // makes it read the new count and items.
                itemAdapter.items = items;
                ((ListUpdateListener) update).notifyAdapter(itemAdapter);
            }

            @Override
            public void onEmpty(ChannelExtraInfo extra) {
                // An empty result clears the list but leaves any error view as it is.
                itemAdapter.items = new ArrayList<>();
                itemAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The channel's page: the list of its items. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The page is built in code as a vertical list that uses the shared item adapter.
        channelPage = new RecyclerView(inflater.getContext());
        channelPage.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        channelPage.setAdapter(itemAdapter);
        return channelPage;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load starts only once the list exists; selectChannel skips loading until then,
        // so this load uses the latest id.
        loadChannel();
    }

    /** A new data model for the current channel, which asks the video server for its page. */
    private void loadChannel() {
        if (dataModel != null) {
            // drops the old channel's request in flight
            dataModel.refresh();
        }
        dataModel = new CommonChannelGroupDataModel();
        // Load results go through asyncDataModel.updateData, and errors go to showError.
        dataModel.setLoadCallback(asyncDataModel::updateData);
        dataModel.setErrorListener(this::showError);
        // For example, with the channel "chosen" the request path ends in
        // "get_video_list?channel_id=chosen".
        dataModel.onSearch(GlobalCompileConfig.getCGIPrefix()
                + "/child-tvbin/qtv_video/video_list/get_video_list?channel_id=" + currentChannelId, true);
    }

    private void showError(int requestType, int errorType, TVRespErrorData error) {
        // An error is shown only when the frame is bound and the list is empty; if a reload fails,
        // the items already shown stay.
        if (containerLayout == null || itemAdapter.getItemCount() > 0) {
            return;
        }
        // The error view is created and added to the frame only once, then its data is refreshed
        // on each later error.
        if (errorView == null) {
            errorView = CommonErrorViewModel.create(containerLayout, View.generateViewId());
            containerLayout.addView(errorView.getRootView());
            errorView.setErrorBtnClickListener(new BaseErrorBtnClickListener() {
                @Override
                protected void onLeftBtnClickedBackend(CommonErrorView view, BtnType type) {
                    // Retry hides the error and loads the current channel again with a new data
                    // model.
                    if (type == BtnType.BTN_RETRY) {
                        hideError();
                        loadChannel();
                    }
                }

                @Override
                protected void onRightBtnClickedBackend(CommonErrorView view, BtnType type) {
                    requestDefaultFocus();
                }
            });
        }
        TVErrorUtil.TVErrorData errorData = new TVErrorUtil.TVErrorData();
        // Without error data, the codes and message keep the defaults of TVErrorData.
        if (error != null) {
            errorData.errCode = error.errCode;
            errorData.bizCode = error.bizCode;
            errorData.errMsg = error.errMsg;
        }
        errorView.setErrorData(errorData);
        // Binding to this fragment shows the error view, and hideError unbinds it.
        errorView.bind(this);
    }

    private void hideError() {
        if (errorView != null && errorView.isBound()) {
            errorView.unbind(this);
        }
    }

    /** The home screen's pager, channel grid, menu mask and frame that the channels show in. */
    public void bindViews(MultiPager pager, HorizontalScrollGridView grid, TVCompatImageView mask, FrameLayout container) {
        this.multiPager = pager;
        this.channelGrid = grid;
        this.menuMask = mask;
        this.containerLayout = container;
    }

    public void setOnPageSelectedListener(HomePageHelper listener) {
        this.pageSelectedListener = listener;
    }

    /** Selects a channel page; the listener hears its position and id. */
    public void selectChannel(int position, String channelId) {
        // A null id counts as ""; for example, selectChannel(2, "chosen") while "chosen" is
        // current does not reload, but the grid and the listener are still updated.
        boolean changed = !TextUtils.equals(currentChannelId, channelId == null ? "" : channelId);
        currentChannelId = channelId == null ? "" : channelId;
        if (changed && channelPage != null) {
            loadChannel();
        }
        // A position outside the grid's items skips the grid selection, but the listener still
        // hears it.
        if (channelGrid != null && channelGrid.getAdapter() != null
                && position >= 0 && position < channelGrid.getAdapter().getItemCount()) {
            channelGrid.setSelectedPosition(position);
        }
        if (pageSelectedListener != null) {
            // The listener gets the id after the null-to-"" change, not the raw argument.
            pageSelectedListener.onPageSelected(position, currentChannelId);
        }
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    /** Only the chosen channel's page shows the home ad. */
    public boolean canShowChosenAd() {
        // The ad is allowed only while the chosen channel is current and the pager is bound and
        // visible.
        return CHOSEN_CHANNEL.equals(currentChannelId) && multiPager != null
                && multiPager.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean handleBackPressed() {
        // Back in a page goes up to the channel tabs first.
        if (multiPager != null && multiPager.hasFocus() && channelGrid != null) {
            channelGrid.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public void requestDefaultFocus() {
        if (channelGrid != null) {
            channelGrid.requestFocus();
        }
    }

    /**
     * The items of the channel's page: each shows in the card that its item's view type names
     * (ViewModelRegistry), bound to the item and its view data; a type with no card shows empty.
     */
    private class ChannelItemAdapter extends ItemAdapterBase {
        List<ChannelGroupItem> items = new ArrayList<>();

        @Override
        public Object getItem(int position) {
            // The adapter's item is the group item's view info, not the group item itself.
            return items.get(position).viewInfo;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            ItemInfo itemInfo = items.get(position).itemInfo;
            // The view type comes from the registry with 0 as the first argument and the item's
            // view type and sub type.
            return ViewModelRegistry.getViewType(0, itemInfo.view.viewType, itemInfo.view.subViewType);
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            // The item info is bound before super binds the view data from getItem.
            holder.getViewModel().bindItemInfo(items.get(position).itemInfo);
            super.onBindViewHolder(holder, position);
        }

        @Override
        public ComponentBinder getLifecycle() {
            // Cards bind to the fragment's lifecycle, so they follow this fragment.
            return HomeChannelFragment.this;
        }
    }
}
