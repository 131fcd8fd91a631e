package com.tencent.qqlivetv.arch.util;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;

import java.util.HashMap;

/**
 * Builds channel items and their actions. A watched or followed video opens its cover's detail
 * page (ACTION_COVER_ALBUM, 1) with the cover id and, for history, the video to go on with.
 */
public final class ChannelItemUtils {
    private static final int ACTION_COVER_ALBUM = 1;

    private ChannelItemUtils() {
    }

    private static Value stringValue(String s) {
        Value value = new Value();
        value.valueType = 3;
        value.strVal = s;
        return value;
    }

    /**
     * Opens the video's cover; the video itself is passed on when known.
     */
    public static Action createAction(VideoInfo video) {
        Action action = new Action();
        action.actionId = ACTION_COVER_ALBUM;
        action.actionArgs = new HashMap<>();
        if (video != null) {
            action.actionArgs.put("id", stringValue(video.videoId));
            action.actionArgs.put("cover_id", stringValue(video.videoId));
            if (!TextUtils.isEmpty(video.vid)) {
                action.actionArgs.put("vid", stringValue(video.vid));
            }
        }
        return action;
    }

    public static Action buildHistoryAction(VideoInfo video) {
        return createAction(video);
    }

    /**
     * Opens a followed video's cover; the position in the follow list goes with it.
     */
    public static Action buildFollowAction(VideoInfo video, int position) {
        Action action = createAction(video);
        Value index = new Value();
        index.valueType = 1;
        index.intVal = position;
        action.actionArgs.put("index", index);
        return action;
    }
}
