package com.tencent.qqlivetv.windowplayer.constants;

/**
 * Constants of the window player.
 */
public class MediaPlayerConstants {

    /**
     * The size the player window has: full screen, the small window in the page, or floating.
     */
    public enum WindowType {
        UNKNOW,
        FULL,
        SMALL,
        FLOAT
    }

    /**
     * Listener priority on the player event bus; listeners are called in this order.
     */
    public enum EventPriority {
        EVENT_PRIORITY_SUPRIORI,
        EVENT_PRIORITY_HIGH,
        EVENT_PRIORITY_DEFAULT
    }

    /**
     * Where the window player is in the page's life.
     */
    public enum PlayerScene {
        IDLE,
        SHOW,
        HIDE,
        LEAVE,
        EXIT
    }
}
