package com.tencent.qqlivetv.media.base;

import java.util.List;

/**
 * Listens to a media player: onCall for each call sent to it, onEvent for each state its machine
 * entered (the states so far, the state entered and the call that caused it).
 */
public abstract class MediaListener<P extends IMediaPlayer> {
    public void onCall(P player, MediaCall call, Object... args) {
    }

    public void onEvent(P player, List<MediaState> states, MediaState cause, MediaCall call, Object... args) {
    }
}
