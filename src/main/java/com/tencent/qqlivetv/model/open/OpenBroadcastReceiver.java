package com.tencent.qqlivetv.model.open;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.ChildParentVarifyActivity;
import com.lanvenex.video.activity.OpenJumpProxyActivity;
import com.lanvenex.video.helper.SchemeUtils;
import com.lanvenex.video.logic.config.ConfigManager;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.hometype.HomeTypeManager;
import com.tencent.qqlivetv.utils.DateUtils;

import org.json.JSONObject;

public class OpenBroadcastReceiver extends BroadcastReceiver {
    private static final String voiceGuideUri = SchemeUtils.wrap("tenvideo2://?action=83");

    private static boolean handleChildVarify(Context context, Intent intent) {
        TVCommonLog.d("OpenBroadcastReceiver", "trySetChildVarify");
        if (!"QQLIVETV.OPEN.INTENT.CHILD.VARIFY".equals(intent.getAction())) {
            return false;
        }
        ChildParentVarifyActivity.notifyAgentChildVarifyType();
        // The check page takes the mark and asks for the parent.
        Intent check = new Intent(context, ChildParentVarifyActivity.class);
        check.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BroadcastUtils.startActivitySafely(context, check);
        return true;
    }

    private static boolean handleChangeMode(Context context, Intent intent) {
        if (!"QQLIVETV.OPEN.INTENT.CHANGE.MODE".equals(intent.getAction())) {
            return false;
        }
        // A missing extra gives -1, which fails the range check below like any value outside 0, 1
        // and 2; returning false then lets onReceive fall through to the other handlers and
        // dispatchIntent.
        int mode = intent.getIntExtra("mode", -1);
        boolean needJump = intent.getBooleanExtra("needJump", false);
        if (mode == 2 || mode == 1 || mode == 0) {
            // The previous mode is read before setMode overwrites it, because the jump target
            // depends on the transition.
            int lastMode = HomeTypeManager.getInstance().getMode();
            HomeTypeManager.getInstance().setMode(mode);
            if (needJump) {
                Intent jump = new Intent();
                TVCommonLog.i("OpenBroadcastReceiver", "lastMode = " + lastMode + ", mode = " + mode);
                // Only a switch from mode 1 to mode 0 opens the children tab; for example, 2 to 0
                // or 1 to 2 both open the plain action=4 page.
                if (lastMode != 1 || mode != 0) {
                    jump.setData(OpenJumpHelper.toUri("tenvideo2://?action=4"));
                } else {
                    jump.setData(OpenJumpHelper.toUri("tenvideo2://?action=4&tab_id=children"));
                }
                jump.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                jump.setPackage(context.getPackageName());
                try {
                    BroadcastUtils.startActivitySafely(context, jump);
                } catch (Exception e) {
                    TVCommonLog.i("OpenBroadcastReceiver", "tryChangeMode error. e = " + e.getMessage());
                    // The mode is already stored at this point, so a failed jump leaves the new
                    // mode in place while the method reports false.
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private static boolean handleVoiceGuide(Context context, Intent intent) {
        if (!"com.tencent.qqlivetv.open_voice_guide".equals(intent.getAction())) {
            return false;
        }
        TVCommonLog.i("OpenBroadcastReceiver", "tryJumpVoiceGuideDirectly");
        Intent guide = new Intent();
        guide.setData(Uri.parse(voiceGuideUri));
        guide.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        guide.putExtra("from_package_name", context.getPackageName());
        TVCommonLog.i("OpenBroadcastReceiver", "start voice guide by actionId");
        dispatchIntent(context, guide, false);
        return true;
    }

    private static void dispatchIntent(Context context, Intent intent, boolean checkAccount) {
        String action = intent.getAction();
        String dataString = intent.getDataString();
        // A data URI wins over the action: such an intent is forwarded unchanged apart from what
        // launchOpenProxy adds.
        if (!TextUtils.isEmpty(dataString)) {
            launchFromData(context, dataString, intent);
        } else if (!TextUtils.isEmpty(action)) {
            // This action is dropped without launching anything.
            if (action.equals("com.tv.tothird.delall")) {
                return;
            }
            launchFromData(context, dataString, resolveIntent(context, action, intent));
        }
    }

    /**
     * Every path reaches launchOpenProxy with the launch-by-external flag set to true, whether the
     * intent came with data or was built by resolveIntent.
     */
    private static void launchFromData(Context context, String data, Intent intent) {
        launchOpenProxy(context, true, intent);
    }

    private static Intent buildKidsUri(Intent intent, String... params) {
        Intent kidsIntent = new Intent();
        StringBuilder stringBuilder = new StringBuilder("kidsvideo://?");
        if (!(intent == null || params == null)) {
            if (!(params.length == 0 || params.length % 2 != 0)) {
                int i = 0;
                String value = null;
                while (i < params.length) {
                    if (i % 2 == 0) {
                        if (!intent.hasExtra(params[i])) {
                            // missing key: skip the whole key/name pair
                            i += 2;
                            continue;
                        }
                        Object extra = intent.getExtras().get(params[i]);
                        value = extra == null ? null : String.valueOf(extra);
                    } else if (!TextUtils.isEmpty(value)) {
                        StringBuilder pair = new StringBuilder();
                        pair.append(params[i]);
                        pair.append("=");
                        pair.append(Uri.encode(value));
                        stringBuilder.append(pair.toString());
                        stringBuilder.append("&");
                    }
                    i++;
                }
                // Falls back to the cover id extra when no pair so far wrote cover_id, so
                // OPEN_DETAIL gets a cover_id from either source.
                if (stringBuilder.indexOf("cover_id") == -1) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        String coverId = extras.getString("QQLIVETV.OPEN.INTENT.VOD.KEY_COVER_ID");
                        if (!TextUtils.isEmpty(coverId)) {
                            StringBuilder coverPair = new StringBuilder();
                            coverPair.append("cover_id=");
                            coverPair.append(coverId);
                            stringBuilder.append(coverPair.toString());
                            stringBuilder.append("&");
                        }
                    }
                }
            } else {
                stringBuilder.append("action=4");
                kidsIntent.setData(Uri.parse(stringBuilder.toString()));
            }
        } else {
            stringBuilder.append("action=4");
            kidsIntent.setData(Uri.parse(stringBuilder.toString()));
        }
        if (stringBuilder.length() == 0) {
            stringBuilder.append("action=4");
            kidsIntent.setData(Uri.parse(stringBuilder.toString()));
        } else if (TextUtils.equals(String.valueOf(stringBuilder.charAt(stringBuilder.length() - 1)), "&")) {
            kidsIntent.setData(Uri.parse(stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length()).toString()));
            return kidsIntent;
        }
        kidsIntent.setData(Uri.parse(stringBuilder.toString()));
        return kidsIntent;
    }

    private static Intent resolveIntent(Context context, String action, Intent intent) {
        if (context == null || intent == null || TextUtils.isEmpty(action)) {
            return buildKidsUri(null, "");
        }
        if (TextUtils.equals(action, "QQLIVETV.OPEN.INTENT.CHANNEL.GOTO_CHANNEL")) {
            // Written into the caller's intent so the first params pair (action, action) picks it
            // up; for example, GOTO_CHANNEL becomes action=3.
            intent.putExtra("action", 3);
            return buildKidsUri(intent, "action", "action", "QQLIVETV.OPEN.INTENT.CHANNEL.KEY_CHANNEL_NAME", "channel_code");
        } else if (TextUtils.equals(action, "QQLIVETV.OPEN.INTENT.SEARCH.SEARCH")) {
            intent.putExtra("action", 9);
            return buildKidsUri(intent, "action", "action", "QQLIVETV.OPEN.INTENT.SEARCH.KEY_NAME", "search_key");
        } else if (TextUtils.equals(action, "QQLIVETV.OPEN.INTENT.LIVE.OPEN_TVSTATION")) {
            putChannelName(null, intent, action, "QQLIVETV.OPEN.INTENT.LIVE.KEY_TVSTATION_NAME");
            return null;
        } else if (TextUtils.equals(action, "QQLIVETV.OPEN.INTENT.VOD.OPEN_VIDEO")) {
            // A RECOMMEND extra takes precedence over cmdInfo, and either holds JSON handed to
            // buildDetailIntent. Unparsable JSON returns null, so launchOpenProxy starts nothing.
            if (intent.hasExtra("RECOMMEND")) {
                try {
                    String recommend = intent.getStringExtra("RECOMMEND");
                    return buildDetailIntent(new JSONObject(recommend));
                } catch (Exception e) {
                    return null;
                }
            } else if (intent.hasExtra("cmdInfo")) {
                try {
                    String cmdInfo = intent.getStringExtra("cmdInfo");
                    return buildDetailIntent(new JSONObject(cmdInfo));
                } catch (Exception e) {
                    return null;
                }
            } else {
                intent.putExtra("action", 7);
                return buildKidsUri(intent, "action", "action", "QQLIVETV.OPEN.INTENT.VOD.KEY_VIDEO_ID", "video_id");
            }
        } else if (TextUtils.equals(action, "QQLIVETV.OPEN.INTENT.VOD.OPEN_DETAIL")) {
            intent.putExtra("action", 1);
            // Two pairs can supply cover_id, the cover id extra and cmd, and both are written when
            // both exist.
            return buildKidsUri(intent, "action", "action", "QQLIVETV.OPEN.INTENT.VOD.KEY_COVER_ID", "cover_id", "cmd", "cover_id");
        } else if (TextUtils.equals(action, "com.lanvenex.video")) {
            return buildVideoIntent(intent);
        } else {
            return buildKidsUri(null, "");
        }
    }

    private static Intent buildVideoIntent(Intent intent) {
        Intent videoIntent = new Intent();
        String videoId = intent.getStringExtra("videoId");
        StringBuilder stringBuilder = new StringBuilder("kidsvideo://?");
        if (TextUtils.isEmpty(videoId)) {
            stringBuilder.append("action=4");
            videoIntent.setData(Uri.parse(stringBuilder.toString()));
        } else {
            stringBuilder.append("action=1").append("&cover_id=").append(videoId);
            videoIntent.setData(Uri.parse(stringBuilder.toString()));
        }
        return videoIntent;
    }

    private static void putChannelName(Intent target, Intent intent, String action, String extra) {
        if (target != null && intent != null && !TextUtils.isEmpty(extra)) {
            String channelName = intent.getStringExtra("QQLIVETV.OPEN.INTENT.CHANNEL.KEY_CHANNEL_NAME");
            if (!TextUtils.isEmpty(channelName)) {
                target.putExtra("QQLIVETV.OPEN.INTENT.CHANNEL.KEY_CHANNEL_NAME", channelName);
            }
        }
    }

    /**
     * Does nothing for a null context or intent, which covers the null results of resolveIntent.
     */
    private static void launchOpenProxy(Context context, boolean fromDatastring, Intent intent) {
        if (context != null && intent != null) {
            intent.setClass(context, OpenJumpProxyActivity.class);
            DateUtils.putCallerPackage(intent, "com.tencent.qqlivetv.open");
            intent.putExtra("QQLIVETV.ACTION.KEY_LAUNCH_BY_EXTERNAL_INTENT", fromDatastring);
            // Read before setPackage below replaces the package, so from_package_name records the
            // package the incoming intent named.
            if (intent.getPackage() != null) {
                intent.putExtra("from_package_name", intent.getPackage());
            }
            // An Activity context can start the proxy directly; with only the receiver's context,
            // FLAG_ACTIVITY_NEW_TASK is required to start an activity.
            Context activity = FrameManager.getInstance().getTopActivity();
            if (activity != null) {
                context = activity;
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setPackage(context.getPackageName());
            DateUtils.markExternalLaunch(intent);
            BroadcastUtils.startActivitySafely(context, intent);
        }
    }

    private static Intent buildDetailIntent(JSONObject jsonObject) {
        String id = "";
        int sub_id = -1;
        try {
            id = jsonObject.getString("QQLIVETV.OPEN.INTENT.VOD.KEY_COVER_ID");
            sub_id = jsonObject.getInt("QQLIVETV.OPEN.INTENT.VOD.KEY_COVER_INDEX");
        } catch (Exception e) {
        }
        Intent intent = new Intent();
        StringBuilder stringBuilder = new StringBuilder("kidsvideo://?");
        if (TextUtils.isEmpty(id)) {
            stringBuilder.append("action=4");
        } else {
            if (ConfigManager.getInstance().getConfigIntValue("is_external_pull_play_jump_detail") == 1) {
                stringBuilder.append("action=1");
            } else {
                stringBuilder.append("action=7");
            }
            stringBuilder.append("&");
            StringBuilder pair = new StringBuilder();
            pair.append("cover_id=");
            pair.append(id);
            stringBuilder.append(pair.toString());
            stringBuilder.append("&");
            pair = new StringBuilder();
            pair.append("cover_index=");
            pair.append(sub_id);
            stringBuilder.append(pair.toString());
        }
        intent.setData(Uri.parse(stringBuilder.toString()));
        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context != null && intent != null) {
            // Any exception from the handlers or the launch is printed here and not rethrown out
            // of onReceive.
            try {
                // Each handler claims only its own action, and the first that returns true ends
                // processing, so dispatchIntent sees only intents none of them took.
                if (handleChangeMode(context, intent)) {
                    return;
                }
                if (handleVoiceGuide(context, intent)) {
                    return;
                }
                if (handleChildVarify(context, intent)) {
                    return;
                }
                dispatchIntent(context, intent, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
