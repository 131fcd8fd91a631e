package com.tencent.qqlivetv.windowplayer.event;

/**
 * Names of the player events that carry a remote-control key.
 */
public class EventCode {

    public static final String KEY_EVENT = "keyEvent";

    private EventCode() {
    }

    /**
     * The event name of a key: "keyEvent-" + key code + "-" + action, the action being
     * {@link android.view.KeyEvent#ACTION_DOWN} (0) or {@link android.view.KeyEvent#ACTION_UP} (1).
     */
    public static String keyEvent(int keyCode, int action) {
        return KEY_EVENT + "-" + keyCode + "-" + action;
    }
}
