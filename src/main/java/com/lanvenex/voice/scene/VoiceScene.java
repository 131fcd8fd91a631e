package com.lanvenex.voice.scene;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lanvenex.video.voice.listener.IVoiceSceneListener;

/**
 * The page's voice scene: while it is initialized, the voice assistant may ask for the page's
 * scene (its commands), which is answered with the listener's scene JSON, and send commands,
 * which the listener executes.
 */
public class VoiceScene {
    public static final String ACTION_QUERY = "com.lanvenex.voice.action.QUERY_SCENE";
    public static final String ACTION_SCENE = "com.lanvenex.voice.action.SCENE";
    public static final String ACTION_EXECUTE = "com.lanvenex.voice.action.EXECUTE";
    /** The permission (declared in the manifest) that a sender of the query and execute broadcasts must hold. */
    public static final String PERMISSION = "com.lanvenex.voice.permission.SCENE";

    private final Context context;
    private IVoiceSceneListener listener;
    private BroadcastReceiver receiver;

    public VoiceScene(Context context) {
        this.context = context;
    }

    public void init(IVoiceSceneListener sceneListener) {
        release();
        this.listener = sceneListener;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                IVoiceSceneListener current = listener;
                if (current == null || intent == null) {
                    return;
                }
                if (ACTION_QUERY.equals(intent.getAction())) {
                    Intent scene = new Intent(ACTION_SCENE);
                    String replyPackage = intent.getStringExtra("_package");
                    if (!TextUtils.isEmpty(replyPackage)) {
                        scene.setPackage(replyPackage);
                    }
                    scene.putExtra("_scene", current.onVoiceQuery());
                    context.sendBroadcast(scene);
                } else if (ACTION_EXECUTE.equals(intent.getAction())) {
                    current.onVoiceExecute(intent);
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_QUERY);
        filter.addAction(ACTION_EXECUTE);
        context.registerReceiver(receiver, filter, PERMISSION, null);
    }

    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        listener = null;
    }
}
