package com.tencent.qqlivetv.media.base;

import java.util.List;

/**
 * Hands a player's calls on to its listeners: each call as it is sent, and each state the machine
 * entered, with the states so far and the call that caused it.
 */
public interface CallDispatcher {
    void dispatch(MediaCall call, Object... args);

    void dispatch(List<MediaState> states, MediaCall call, MediaState state, Object... args);
}
