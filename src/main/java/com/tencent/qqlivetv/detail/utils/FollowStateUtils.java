package com.tencent.qqlivetv.detail.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.record.FollowRecordManager;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;

import com.lanvenex.video.data.jce.FirstMenuDynamicItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PlayerButton;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the detail pages' follow state, videos and fragments. */
public final class FollowStateUtils {

    private FollowStateUtils() {
    }

    /** Removes, in the transaction, the fragment that the manager holds under the tag, if any. */
    public static void removeByTag(FragmentManager fm, FragmentTransaction ft, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            ft.remove(fragment);
        }
    }

    /** The user follows the creator (a pgc record is stored under its id). */
    public static boolean isFollowed(String pgcId) {
        if (TextUtils.isEmpty(pgcId)) {
            return false;
        }
        PgcInfo info = FollowRecordManager.getPgc(pgcId);
        return info != null && !TextUtils.isEmpty(info.pgcId);
    }

    /** Same as isFollowed: the follow button shows "following" for a followed creator. */
    public static boolean isFollowing(String pgcId) {
        return isFollowed(pgcId);
    }

    /** The follow state right after following: true once the record of the creator is stored. */
    public static boolean createFollowEvent(String pgcId) {
        return isFollowed(pgcId);
    }

    /** The video's cover is among the followed videos. */
    public static boolean isFollowed(Video video) {
        if (video == null || TextUtils.isEmpty(video.cid)) {
            return false;
        }
        VideoInfo info = FollowRecordManager.getVideo(video.cid);
        return info != null;
    }

    /** 10000 and more are shown in units of 万 with one decimal, e.g. 12345 gives 1.2万. */
    public static String formatCount(long count) {
        if (count < 10000L) {
            return String.valueOf(Math.max(0L, count));
        }
        long tenths = count / 1000L;
        return (tenths % 10 == 0 ? String.valueOf(tenths / 10) : (tenths / 10) + "." + (tenths % 10)) + "万";
    }

    /** The video at the index, or null for a missing list or an index out of range. */
    public static Video getVideoAt(List<Video> videos, int index) {
        return videos == null || index < 0 || index >= videos.size() ? null : videos.get(index);
    }

    /** Index of the first video with the vid, or -1. */
    public static int indexOfVid(String vid, List<Video> videos) {
        if (videos == null || TextUtils.isEmpty(vid)) {
            return -1;
        }
        for (int i = 0; i < videos.size(); i++) {
            Video video = videos.get(i);
            if (video != null && TextUtils.equals(vid, video.vid)) {
                return i;
            }
        }
        return -1;
    }

    /** A video that is there, has a vid and may be played. */
    public static boolean isPlayable(Video video) {
        return video != null && !TextUtils.isEmpty(video.vid) && video.playStatus == 0;
    }

    /** Index of the first playable video, or -1. */
    public static int indexOfFirstPlayable(List<Video> videos) {
        if (videos != null) {
            for (int i = 0; i < videos.size(); i++) {
                if (isPlayable(videos.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The detail page plays in its header's small window unless the setting turns it off. */
    public static boolean isDetailTinyPlayerEnabled() {
        return SharedPrefs.getBoolean("is_support_detail_tiny_play", true);
    }

    /** A button with no item to show counts as empty. */
    public static boolean isEmpty(PlayerButton button) {
        return button == null || button.buttonInfo == null;
    }

    /** The creator id that the button's item carries in its action ("pgc_id"), or "". */
    public static String getPgcId(PlayerButton button) {
        if (isEmpty(button) || button.buttonInfo.action == null) {
            return "";
        }
        return com.tencent.qqlivetv.utils.DateUtils.getStringValue(button.buttonInfo.action.actionArgs, "pgc_id", "");
    }

    /** An entry of the player's first menu of the type, doing the button's action if there is one. */
    public static FirstMenuDynamicItemInfo createMenuItem(PlayerButton button, FirstMenuDynamicItemInfo.MenuItemType type) {
        FirstMenuDynamicItemInfo item = new FirstMenuDynamicItemInfo();
        item.type = type.ordinal();
        item.action = isEmpty(button) ? null : button.buttonInfo.action;
        return item;
    }

    /**
     * The boxes of a card's buttons: the item of each button; the follow button (type 1) only where
     * follow is supported (withFollow), and buttons that play (type 2) only without a small window
     * of their own (tinyPlay false).
     */
    public static List<ItemInfo> createBoxes(List<PlayerButton> buttons, boolean tinyPlay, boolean withFollow) {
        List<ItemInfo> boxes = new ArrayList<>();
        if (buttons != null) {
            for (PlayerButton button : buttons) {
                if (isEmpty(button) || (button.type == 1 && !withFollow) || (button.type == 2 && tinyPlay)) {
                    continue;
                }
                boxes.add(button.buttonInfo);
            }
        }
        return boxes;
    }

    /** Same as isEmpty. */
    public static boolean isEmptyButton(PlayerButton button) {
        return isEmpty(button);
    }

    /** An action that shows the first tip of a trial play (args "tips"), or null without tips. */
    public static com.lanvenex.video.data.jce.tvVideoComm.Action getTipsAction(
            com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList tipsList) {
        if (tipsList == null || tipsList.msgList == null) {
            return null;
        }
        for (com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsg msg : tipsList.msgList) {
            if (msg != null && !TextUtils.isEmpty(msg.tips)) {
                com.lanvenex.video.data.jce.tvVideoComm.Action action = new com.lanvenex.video.data.jce.tvVideoComm.Action();
                action.actionArgs = new java.util.HashMap<>();
                com.tencent.qqlivetv.utils.DateUtils.putStringValue(action.actionArgs, "tips", msg.tips);
                return action;
            }
        }
        return null;
    }
}
