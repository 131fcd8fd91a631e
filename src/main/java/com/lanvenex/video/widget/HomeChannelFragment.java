package com.lanvenex.video.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.lanvenex.video.widget.multi.MultiPager;
import com.tencent.qqlivetv.uikit.widget.TVCompatImageView;
import com.tencent.qqlivetv.widget.HorizontalScrollGridView;

/**
 * The channel pager of the home screen: the channel tabs (a row grid) over the channel pages
 * (the multi pager). Selecting a tab selects its page, which the page listener hears; the chosen
 * channel's page may show an ad.
 */
public class HomeChannelFragment extends BaseHomeModeFragment {
    public static final String CHOSEN_CHANNEL = "chosen";
    private static final String ARG_MODE = "mode";
    private static final String ARG_CHANNEL_ID = "channel_id";
    private static final String ARG_JUMP_STRATEGY = "jump_strategy";

    private MultiPager multiPager;
    private HorizontalScrollGridView channelGrid;
    private TVCompatImageView menuMask;
    private FrameLayout containerLayout;
    private HomePageHelper pageSelectedListener;
    private String currentChannelId = "";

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
        currentChannelId = channelId == null ? "" : channelId;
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
}
