package com.tencent.qqlivetv.tvplayer;

import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

/**
 * Helpers of the window player's events: post an event by name with its params on a player's
 * event bus, or hand it to a player context. The callers use several names for the same post.
 */
public final class PlayerUtils {
    private PlayerUtils() {
    }

    public static boolean notifyEvent(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    public static boolean sendEvent(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    public static boolean postEvent(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    public static boolean dispatchMessage(EventBus eventBus, String name, Object... params) {
        return ParamHelper.sendEvent(eventBus, name, params);
    }

    /** Posts the event with the player manager as its first param, then the others. */
    public static boolean notifyPlayerEvent(EventBus eventBus, String name, MediaPlayerManager manager,
                                            Object... params) {
        return ParamHelper.sendEvent(eventBus, name, withFirst(manager, params));
    }

    public static boolean notifyEventWithArgs(EventBus eventBus, String name, MediaPlayerManager manager,
                                              Object... params) {
        return notifyPlayerEvent(eventBus, name, manager, params);
    }

    public static boolean sendPlayerEvent(EventBus eventBus, String name, MediaPlayerManager manager,
                                          Object... params) {
        return notifyPlayerEvent(eventBus, name, manager, params);
    }

    public static boolean notifyEvent(PlayerContext playerContext, String name, Object... params) {
        return ParamHelper.dispatchMessage(playerContext, name, params);
    }

    public static boolean sendEvent(PlayerContext playerContext, String name, Object... params) {
        return ParamHelper.dispatchMessage(playerContext, name, params);
    }

    public static boolean sendMessage(PlayerContext playerContext, String name, Object... params) {
        return ParamHelper.dispatchMessage(playerContext, name, params);
    }

    private static Object[] withFirst(Object first, Object[] rest) {
        Object[] all = new Object[(rest == null ? 0 : rest.length) + 1];
        all[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, all, 1, rest.length);
        }
        return all;
    }
}
