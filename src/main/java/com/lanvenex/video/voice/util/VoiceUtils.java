package com.lanvenex.video.voice.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.voice.feedback.VoiceFeedback;
import com.lanvenex.video.voice.feedback.VoiceFeedbackHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads voice commands: parseIntent keeps the command's "_command", "_action" and "_session";
 * an action has a standard answer (string resource voice_feedback_ACTION); the extras of an
 * answer carry the session back.
 */
public class VoiceUtils {
    private static final VoiceUtils INSTANCE = new VoiceUtils();

    /** Handles a page's own voice actions; a page sets one, else no action is handled. */
    public interface PageVoiceHandler {
        String handleAction(String action);
    }

    private static String command = "";
    private static String action = "";
    private static String session = "";
    private static PageVoiceHandler pageVoiceHandler = new PageVoiceHandler() {
        @Override
        public String handleAction(String action) {
            return "";
        }
    };

    protected VoiceUtils() {
    }

    public static VoiceUtils getInstance() {
        return INSTANCE;
    }

    public static synchronized void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        command = nonNull(intent.getStringExtra("_command"));
        action = nonNull(intent.getStringExtra("_action"));
        session = nonNull(intent.getStringExtra("_session"));
    }

    public static void recordIntent(Intent intent) {
        VoiceFeedbackHelper.recordIntent(intent);
        parseIntent(intent);
    }

    public static synchronized String getCommand() {
        return command;
    }

    public static synchronized String getAction() {
        return action;
    }

    /** The standard answer to an action, or "" when the action has none. */
    public String getActionFeedback(String actionName) {
        if (TextUtils.isEmpty(actionName)) {
            return "";
        }
        Context context = QQLiveApplication.getAppContext();
        return VoiceFeedback.getFeedbackByName(context, "voice_feedback_" + actionName);
    }

    /** The extras of an answer: the session of the command it answers. */
    public static synchronized Bundle getFeedbackExtra() {
        Bundle extras = new Bundle();
        extras.putString("_session", session);
        return extras;
    }

    public static Bundle getFeedbackExtras() {
        return getFeedbackExtra();
    }

    public static synchronized void setPageVoiceHandler(PageVoiceHandler handler) {
        if (handler != null) {
            pageVoiceHandler = handler;
        }
    }

    public static synchronized PageVoiceHandler getPageVoiceHandler() {
        return pageVoiceHandler;
    }

    /** What the voice assistant is told about the media of a cover page. */
    public static JSONObject getMediaInfo(String coverId) {
        JSONObject info = new JSONObject();
        try {
            info.put("cover_id", nonNull(coverId));
        } catch (JSONException e) {
            return null;
        }
        return info;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
