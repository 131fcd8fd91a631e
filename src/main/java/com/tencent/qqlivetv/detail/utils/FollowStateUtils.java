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
        String tips = firstTips(tipsList);
        if (tips == null) {
            return null;
        }
        com.lanvenex.video.data.jce.tvVideoComm.Action action = new com.lanvenex.video.data.jce.tvVideoComm.Action();
        action.actionArgs = new java.util.HashMap<>();
        com.tencent.qqlivetv.utils.DateUtils.putStringValue(action.actionArgs, "tips", tips);
        return action;
    }

    /** The vid at the play list's picked position, or null. */
    public static String getSelectedVid(com.tencent.qqlivetv.detail.charge.DetailItemInfo model) {
        Integer position = model == null ? null : model.getPlayingPositionData().getValue();
        return position == null ? null : vidAt(model, position);
    }

    /** Position of the vid the page was opened for (specify_vid), or -1. */
    public static int getArgumentPosition(android.os.Bundle arguments, com.tencent.qqlivetv.detail.charge.DetailItemInfo model) {
        String vid = arguments == null ? null : arguments.getString("common_argument.specify_vid");
        return model == null ? -1 : indexOfVid(vid, model.<Video>getVideoList());
    }

    public static String getArgumentVid(android.os.Bundle arguments, com.tencent.qqlivetv.detail.charge.DetailItemInfo model) {
        return vidAt(model, getArgumentPosition(arguments, model));
    }

    /** The episode index the page was opened for, when the list has it, or -1. */
    public static int getArgumentIndexPosition(com.tencent.qqlivetv.detail.charge.DetailItemInfo model, android.os.Bundle arguments) {
        int index = arguments == null ? -1 : arguments.getInt("common_argument.index", -1);
        return model == null || index < 0 || index >= model.getVideoList().size() ? -1 : index;
    }

    public static String getArgumentIndexVid(com.tencent.qqlivetv.detail.charge.DetailItemInfo model, android.os.Bundle arguments) {
        return vidAt(model, getArgumentIndexPosition(model, arguments));
    }

    /** Position of the cover's last watched video in the watch history, or -1. */
    public static int getHistoryPosition(com.tencent.qqlivetv.detail.charge.DetailItemInfo model,
            com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo control) {
        if (model == null || control == null || TextUtils.isEmpty(control.coverId)) {
            return -1;
        }
        VideoInfo history = com.tencent.qqlivetv.model.record.HistoryManager.getVideoHistory(control.coverId);
        return history == null ? -1 : indexOfVid(history.vid, model.<Video>getVideoList());
    }

    public static String getHistoryVid(com.tencent.qqlivetv.detail.charge.DetailItemInfo model,
            com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo control) {
        return vidAt(model, getHistoryPosition(model, control));
    }

    /** On a charged cover (pay status other than 8), the first playable video that needs no VIP; else -1. */
    public static int getControlInfoPosition(com.tencent.qqlivetv.detail.charge.DetailItemInfo model,
            com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo control) {
        if (model == null || control == null || control.payStatus == 8) {
            return -1;
        }
        List<Video> videos = model.getVideoList();
        for (int i = 0; i < videos.size(); i++) {
            if (isPlayable(videos.get(i)) && !videos.get(i).isVip) {
                return i;
            }
        }
        return -1;
    }

    public static String getControlInfoVid(com.tencent.qqlivetv.detail.charge.DetailItemInfo model,
            com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo control) {
        return vidAt(model, getControlInfoPosition(model, control));
    }

    public static int getFirstPlayablePosition(com.tencent.qqlivetv.detail.charge.DetailItemInfo model) {
        return model == null ? -1 : indexOfFirstPlayable(model.<Video>getVideoList());
    }

    public static String getFirstPlayableVid(com.tencent.qqlivetv.detail.charge.DetailItemInfo model) {
        return vidAt(model, getFirstPlayablePosition(model));
    }

    /** The video's own pay status, else the cover's; 8 (free) without either. */
    public static int getPayStatus(Video video, com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo control) {
        if (video != null && video.payStatus != 0) {
            return video.payStatus;
        }
        return control != null ? control.payStatus : 8;
    }

    private static String vidAt(com.tencent.qqlivetv.detail.charge.DetailItemInfo model, int position) {
        Video video = model == null ? null : getVideoAt(model.<Video>getVideoList(), position);
        return video == null ? null : video.vid;
    }

    /** The videos of a video list unit's batch, in order; an info without videos gives an empty list. */
    public static com.tencent.qqlivetv.detail.list.DataList<com.lanvenex.video.data.jce.baseCommObj.Video> createVideoList(
            com.lanvenex.video.data.jce.tvVideoSuper.VideoDataListViewInfo viewInfo) {
        return new com.tencent.qqlivetv.detail.list.DataList<>(viewInfo == null || viewInfo.batchData == null
                ? null : viewInfo.batchData.videos);
    }

    /** An item info written as JSON; empty or broken JSON gives an empty item info. */
    public static ItemInfo parseItemInfo(String json) {
        ItemInfo info = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                info = new com.google.gson.Gson().fromJson(json, ItemInfo.class);
            } catch (com.google.gson.JsonParseException e) {
                info = null;
            }
        }
        return info == null ? new ItemInfo() : info;
    }

    /** The index a play list starts at: its first playable video, or -1. */
    public static int findDefaultIndex(List<Video> videos) {
        return indexOfFirstPlayable(videos);
    }

    /**
     * The detail header's function buttons: the cover's items in order, null ones left out. An
     * item no view model is registered for shows as a function button. The first tip (the
     * video's, else the cover's) goes to the first button as its "tips".
     */
    public static List<ItemInfo> buildFunctionButtons(List<ItemInfo> items,
            com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList videoTips,
            com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList coverTips) {
        List<ItemInfo> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (ItemInfo item : items) {
            if (item == null) {
                continue;
            }
            if (item.view == null) {
                item.view = new com.lanvenex.video.data.jce.tvVideoComm.View();
            }
            if (com.tencent.qqlivetv.arch.registry.ViewModelRegistry.getViewModelClass(item.view.viewType) == null) {
                item.view.viewType = com.tencent.qqlivetv.detail.header.FunctionButtonViewModel.getViewType();
            }
            result.add(item);
        }
        String tips = firstTips(videoTips);
        if (TextUtils.isEmpty(tips)) {
            tips = firstTips(coverTips);
        }
        if (!result.isEmpty() && !TextUtils.isEmpty(tips)) {
            com.tencent.qqlivetv.utils.DateUtils.putStringValue(result.get(0), "tips", tips);
        }
        return result;
    }

    private static String firstTips(com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList tipsList) {
        if (tipsList != null && tipsList.msgList != null) {
            for (com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsg msg : tipsList.msgList) {
                if (msg != null && !TextUtils.isEmpty(msg.tips)) {
                    return msg.tips;
                }
            }
        }
        return null;
    }

    /**
     * The action that plays: the tips action of the video's tips, else the action of the first
     * item whose report btn_type is "play", else the first item's action that is not the header's
     * own play toggle (98); null when there is none.
     */
    public static com.lanvenex.video.data.jce.tvVideoComm.Action findPlayAction(Video video,
            com.lanvenex.video.data.jce.baseCommObj.ButtonTipsMsgList tips, List<ItemInfo> items) {
        com.lanvenex.video.data.jce.tvVideoComm.Action action = getTipsAction(
                tips != null ? tips : video == null ? null : video.buttonTipsList);
        if (action != null || items == null) {
            return action;
        }
        for (ItemInfo item : items) {
            if (item != null && item.action != null && item.reportInfo != null && item.reportInfo.reportData != null
                    && "play".equals(item.reportInfo.reportData.get("btn_type"))) {
                return item.action;
            }
        }
        for (ItemInfo item : items) {
            if (item != null && item.action != null && item.action.actionId != 98) {
                return item.action;
            }
        }
        return null;
    }

    /** An item whose action (98) plays the page's video in full screen. */
    public static ItemInfo createPlayItem() {
        ItemInfo info = new ItemInfo();
        info.action = new com.lanvenex.video.data.jce.tvVideoComm.Action();
        info.action.actionId = 98;
        return info;
    }

    /** A countdown of seconds as HH:mm:ss; nothing for 0 or less. 3725 gives "01:02:05". */
    public static String formatCountdown(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
