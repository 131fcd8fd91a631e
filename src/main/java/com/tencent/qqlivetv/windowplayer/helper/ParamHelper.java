package com.tencent.qqlivetv.windowplayer.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.util.NetworkUtils;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Small helpers of the window player: typed casts, event params and posting, view and network
 * checks.
 */
public class ParamHelper {

    /**
     * The state of the running window player that the helpers below read; the window player's
     * lifecycle manager gives itself when it is made.
     */
    public interface PlayerState {
        IPlayerType getCurrentPlayerType();

        boolean hasEnterPlayer();

        int getDevLevel();

        boolean isPlayerFullScreen();
    }

    private static volatile PlayerState playerState;

    private ParamHelper() {
    }

    public static void setPlayerState(PlayerState state) {
        playerState = state;
    }

    /**
     * The value as the type, or null when it is null or of another type.
     */
    public static <T> T cast(Object value, Class<T> type) {
        return type != null && type.isInstance(value) ? type.cast(value) : null;
    }

    public static <T> T castTo(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T asType(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T safeCast(Object value, Class<T> type) {
        return cast(value, type);
    }

    public static <T> T convert(Object value, Class<T> type) {
        return cast(value, type);
    }

    /**
     * Puts the value; a value JSON can't hold is logged and left out.
     */
    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException e) {
            TVCommonLog.w("ParamHelper", "put " + key + " failed: " + e.getMessage());
        }
    }

    /**
     * The event's param at the index; null when there is none.
     */
    public static Object getParam(Event event, int index) {
        if (event == null || index < 0) {
            return null;
        }
        List params = event.getParams();
        return params != null && index < params.size() ? params.get(index) : null;
    }

    public static void removeFromParent(View view) {
        DateUtils.removeFromParent(view);
    }

    /**
     * Posts an event of the name with the params, in order, on the bus.
     */
    public static boolean sendEvent(EventBus eventBus, String name, Object... params) {
        if (eventBus == null || TextUtils.isEmpty(name)) {
            return false;
        }
        return eventBus.postEvent(EventFactory.create(name, params));
    }

    public static boolean dispatchParams(EventBus eventBus, String name, Object[] params) {
        return sendEvent(eventBus, name, params);
    }

    public static boolean dispatchMessage(PlayerContext playerContext, String name, Object... params) {
        return playerContext != null && sendEvent(playerContext.getEventBus(), name, params);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkConnected(context);
    }

    /**
     * Whether the context's player shows full screen; the context belongs to the current player.
     */
    public static boolean isFullScreen(PlayerContext playerContext) {
        PlayerState state = playerState;
        return playerContext != null && state != null && state.isPlayerFullScreen();
    }

    /**
     * The type of the current player fragment; null when there is none.
     */
    public static IPlayerType getPlayerType() {
        PlayerState state = playerState;
        return state == null ? null : state.getCurrentPlayerType();
    }

    public static boolean isPlayerType(IPlayerType playerType) {
        return playerType != null && getPlayerType() == playerType;
    }

    /**
     * Whether the current player fragment is the entered one of the current page.
     */
    public static boolean isSamePlayer() {
        PlayerState state = playerState;
        return state != null && state.hasEnterPlayer();
    }

    /**
     * Whether the device plays in low quality (the low device level).
     */
    public static boolean isLowEndDevice() {
        PlayerState state = playerState;
        return state != null && state.getDevLevel() == 2;
    }

    /**
     * The index of the video with the vid; -1 when it is not in the list.
     */
    public static int indexOfVid(List<Video> videos, String vid) {
        if (videos == null || vid == null) {
            return -1;
        }
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            if (video != null && TextUtils.equals(video.vid, vid)) {
                return i;
            }
        }
        return -1;
    }
}
