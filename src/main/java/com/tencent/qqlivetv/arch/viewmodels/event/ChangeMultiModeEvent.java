/*
 * An event holding one immutable int mode, fixed when it is constructed.
 */
package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: change multi mode.
 */
public class ChangeMultiModeEvent {
    private final int mode;

    /**
     * Without an argument, the mode is 0.
     */
    public ChangeMultiModeEvent() {
        this(0);
    }

    public ChangeMultiModeEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
