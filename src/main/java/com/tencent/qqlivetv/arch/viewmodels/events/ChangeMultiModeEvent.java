package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: a home mode was chosen.
 */
public class ChangeMultiModeEvent {
    private final int mode;

    public ChangeMultiModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
