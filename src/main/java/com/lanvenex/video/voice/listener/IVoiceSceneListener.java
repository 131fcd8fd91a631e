package com.lanvenex.video.voice.listener;

import android.content.Intent;

/** A page with a voice scene: it gives its scene JSON and executes voice commands. */
public interface IVoiceSceneListener {
    String onVoiceQuery();

    void onVoiceExecute(Intent intent);
}
