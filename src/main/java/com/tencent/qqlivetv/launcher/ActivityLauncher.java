/*
 * Static helpers that build explicit intents for TVPlayerActivity, RotatePlayActivity and
 * DLAPKLaunchActivity and start them through FrameManager, either plainly or for a result. Each
 * puts its arguments into extras under fixed keys. The projection path first parses the incoming
 * intent and may open an image browser instead of the player.
 */
package com.tencent.qqlivetv.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lanvenex.icbase.data.PhoneInfo;
import com.lanvenex.projection.common.entity.ProjectionPlayControl;
import com.lanvenex.video.activity.DLAPKLaunchActivity;
import com.lanvenex.video.activity.OpenJumpProxyActivity;
import com.lanvenex.video.activity.RotatePlayActivity;
import com.lanvenex.video.activity.TVPlayerActivity;
import com.lanvenex.video.projection.ProjectionHelper;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.stat.StatUtil;

public class ActivityLauncher {
    public static void startDlaActivityForResult(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, DLAPKLaunchActivity.class);
        // Every bundle entry becomes an intent extra, including requestCode itself; a bundle
        // without requestCode gets -1.
        intent.putExtras(bundle);
        int requestCode = bundle.getInt("requestCode", -1);
        FrameManager.getInstance().startTvActivityForResult(activity, intent, requestCode);
    }

    public static void startLivePlayer(Context context, String videoId, String videoName, String ottSign, String from, String pid, String playData, boolean fromVoice) {
        Intent intent = new Intent(context, TVPlayerActivity.class);
        // CLEAR_TOP brings an existing TVPlayerActivity in the task forward and finishes the
        // activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("video_id", videoId);
        intent.putExtra("video_name", videoName);
        intent.putExtra("isLive", true);
        intent.putExtra("pid", pid);
        intent.putExtra("play_data", playData);
        intent.putExtra("from_voice", fromVoice);
        FrameManager.getInstance().startActivity(context, intent);
    }

    public static void startPlayerFromProjection(Activity activity, Intent data) {
        ProjectionPlayControl playControl = ProjectionHelper.parsePlayControl(data);
        // The pull source is recorded before branching, so image and video projections both set
        // it.
        StatUtil.setPullFrom(data.getStringExtra("pull_from"));
        // Image controls open the image browser with playUrl and return; only other controls reach
        // the player.
        if (ProjectionHelper.isImageControl(playControl)) {
            ProjectionHelper.pullUpImageBrowser(activity, playControl.playUrl);
            return;
        }
        // Only on the player path is the image bridge removed.
        ProjectionHelper.removeImageBridge();
        PhoneInfo info = ProjectionHelper.parsePhoneInfo(data);
        Intent intent = new Intent(activity, TVPlayerActivity.class);
        // SINGLE_TOP with CLEAR_TOP lets an existing player instance receive the new intent
        // instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Control and phone info are sent as JSON strings under control and token.
        intent.putExtra("control", new Gson().toJson(playControl));
        intent.putExtra("token", new Gson().toJson(info));
        // When called from OpenJumpProxyActivity the player starts for a result with request code
        // 1000; otherwise it is a plain start.
        if (activity instanceof OpenJumpProxyActivity) {
            FrameManager.getInstance().startTvActivityForResult(activity, intent, 1000);
        } else {
            FrameManager.getInstance().startActivity(activity, intent);
        }
    }

    public static void startRotatePlay(Context context, String roundPlayId, String channelId, String profileLayoutId, String ottSign) {
        Intent intent = new Intent(context, RotatePlayActivity.class);
        intent.putExtra("round_play_id", roundPlayId);
        intent.putExtra("channel_id", channelId);
        // profileLayoutId is stored under cms_name and ottSign under memory.
        intent.putExtra("cms_name", profileLayoutId);
        intent.putExtra("memory", ottSign);
        FrameManager.getInstance().startActivity(context, intent);
    }
}
