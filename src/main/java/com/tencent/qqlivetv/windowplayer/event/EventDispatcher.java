package com.tencent.qqlivetv.windowplayer.event;

import android.view.KeyEvent;

import com.tencent.qqlivetv.windowplayer.core.PlayerContext;

/**
 * Posts key events of the player window on the player event bus, and names them.
 */
public class EventDispatcher {

    private final EventBus eventBus;

    public EventDispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public void register(String name, com.tencent.qqlivetv.windowplayer.base.EventResult listener) {
        if (eventBus != null) {
            eventBus.addEventListener(name, listener);
        }
    }

    public void register(java.util.List<String> names, com.tencent.qqlivetv.windowplayer.base.EventResult listener) {
        if (eventBus != null) {
            eventBus.addBatchEventListener(names, listener);
        }
    }

    public void registerEvent(String name, com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants.EventPriority priority,
                              com.tencent.qqlivetv.windowplayer.base.EventResult listener) {
        if (eventBus != null) {
            eventBus.addEventListener(name, priority, listener);
        }
    }

    public boolean dispatch(Event event) {
        return eventBus != null && eventBus.postEvent(event);
    }

    public static String toEventName(int keyCode, int action) {
        return EventCode.keyEvent(keyCode, action);
    }

    public static String getEventName(int keyCode, int action) {
        return toEventName(keyCode, action);
    }

    /**
     * Posts the key event, then the same params under the key's own name (see toEventName), so
     * modules registered for that key code get it too. Without a bus nothing is posted.
     */
    public static boolean dispatch(EventBus eventBus, Event event, KeyEvent keyEvent) {
        if (eventBus == null || event == null) {
            return false;
        }
        boolean posted = eventBus.postEvent(event);
        if (keyEvent != null) {
            Event codeEvent = new Event(toEventName(keyEvent.getKeyCode(), keyEvent.getAction()), 1);
            for (Object param : event.getParams()) {
                codeEvent.addParam(param);
            }
            eventBus.postEvent(codeEvent);
        }
        return posted;
    }

    public static boolean dispatch(PlayerContext playerContext, Event event, KeyEvent keyEvent) {
        return dispatch(playerContext == null ? null : playerContext.getEventBus(), event, keyEvent);
    }

    public static boolean dispatchKeyEvent(EventBus eventBus, Event event, KeyEvent keyEvent) {
        return dispatch(eventBus, event, keyEvent);
    }

    public static boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE;
    }

    /**
     * Keys that a player view lets through to the system: volume, mute and power.
     */
    public static boolean isPassThroughKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_MUTE:
            case KeyEvent.KEYCODE_POWER:
                return true;
            default:
                return false;
        }
    }
}
