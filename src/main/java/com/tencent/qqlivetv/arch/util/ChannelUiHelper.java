/*
 * Maps a channel id to the look of its page, and holds in one shared instance whether the VIP
 * state is on and which VIP status tab is current. Ids are matched exactly, so any other id, null
 * included, gets the normal look. The state accessors are synchronized.
 */
package com.tencent.qqlivetv.arch.util;

import android.text.TextUtils;

import com.tencent.qqlivetv.uikit.UiType;

/**
 * Each channel's ui type and the state of the VIP tab.
 */
public class ChannelUiHelper {
    private static final ChannelUiHelper INSTANCE = new ChannelUiHelper();
    private static final String CHANNEL_VIP = "vip";
    private static final String CHANNEL_CHILDREN = "children";

    private boolean vipState = false;
    private String vipStatusTab = "";

    public static ChannelUiHelper getInstance() {
        return INSTANCE;
    }

    /**
     * The VIP channel takes the VIP look and the children's channel the child look.
     */
    public static UiType getUiType(String channelId) {
        if (TextUtils.equals(channelId, CHANNEL_VIP)) {
            return UiType.UI_VIP;
        }
        if (TextUtils.equals(channelId, CHANNEL_CHILDREN)) {
            return UiType.UI_CHILD;
        }
        return UiType.UI_NORMAL;
    }

    public synchronized void setVipState(boolean vipState) {
        this.vipState = vipState;
    }

    public synchronized boolean isVipState() {
        return vipState;
    }

    public synchronized void setVipStatusTab(String tab) {
        // A null tab is kept as "", so getVipStatusTab never returns null.
        this.vipStatusTab = tab == null ? "" : tab;
    }

    public synchronized String getVipStatusTab() {
        return vipStatusTab;
    }

    public boolean isVipTab(String tab) {
        return TextUtils.equals(tab, CHANNEL_VIP);
    }
}
