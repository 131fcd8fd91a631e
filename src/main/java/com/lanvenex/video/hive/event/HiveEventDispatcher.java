package com.lanvenex.video.hive.event;

/**
 * Hands the events of the hive components (e.g. a click on a component) to the one listener the
 * app sets at start.
 */
public final class HiveEventDispatcher {

    /** The app's side of the hive events. */
    public interface Listener {
        void onHiveEvent(String event, Object source, Object data);
    }

    private static volatile Listener sListener;

    private HiveEventDispatcher() {
    }

    public static void setListener(Listener listener) {
        sListener = listener;
    }

    public static Listener getListener() {
        return sListener;
    }

    /** Tells the listener of the event; nothing happens without one. */
    public static void dispatch(String event, Object source, Object data) {
        Listener listener = sListener;
        if (listener != null) {
            listener.onHiveEvent(event, source, data);
        }
    }
}
