package com.lanvenex.video.widget;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvenex.video.data.jce.hp_waterfall.ChannelInfo;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.logic.stat.TVErrorUtil;
import com.lanvenex.video.widget.multi.MultiPager;
import com.tencent.qqlivetv.arch.adapter.diff.ListUpdateListener;
import com.tencent.qqlivetv.arch.home.datamgr.ChannelPageUpdate;
import com.tencent.qqlivetv.arch.home.datamgr.HomeDataCallback;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;
import com.tencent.qqlivetv.arch.list.update.ListUpdate;
import com.tencent.qqlivetv.arch.viewmodels.CommonErrorViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.event.HomeLoadFinishedEvent;
import com.tencent.qqlivetv.channel.ChannelGroupItem;
import com.tencent.qqlivetv.channel.datamodel.AbstractChannelDataModel;
import com.tencent.qqlivetv.channel.datamodel.ChannelAsyncDataModel;
import com.tencent.qqlivetv.channel.datamodel.CommonChannelGroupDataModel;
import com.tencent.qqlivetv.channel.datamodel.data.ChannelExtraInfo;
import com.tencent.qqlivetv.error.BaseErrorBtnClickListener;
import com.tencent.qqlivetv.error.BtnType;
import com.tencent.qqlivetv.error.CommonErrorView;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.HorizontalScrollGridView;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.ChildViewHolderSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel pager of the home screen: the channel tabs (a row grid, the home type's channel list
 * from the home data adapter) over the channel pages (the multi pager). Selecting a tab (a click,
 * or the focus moving onto it) selects its page, which the page listener hears; the chosen
 * channel's page may show an ad. The selected channel's page loads through its channel data model,
 * whose updates pass the async data model on to the page's list; a failed load shows the home's
 * error view. A click on a card opens the page of its action.
 */
public class HomeChannelFragment extends BaseHomeModeFragment implements HomeDataCallback {
    public static final String CHOSEN_CHANNEL = "chosen";
    private static final String ARG_MODE = "mode";
    private static final String ARG_CHANNEL_ID = "channel_id";
    private static final String ARG_JUMP_STRATEGY = "jump_strategy";
    /** A row's spans: rows of 3, 4 or 5 columns (the data's column counts) divide them evenly. */
    private static final int COLUMN_SPANS = 60;

    private MultiPager multiPager;
    private HorizontalScrollGridView channelGrid;
    private TVCompatImageView menuMask;
    private FrameLayout containerLayout;
    private HomePageHelper pageSelectedListener;
    private String currentChannelId = "";
    private RecyclerView channelPage;
    private final ChannelItemAdapter itemAdapter = new ChannelItemAdapter(this);
    private final ChannelTabAdapter tabAdapter = new ChannelTabAdapter();
    private HomeDataAdapter homeDataAdapter;
    private int mode;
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
        currentChannelId = TextUtils.isEmpty(channelId) ? CHOSEN_CHANNEL : channelId;
        mode = args == null ? 0 : args.getInt(ARG_MODE);
        homeDataAdapter = new HomeDataAdapter(mode, false);
        homeDataAdapter.addListener("channel_id_all", this, mode);
        homeDataAdapter.requestHomePageInfo();
        asyncDataModel.setListener(new ChannelAsyncDataModel.DataListener<ChannelGroupItem, ChannelExtraInfo>() {
            @Override
            public void onDataLoaded(List<ChannelGroupItem> items, ListUpdate update, ChannelExtraInfo extra) {
                hideError();
                itemAdapter.items = items;
                ((ListUpdateListener) update).notifyAdapter(itemAdapter);
                InterfaceTools.getEventBus().post(new HomeLoadFinishedEvent(true));
            }

            @Override
            public void onEmpty(ChannelExtraInfo extra) {
                itemAdapter.items = new ArrayList<>();
                itemAdapter.notifyDataSetChanged();
            }
        });
    }

    /** The channel's page: the list of its items. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        channelPage = new RecyclerView(inflater.getContext());
        // the page's rows as its data lays them out: a title takes a row, a card one of its row's
        // columns, and a group's last card the rest of its row, so that the next group starts a row
        GridLayoutManager rows = new GridLayoutManager(inflater.getContext(), COLUMN_SPANS);
        rows.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                List<ChannelGroupItem> items = itemAdapter.items;
                ChannelGroupItem item = items.get(position);
                if (item.isTitle || item.columnCount <= 0) {
                    return COLUMN_SPANS;
                }
                boolean last = position + 1 == items.size() || items.get(position + 1).groupId != item.groupId;
                int columns = last ? item.columnCount - item.position % item.columnCount : 1;
                return columns * COLUMN_SPANS / item.columnCount;
            }
        });
        channelPage.setLayoutManager(rows);
        channelPage.setAdapter(itemAdapter);
        itemAdapter.setClickListener(view -> {
            HistoryViewHolder card = ChannelItemAdapter.findCard(channelPage, view);
            Action action = card == null ? null : card.getViewModel().getAction();
            if (action != null) {
                FrameManager.getInstance().startAction(getActivity(), action.actionId, DateUtils.toActionValueMap(action));
            }
        });
        return channelPage;
    }

    @Override
    public void onDestroy() {
        homeDataAdapter.removeListener("channel_id_all", mode);
        super.onDestroy();
    }

    /** The channel list came or changed: the bar shows it, with the current channel selected. */
    @Override
    public void onChannelPageUpdate(ChannelPageUpdate update, boolean isChildMode) {
        if (!update.tabChanged) {
            return;
        }
        tabAdapter.channels = homeDataAdapter.getTabList();
        tabAdapter.notifyDataSetChanged();
        for (int i = 0; i < tabAdapter.channels.size(); i++) {
            if (TextUtils.equals(tabAdapter.channels.get(i).channelId, currentChannelId)) {
                selectChannel(i, currentChannelId);
                break;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadChannel();
    }

    /** A new data model for the current channel, which asks the video server for its page. */
    private void loadChannel() {
        if (dataModel != null) {
            // detaches the old channel's model from the page and drops its cards
            dataModel.setLoadCallback(null);
            dataModel.refresh();
            asyncDataModel.clearAndNotify(null);
        }
        dataModel = new CommonChannelGroupDataModel();
        dataModel.setLoadCallback(asyncDataModel::updateData);
        dataModel.setErrorListener(this::showError);
        dataModel.onSearch(HomeDataAdapter.getChannelPageUrl(currentChannelId), true);
    }

    private void showError(int requestType, int errorType, TVRespErrorData error) {
        InterfaceTools.getEventBus().post(new HomeLoadFinishedEvent(false));
        // type 5: the channel's cards are shown, and stay
        if (containerLayout == null || errorType == 5) {
            return;
        }
        if (errorView == null) {
            errorView = CommonErrorViewModel.create(containerLayout, View.generateViewId());
            containerLayout.addView(errorView.getRootView());
            errorView.setErrorBtnClickListener(new BaseErrorBtnClickListener() {
                @Override
                protected void onLeftBtnClickedBackend(CommonErrorView view, BtnType type) {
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
        if (error != null) {
            errorData.errCode = error.errCode;
            errorData.bizCode = error.bizCode;
            errorData.errMsg = error.errMsg;
        }
        errorView.setErrorData(errorData);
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
        grid.setAdapter(tabAdapter);
        grid.setOnChildViewHolderSelectedListener(tabSelectedListener);
        this.menuMask = mask;
        this.containerLayout = container;
    }

    public void setOnPageSelectedListener(HomePageHelper listener) {
        this.pageSelectedListener = listener;
    }

    /** Selects a channel page; the listener hears its position and id. */
    public void selectChannel(int position, String channelId) {
        boolean changed = !TextUtils.equals(currentChannelId, channelId == null ? "" : channelId);
        currentChannelId = channelId == null ? "" : channelId;
        if (changed && channelPage != null) {
            loadChannel();
        }
        if (changed) {
            // with a payload the tabs keep their views (and the focus) while they show the selection
            tabAdapter.notifyItemRangeChanged(0, tabAdapter.getItemCount(), "selection");
        }
        if (channelGrid != null && channelGrid.getAdapter() != null
                && position >= 0 && position < channelGrid.getAdapter().getItemCount()) {
            channelGrid.setSelectedPosition(position);
        }
        if (pageSelectedListener != null) {
            pageSelectedListener.onPageSelected(position, currentChannelId);
        }
    }

    public String getCurrentChannelId() {
        return currentChannelId;
    }

    /** Only the chosen channel's page shows the home ad. */
    public boolean canShowChosenAd() {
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

    /** The focus moving onto another channel's tab selects that channel. */
    private final ChildViewHolderSelectedListener tabSelectedListener = new ChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            if (position >= 0 && position < tabAdapter.channels.size()
                    && !TextUtils.equals(tabAdapter.channels.get(position).channelId, currentChannelId)) {
                selectChannel(position, tabAdapter.channels.get(position).channelId);
            }
        }
    };

    /** The channel bar: a tab for each channel, showing its title; a click selects the channel. */
    private class ChannelTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ChannelInfo> channels = new ArrayList<>();

        @Override
        public int getItemCount() {
            return channels.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tab = new TextView(parent.getContext());
            tab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(32, 0, 32, 0);
            tab.setTextSize(22);
            tab.setFocusable(true);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(0x66FFFFFF));
            tab.setBackground(background);
            return new RecyclerView.ViewHolder(tab) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ChannelInfo channel = channels.get(position);
            TextView tab = (TextView) holder.itemView;
            tab.setText(channel.title);
            // the selected channel's tab in yellow, the others in white
            tab.setTextColor(TextUtils.equals(channel.channelId, currentChannelId) ? 0xFFFFC83C : 0xFFFFFFFF);
            tab.setOnClickListener(view -> {
                int at = holder.getAdapterPosition();
                if (at >= 0 && at < channels.size()) {
                    selectChannel(at, channels.get(at).channelId);
                }
            });
        }
    }
}
