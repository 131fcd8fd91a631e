/*
 * Registers a broadcast receiver that answers the two debug actions by calling the subclass's
 * query or execute methods and logging their results. start must come before any broadcast is seen
 * and stop undoes it; both use the constructor's context.
 */
package com.lanvenex.video.voice.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lanvenex.utils.log.TVCommonLog;

/**
 * Lets a developer drive the voice scene from adb in debug builds:
 * "am broadcast -a com.lanvenex.voice.debug.QUERY" logs the scene and its voice data,
 * "-a com.lanvenex.voice.debug.EXECUTE --es command X --ei type N" runs a command and logs the answer.
 */
public abstract class VoiceSceneAdbDebugger {
    private static final String TAG = "VoiceSceneAdbDebugger";
    public static final String ACTION_QUERY = "com.lanvenex.voice.debug.QUERY";
    public static final String ACTION_EXECUTE = "com.lanvenex.voice.debug.EXECUTE";

    private final Context context;
    private BroadcastReceiver receiver;

    public VoiceSceneAdbDebugger(Context context) {
        this.context = context;
    }

    protected abstract String onQueryScene();

    protected abstract String onQueryVoiceData();

    protected abstract String onExecuteCommand(String command, int type);

    public void start() {
        // Repeated start calls keep the one receiver, so it is never registered twice.
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Runs on the main thread, since registerReceiver without a handler delivers
                // there, so the subclass methods are called on it.
                if (ACTION_QUERY.equals(intent.getAction())) {
                    TVCommonLog.i(TAG, "scene: " + onQueryScene());
                    TVCommonLog.i(TAG, "voice data: " + onQueryVoiceData());
                } else if (ACTION_EXECUTE.equals(intent.getAction())) {
                    String command = intent.getStringExtra("command");
                    // A missing command gives null and a missing type gives 0; both are passed on
                    // as they are.
                    int type = intent.getIntExtra("type", 0);
                    TVCommonLog.i(TAG, "execute " + command + ": " + onExecuteCommand(command, type));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUERY);
        filter.addAction(ACTION_EXECUTE);
        context.registerReceiver(receiver, filter);
    }

    public void stop() {
        if (receiver != null) {
            // Cleared after unregistering so that start can register again and a second stop does
            // nothing.
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
