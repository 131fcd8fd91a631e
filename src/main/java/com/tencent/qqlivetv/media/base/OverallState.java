package com.tencent.qqlivetv.media.base;

/**
 * What the app asked of a player as a whole: nothing (IDLE), to play, to pause, or the user paused.
 */
public enum OverallState {
    IDLE, STARTED, PAUSED, USER_PAUSED;

    public boolean isAnyOf(OverallState... states) {
        if (states != null) {
            for (OverallState s : states) {
                if (s == this) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean is(OverallState state) {
        return this == state;
    }

    public boolean isState(OverallState state) {
        return this == state;
    }

    public boolean matches(OverallState state) {
        return this == state;
    }

    /** Whether this overall state is the one of the same name as a player's media state. */
    public boolean is(MediaState state) {
        return state != null && name().equals(state.name());
    }
}
