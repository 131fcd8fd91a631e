package com.lanvenex.video.voice.listener;

import android.content.Intent;

import com.iflytek.xiri.scene.ISceneListener;

/**
 * A page with a voice scene: it gives its scene JSON and executes voice commands, for the app's own
 * voice scene and, as an ISceneListener, for the voice assistant's scene.
 */
public interface IVoiceSceneListener extends ISceneListener {
    String onVoiceQuery();

    void onVoiceExecute(Intent intent);

    /** Creates the page's voice scenes, when it comes to the front. */
    void onInitScene();

    /** Releases the page's voice scenes, when it leaves the front. */
    void onReleaseScene();
}
