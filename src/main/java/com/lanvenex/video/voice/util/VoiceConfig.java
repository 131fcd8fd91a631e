package com.lanvenex.video.voice.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.config.ConfigManager;

/**
 * Voice settings: which voice scenes run (server config voice_scene_config, flags voice and
 * xiri; the adb debugger in debug builds), the page names of a page, and the answers of actions.
 */
public final class VoiceConfig {

    /** Maps a command's action to its standard answer. */
    public interface ActionMapper {
        String mapAction(String action);
    }

    private static final ActionMapper ACTION_MAPPER = new ActionMapper() {
        @Override
        public String mapAction(String action) {
            return VoiceUtils.getInstance().getActionFeedback(action);
        }
    };

    private VoiceConfig() {
    }

    public static boolean isVoiceSceneEnabled() {
        return ConfigManager.getInstance().getConfigWithFlag("voice_scene_config", "voice", true);
    }

    public static boolean isXiriSceneEnabled() {
        return ConfigManager.getInstance().getConfigWithFlag("voice_scene_config", "xiri", false);
    }

    public static boolean isAdbDebugEnabled() {
        return TVCommonLog.isDebug();
    }

    /** The names the page answers to: its own name, and none for a page without one. */
    public static String[] getPageNames(String pageName) {
        return TextUtils.isEmpty(pageName) ? new String[0] : new String[]{pageName};
    }

    public static void recordIntent(Intent intent) {
        VoiceUtils.recordIntent(intent);
    }

    public static ActionMapper getActionMapper() {
        return ACTION_MAPPER;
    }

    public static Bundle getFeedbackType() {
        return VoiceUtils.getFeedbackExtra();
    }
}
