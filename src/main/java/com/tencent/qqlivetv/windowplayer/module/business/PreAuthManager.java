/*
 * Forwards pre-authorization data from the player data source to the app-wide event bus when the
 * player reports the request finished. While the module is active it keeps a static reference to
 * itself, set in onEnter and cleared in onExit. The static getters use that reference to read the
 * current player data, and they return null when no module is active or no data exists.
 */
package com.tencent.qqlivetv.windowplayer.module.business;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.trialActQuery.PreAuthData;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.windowplayer.data.MediaDataSource;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler.EventResult;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;

import java.util.ArrayList;
import java.util.List;

public class PreAuthManager extends BaseWindowMode {

    /**
     * Volatile so static getters called from other threads see the latest assignment or clearing.
     */
    private static volatile PreAuthManager instance;

    @Override
    public void onEnter(PlayerContext playerContext) {
        // Set before super.onEnter, so static getters can find this instance as soon as entry
        // begins.
        instance = this;

        super.onEnter(playerContext);

        if (mMediaPlayerEventBus != null) {
            List<String> list = new ArrayList<>();
            list.add("pre_auth_request_finished");
            mMediaPlayerEventBus.register(list, this);
        }
    }

    @Override
    public EventResult onEvent(Event event) {
        // A null event compares as a null name and does not match.
        if (TextUtils.equals(event == null ? null : event.getName(), "pre_auth_request_finished")) {
            // 这里做一个转发
            final MediaDataSource playerData = getPlayerData();
            PreAuthData data = playerData == null ? null : playerData.getPreAuthData();
            if (data != null) {
                // Nothing is posted when the data source or its pre-auth data is missing.
                InterfaceTools.getEventBus().post(data);
            }
        }
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        // Cleared so static getters return null after the module has exited.
        instance = null;
    }

    @Override
    public void onPlayStateUpdate(int newState) {

    }

    @Override
    public EventResult onAsyncEvent(Event event) {
        return null;
    }

    /**
     * 旧版的接口，兼容之前的调用
     */
    @Deprecated
    public static PreAuthData getPreAuthData() {
        // Copied to a local once, so a concurrent onExit cannot null it between the check and the
        // use.
        PreAuthManager manager = PreAuthManager.instance;
        if (manager == null) {
            return null;
        }
        final MediaDataSource data = manager.getPlayerData();
        return data == null ? null : data.getPreAuthData();
    }

    /**
     * 旧版的接口，兼容之前的调用
     */
    @Deprecated
    public static String getPreAuthInfo() {
        PreAuthManager manager = PreAuthManager.instance;
        if (manager == null) {
            return null;
        }
        final MediaData data = manager.getPlayerData();
        return data == null ? null : data.getPreAuthInfo();
    }
}
