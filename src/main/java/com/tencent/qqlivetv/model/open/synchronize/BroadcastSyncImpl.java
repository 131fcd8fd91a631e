/*
 * Turns each sync call into one Android broadcast. A helper builds an intent with the record's
 * fields as extras, and send sets the action to the prefix plus a kind name, adds the app's
 * package as "from_package_name" and broadcasts it from the application context. Calls that clear
 * data carry no record extras, only the action and the package. For example,
 * sendDeleteHistory("c1", "v1") sends action "QQLIVETV.OPEN.SYNC.DELETE_HISTORY" with cover_id c1,
 * video_id v1 and the package name.
 */
package com.tencent.qqlivetv.model.open.synchronize;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.video.QQLiveApplication;
import com.tencent.qqlivetv.model.jce.Database.LikeInfo;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;

/**
 * Sends the sync broadcasts: one intent per change, action "QQLIVETV.OPEN.SYNC." plus its kind,
 * with the record's fields as extras.
 */
public class BroadcastSyncImpl implements BroadcastSyncApi {
    public static final String ACTION_PREFIX = "QQLIVETV.OPEN.SYNC.";

    private static void send(String kind, Intent extras) {
        Context context = QQLiveApplication.getAppContext();
        // Without an application context, the broadcast is dropped and no error is raised.
        if (context == null) {
            return;
        }
        // A given intent is reused rather than copied, and the action and package are set on it
        // last, so they replace any earlier values under those names.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setAction(ACTION_PREFIX + kind);
        intent.putExtra("from_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static Intent video(VideoInfo info) {
        Intent intent = new Intent();
        if (info != null) {
            // VideoInfo.videoId goes out as cover_id and vid as video_id; a null info still sends
            // the broadcast, only without these extras.
            intent.putExtra("cover_id", info.videoId);
            intent.putExtra("video_id", info.vid);
            intent.putExtra("title", info.title);
            intent.putExtra("subtitle", info.subtitle);
            intent.putExtra("image_url", info.coverUrl);
        }
        return intent;
    }

    @Override
    public void sendHistoryBroadcast(VideoInfo videoInfo) {
        send("HISTORY", video(videoInfo));
    }

    @Override
    public void sendFollowBroadcast(VideoInfo videoInfo) {
        send("FOLLOW", video(videoInfo));
    }

    @Override
    public void sendLikeBroadcast(LikeInfo likeInfo) {
        Intent intent = new Intent();
        if (likeInfo != null) {
            intent.putExtra("id", likeInfo.id);
            intent.putExtra("liked", likeInfo.isLiked);
            intent.putExtra("like_count", likeInfo.likeCount);
        }
        send("LIKE", intent);
    }

    @Override
    public void sendCleanHistory() {
        send("CLEAN_HISTORY", null);
    }

    @Override
    public void sendCleanFollow() {
        send("CLEAN_FOLLOW", null);
    }

    @Override
    public void sendDeleteHistory(String cid, String vid) {
        send("DELETE_HISTORY", ids(cid, vid));
    }

    @Override
    public void sendDeleteFollow(String cid, String vid) {
        send("DELETE_FOLLOW", ids(cid, vid));
    }

    private static Intent ids(String cid, String vid) {
        Intent intent = new Intent();
        // Null ids are put as null string extras rather than left out.
        intent.putExtra("cover_id", cid);
        intent.putExtra("video_id", vid);
        return intent;
    }

    @Override
    public void sendVodVideoReachEnd(VideoInfo videoInfo, int position) {
        Intent intent = video(videoInfo);
        // Carries the same extras as the history broadcast, plus the position as an int.
        intent.putExtra("position", position);
        send("VOD_REACH_END", intent);
    }

    @Override
    public void sendLiveHistoryBroadcast(String pid, String title, String imageUrl, int type, String channelId,
                                         String extra) {
        Intent intent = new Intent();
        intent.putExtra("pid", pid);
        intent.putExtra("title", title);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("type", type);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("extra", extra);
        send("LIVE_HISTORY", intent);
    }

    @Override
    public void sendAccountInfoBroadcast() {
        send("ACCOUNT", null);
    }

    @Override
    public void sendCleanAccountInfo() {
        send("CLEAN_ACCOUNT", null);
    }

    @Override
    public void sendCleanHistoryFollowAccountInfo() {
        send("CLEAN_ALL", null);
    }
}
