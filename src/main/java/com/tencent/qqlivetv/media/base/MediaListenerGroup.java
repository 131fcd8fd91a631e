/*
 * Keeps one player's listeners and forwards both kinds of dispatch to each of them in the order
 * they were added, always passing this group's own player as the first argument.
 */
package com.tencent.qqlivetv.media.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of one media player; dispatches each call and state to all of them in order.
 */
public class MediaListenerGroup implements CallDispatcher {
    private final IMediaPlayer player;
    /**
     * With a copy-on-write list, a listener may add or remove listeners during a dispatch; the
     * loop walks the snapshot taken when it began.
     */
    private final List<MediaListener> listeners = new CopyOnWriteArrayList<>();

    public MediaListenerGroup(IMediaPlayer player) {
        this.player = player;
    }

    public void addListener(MediaListener listener) {
        // Null and already-registered listeners are ignored, so each listener hears a call once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MediaListener listener) {
        listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(MediaCall call, Object... args) {
        for (MediaListener listener : listeners) {
            listener.onCall(player, call, args);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void dispatch(List<MediaState> states, MediaCall call, MediaState state, Object... args) {
        for (MediaListener listener : listeners) {
            listener.onEvent(player, states, state, call, args);
        }
    }
}
