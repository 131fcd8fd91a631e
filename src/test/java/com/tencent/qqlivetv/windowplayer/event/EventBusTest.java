/*
 * Tests EventBus dispatch on the main looper. listener builds an EventResult that logs
 * "name:event" into calls and returns a Result carrying the given block flag, and runMainLooper
 * runs the listeners. The first test checks priority order, that blocking holds only for events
 * created with type 1, and that a destroyed bus stops dispatching. The second checks that
 * EventDispatcher.dispatch with a KeyEvent reaches both the "keyEvent" listener and the listener
 * for that key code and action, with the same params.
 */
package com.tencent.qqlivetv.windowplayer.event;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;

import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants.EventPriority;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player's event bus, which the window player's presenters listen on: listeners run by
 * priority on the main thread, a listener can block an event of type 1 from those after it, and a
 * remote key reaches listeners of "keyEvent" and of its own key code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventBusTest {

    private final List<String> calls = new ArrayList<>();

    private EventResult listener(String name, boolean block) {
        return event -> {
            calls.add(name + ":" + event.getName());
            // The block flag in the Result is what lets this listener keep an event of type 1 from
            // the listeners after it.
            return new EventResult.Result(event, block);
        };
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dispatchesByPriorityAndBlocksOnlyTypeOneEvents() {
        EventBus bus = new EventBus();
        bus.addEventListener("pause", EventPriority.EVENT_PRIORITY_DEFAULT, listener("pauseView", false));
        bus.addEventListener("pause", EventPriority.EVENT_PRIORITY_HIGH, listener("menu", true));
        // Registered without a priority, through the two-argument overload.
        bus.addEventListener("error", listener("errorView", false));

        bus.postEvent(EventFactory.create("pause"));
        bus.postEvent(EventFactory.create("pause", 1));
        bus.postEvent(EventFactory.create("error"));
        runMainLooper();

        // Traced: the first pause reaches menu (high priority), then pauseView; the second, of
        // type 1, is blocked by menu, so pauseView misses it; the error listener comes last.
        assertEquals(Arrays.asList("menu:pause", "pauseView:pause", "menu:pause", "errorView:error"), calls);

        bus.destroy();
        bus.postEvent(EventFactory.create("error"));
        runMainLooper();
        // After destroy, the posted error reaches no listener, so the count stays at 4.
        assertEquals(4, calls.size());
    }

    @Test
    public void keyEventsReachKeyCodeListenersWithTheSameParams() {
        EventBus bus = new EventBus();
        List<Object> params = new ArrayList<>();
        bus.addEventListener("keyEvent", listener("any", false));
        // EventCode.keyEvent(code, action) names the event for one key and action; this listener
        // returns null rather than a Result.
        bus.addEventListener(EventCode.keyEvent(KeyEvent.KEYCODE_MENU, KeyEvent.ACTION_UP), event -> {
            params.addAll(event.getParams());
            calls.add("menuKey");
            return null;
        });

        KeyEvent menuUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU);
        Event event = EventFactory.create("keyEvent");
        event.addParam("player");
        event.addParam(menuUp);
        // The KeyEvent goes to dispatch beside the event; the key-code listener then sees the
        // event's params in order, "player" and then the KeyEvent itself.
        EventDispatcher.dispatch(bus, event, menuUp);
        runMainLooper();

        assertEquals(Arrays.asList("any:keyEvent", "menuKey"), calls);
        assertEquals(Arrays.asList("player", menuUp), params);
    }
}
