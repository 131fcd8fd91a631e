/*
 * Turns a voice-control Intent into a player volume change and a spoken feedback string.
 * handleProtocol casts the protocol object to an Intent and hands it to handleIntent. Only the
 * "0_play" command with one of four volume actions passes the filter; anything else returns null.
 * Volume up and down go to the media player. Mute and unmute go first to MuteManager and fall back
 * to a direct mute request when it returns no feedback name. While an ad is playing, mute and
 * unmute are refused with an "ad not supported" message.
 */
package com.tencent.qqlivetv.windowplayer.module.business.voice.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.video.voice.feedback.VoiceFeedback;
import com.ktkid.video.R;
import com.tencent.mute.MuteManager;
import com.tencent.qqlive.utils.QQLiveUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.business.voice.ProtocolResult;

/**
 * 处理 非AI 语音命令 INCREASE_VOLUME（调高音量）、DECREASE_VOLUME（调低音量）、MUTE（静音）、UNMUTE（取消静音）
 */
public class VoiceVolumeHandler extends BaseActionHandler {

    /**
     * @param context Context，用于获取string资源
     */
    public VoiceVolumeHandler(Context context) {
        this.context = context;
    }

    /**
     * 处理动作: INCREASE_VOLUME（调高音量）、DECREASE_VOLUME（调低音量）、MUTE（静音）、UNMUTE（取消静音）
     *
     * @param protocolData  语音控制协议数据
     * @param mediaManager  Media播放器
     * @param eventBus      事件总线
     * @return 协议处理结果，如果不支持此协议，返回null
     */
    @Nullable
    @Override
    public ProtocolResult handleProtocol(@NonNull Object protocolData, @Nullable MediaPlayerManager mediaManager,
                                         @Nullable EventBus eventBus) {
        // The cast assumes protocolData is an Intent; any other type throws ClassCastException
        // here instead of returning null.
        return handleIntent((Intent) protocolData, mediaManager, eventBus);
    }

    // 调整音量 true表示调大 false表示调小
    private boolean adjustVolume(boolean isIncrease) {
        // With no player the adjustment is skipped, but the caller still sets the increase or
        // decrease feedback.
        if (mediaPlayerManager != null) {
            mediaPlayerManager.adjustVolume(isIncrease);
        }
        return false;
    }

    // 判断是不是播放命令
    private boolean isPlayCommand(String playMode) {
        return TextUtils.equals("0_play", playMode);
    }

    // 判断是不是非AI音量控制命令 INCREASE_VOLUME DECREASE_VOLUME MUTE UNMUTE
    private boolean isVolumeAction(@Nullable String action) {
        return TextUtils.equals("MUTE", action)
                || TextUtils.equals("UNMUTE", action)
                || TextUtils.equals("INCREASE_VOLUME", action)
                || TextUtils.equals("DECREASE_VOLUME", action);
    }

    // 判断当前在不在播广告
    private boolean isPlayingAd() {
        return mediaPlayerManager != null && mediaPlayerManager.isPlayingAd();
    }

    public ProtocolResult handleIntent(Intent intent, MediaPlayerManager mediaManager, EventBus eventBus) {
        // The player and bus are stored before any check, so adjustVolume and isPlayingAd, which
        // read these fields, see this call's values; the fields stay set even when the intent is
        // rejected.
        this.mediaPlayerManager = mediaManager;
        this.eventBus = eventBus;
        String action = intent.getStringExtra("_action");
        // 如果不是播放命令 或者 不是 非AI 音量控制命令，直接返回
        if (false == isPlayCommand(intent.getStringExtra("_command")) || false == isVolumeAction(action)) {
            return null;
        }

        // The filter above guarantees that exactly one of the four branches below runs.
        ProtocolResult result = new ProtocolResult();
        // 调高音量
        if (TextUtils.equals("INCREASE_VOLUME", action)) {
            adjustVolume(true);
            result.feedback = VoiceFeedback.getFeedback(context, R.string.voice_feedback_increase_volume);
        } else if (TextUtils.equals("DECREASE_VOLUME", action)) { // 调低音量
            adjustVolume(false);
            result.feedback = VoiceFeedback.getFeedback(context, R.string.voice_feedback_decrease_volume);
        } else if (TextUtils.equals("MUTE", action)) { // 静音
            result.feedback = getMuteFeedback();
        } else if (TextUtils.equals("UNMUTE", action)) { // 取消静音
            result.feedback = getUnmuteFeedback();
        }

        return result;
    }

    /**
     * 静音
     */
    private String getMuteFeedback() {
        String feedbackMessage;
        // 请求静音时，当前在播广告
        if (isPlayingAd()) {
            // 广告时不支持
            feedbackMessage = VoiceFeedback.getFeedback(context, R.string.voice_feedback_ad_not_support);
        } else {
            // 高优先级的静音由高优先级的模块来管理
            String feedbackName = MuteManager.getInstance().handleMute(context);
            // A null or empty name means MuteManager did not take the mute, so this handler sends
            // the mute request itself and uses the default feedback resource name.
            if (TextUtils.isEmpty(feedbackName)) { // 低优先级
                //不论是否静音 都请求一次
                QQLiveUtils.openMute(context, true);
                feedbackName = "voice_feedback_mute";
            }
            // Whether it came from MuteManager or is the default, the name is resolved to text by
            // VoiceFeedback.getFeedbackByName.
            feedbackMessage = VoiceFeedback.getFeedbackByName(context, feedbackName);
        }
        return feedbackMessage;
    }

    /**
     * 取消静音
     */
    private String getUnmuteFeedback() {
        String feedbackMessage;
        // 请求取消静音时，当前在播广告
        if (isPlayingAd()) {
            // 广告时不支持
            feedbackMessage = VoiceFeedback.getFeedback(context, R.string.voice_feedback_ad_not_support);
        } else {
            // 高优先级的取消静音由高优先级的模块来管理
            String feedbackName = MuteManager.getInstance().handleUnmute(context);
            // This mirrors getMuteFeedback: with no name from MuteManager it calls
            // openMute(context, false) and uses the default unmute name.
            if (TextUtils.isEmpty(feedbackName)) { // 低优先级
                //不论是否静音 都请求一次
                QQLiveUtils.openMute(context, false);
                feedbackName = "voice_feedback_unmute";
            }
            feedbackMessage = VoiceFeedback.getFeedbackByName(context, feedbackName);
        }
        return feedbackMessage;
    }

    @Override
    public String getTag() {
        // This is the fixed tag that identifies this handler.
        return "VoiceVolume";
    }
}
