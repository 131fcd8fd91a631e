package com.tencent.qqlivetv.arch.util;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.tencent.qqlivetv.model.jce.Database.OttTagImage;
import com.tencent.qqlivetv.model.jce.Database.SquareTag;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;

import java.util.ArrayList;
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

    /**
     * The title of a match row: the start time's clock part ("hh:mm" of "yyyy-MM-dd hh:mm"), then
     * the match's play tag when it has one.
     */
    public static com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo createMatchTitleViewInfo(
            com.lanvenex.video.data.jce.match.MatchInfo match) {
        com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo info = new com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo();
        if (match == null) {
            return info;
        }
        String time = match.startTime == null ? "" : match.startTime.trim();
        int space = time.indexOf(' ');
        if (space >= 0) {
            time = time.substring(space + 1).trim();
        }
        String tag = match.playTag == null ? "" : match.playTag.trim();
        info.title = TextUtils.isEmpty(tag) ? time : (TextUtils.isEmpty(time) ? tag : time + " " + tag);
        return info;
    }

    /**
     * The poster of a channel entry: its title and image.
     */
    public static com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo createPosterViewInfo(
            com.lanvenex.video.data.jce.videoListProto.BoxImageChannel channel) {
        com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo info = new com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo();
        if (channel == null) {
            return info;
        }
        info.title = channel.title == null ? "" : channel.title;
        // the poster cards show their main text
        info.mainText = info.title;
        info.imageUrl = channel.image == null || channel.image.url == null ? "" : channel.image.url;
        return info;
    }

    /**
     * The title view of a live schedule entry.
     */
    public static com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo createViewInfo(
            com.lanvenex.video.data.jce.tv_live_schedule.LiveItemInfo item) {
        com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo info = new com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo();
        info.title = item == null || item.title == null ? "" : item.title;
        return info;
    }

    /** A record's square tags as the poster's tags: their pictures' urls, in order. */
    public static ArrayList<String> convertTags(ArrayList<SquareTag> tags) {
        ArrayList<String> result = new ArrayList<>();
        if (tags != null) {
            for (SquareTag tag : tags) {
                if (tag != null && !TextUtils.isEmpty(tag.picUrl)) {
                    result.add(tag.picUrl);
                }
            }
        }
        return result;
    }

    /** A record's tag images as the poster's tags, each at its place and size. */
    public static ArrayList<OttTag> convertExtraTags(ArrayList<OttTagImage> images) {
        ArrayList<OttTag> result = new ArrayList<>();
        if (images != null) {
            for (OttTagImage image : images) {
                if (image != null) {
                    OttTag tag = new OttTag();
                    tag.tagPos = image.tagPos;
                    tag.picUrl = image.picUrl;
                    tag.width = image.width;
                    tag.height = image.height;
                    result.add(tag);
                }
            }
        }
        return result;
    }
}
