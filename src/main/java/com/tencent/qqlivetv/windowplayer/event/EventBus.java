/*
 * Delivers player events on the main thread to listeners registered per event name and per
 * priority level. postEvent only queues an event and schedules a dispatch message. Each message
 * delivers one event to its matching listeners, level by level in EventPriority declaration order,
 * then schedules the next while the queue is non-empty. Listener changes made off the main thread
 * are posted to the same main-looper handler. The fast forward, fast rewind and tips listeners are
 * held apart and called synchronously, bypassing the queue.
 */
package com.tencent.qqlivetv.windowplayer.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.utils.PerformanceUtils;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.engine.EventFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

public class EventBus {
    /**
     * Cached enum values; an entry's position here equals its ordinal, which indexes listenerMaps.
     */
    private static final MediaPlayerConstants.EventPriority[] PRIORITIES = MediaPlayerConstants.EventPriority.values();
    /**
     * Once the oldest queued event has waited longer than this, its dispatch jumps ahead of other
     * main-looper messages.
     */
    private static final long DELAY_THRESHOLD_MS = TimeUnit.MILLISECONDS.toMillis(50);
    /**
     * The message code for dispatch; handleMessage leaves any other code unhandled.
     */
    private static final int MSG_DISPATCH = 65297;

    /**
     * volatile, so a destroy called from any thread is seen by the main-thread dispatch.
     */
    private volatile boolean destroyed;

    /**
     * One map per priority, from event name to listeners in registration order.
     */
    private final List<Map<String, LinkedHashSet<EventResult>>> listenerMaps;
    private final Handler handler;
    /**
     * Reused snapshot of one level's listeners during dispatch. It lets a listener add or remove
     * listeners without breaking the iteration over the live set.
     */
    private final List<EventResult> tempListeners = new ArrayList<>();
    /**
     * A concurrent queue, because postEvent does not check its thread while the main thread polls.
     */
    private final Queue<Event> eventQueue;
    private EventResult fastRewindListener;
    private EventResult fastForwardListener;

    private EventResult tipsListener;

    public EventBus() {
        TVCommonLog.i("TVMediaPlayerEventBus", "TVMediaPlayerEventBus create");
        destroyed = false;
        eventQueue = new ConcurrentLinkedQueue<>();
        listenerMaps = new ArrayList<>(PRIORITIES.length);
        for (int i = 0; i < PRIORITIES.length; ++i) {
            //noinspection unchecked
            listenerMaps.add(new ArrayMap());
        }
        // Bound to the main looper, so dispatch and any deferred listener change run on the main
        // thread.
        handler = new Handler(Looper.getMainLooper(), EventBus.this::handleMessage);
    }

    private boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DISPATCH:
                dispatchNext();
                return true;
            default:
                return false;
        }
    }

    public void setFastRewindListener(EventResult fastRewindListener) {
        this.fastRewindListener = fastRewindListener;
    }

    public void setFastForwardListener(EventResult fastForwardListener) {
        this.fastForwardListener = fastForwardListener;
    }

    /**
     * Calls the listener right away on the caller's thread, skipping the queue, the priority
     * levels and the destroyed flag.
     */
    public void postFastForwardEvent(Event event) {
        EventResult listener = fastForwardListener;
        if (listener != null) {
            listener.onSyncEvent(event);
        } else {
            TVCommonLog.w("TVMediaPlayerEventBus", "postFastForwardEvent: is null");
        }
    }

    public void postFastRewindEvent(Event event) {
        EventResult listener = fastRewindListener;
        if (listener != null) {
            listener.onSyncEvent(event);
        } else {
            TVCommonLog.w("TVMediaPlayerEventBus", "postFastRewindEvent: is null");
        }
    }

    /**
     * Only the tips listener receives this hideTips event, and it receives it synchronously.
     */
    public void showHideTips() {
        if (tipsListener != null) {
            Event event = EventFactory.create("hideTips");
            tipsListener.onSyncEvent(event);
        }
    }

    public void setTipsListener(EventResult tipsListener) {
        this.tipsListener = tipsListener;
    }

    public void addEventListener(String name, EventResult listener) {
        addBatchEventListener(Collections.singletonList(name), MediaPlayerConstants.EventPriority.EVENT_PRIORITY_DEFAULT, listener);
    }

    public void addEventListener(String name, MediaPlayerConstants.EventPriority priority, EventResult listener) {
        addBatchEventListener(Collections.singletonList(name), priority, listener);
    }

    public void addBatchEventListener(List<String> names, EventResult listener) {
        addBatchEventListener(names, MediaPlayerConstants.EventPriority.EVENT_PRIORITY_DEFAULT, listener);
    }

    public void addBatchEventListener(List<String> names, MediaPlayerConstants.EventPriority priority, EventResult listener) {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "addBatchEventListener: has been destroyed");
            return;
        }
        // Null or empty names, a null listener or a null priority are logged and dropped.
        if (names != null && !names.isEmpty() && listener != null && priority != null) {
            if (PerformanceUtils.isMainThread()) {
                addListenerNow(names, priority, listener);
            } else {
                // Off the main thread the add is posted to the handler. It therefore lands after
                // messages already queued, and events posted before it may be dispatched without
                // this listener.
                handler.post(() -> addListenerDeferred(names, priority, listener));
            }
        } else {
            TVCommonLog.e("TVMediaPlayerEventBus", "addEventListener: Fail! eventNames:" + names + ", listener:" + listener);
        }
    }

    private void addListenerDeferred(List names, MediaPlayerConstants.EventPriority priority, EventResult listener) {
        addListenerNow(names, priority, listener);
    }

    private void addListenerNow(List<String> names, MediaPlayerConstants.EventPriority priority, EventResult listener) {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "addListenerNow: has been destroyed");
            return;
        }
        // The ordinal picks the map created for that enum value in the constructor.
        Map<String, LinkedHashSet<EventResult>> listenerMap = listenerMaps.get(priority.ordinal());
        if (listenerMap == null) {
            return;
        }
        for (String name : names) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.i("TVMediaPlayerEventBus", "add " + name + " listener " + listener);
            }
            LinkedHashSet<EventResult> collection = listenerMap.get(name);
            if (collection == null) {
                collection = new LinkedHashSet<>();
                listenerMap.put(name, collection);
            } else if (collection.contains(listener)) {
                continue;
            }
            collection.add(listener);
        }
    }

    /*
     * The modules also call the add methods by these names.
     */
    public void register(List<String> names, EventResult listener) {
        addBatchEventListener(names, listener);
    }

    public void register(List<String> names, MediaPlayerConstants.EventPriority priority, EventResult listener) {
        addBatchEventListener(names, priority, listener);
    }

    public void register(String name, EventResult listener) {
        addBatchEventListener(java.util.Collections.singletonList(name), listener);
    }

    public void registerEvents(List<String> names, EventResult listener) {
        addBatchEventListener(names, listener);
    }

    public void registerEventList(List<String> names, EventResult listener) {
        addBatchEventListener(names, listener);
    }

    public void addEventListener(List<String> names, EventResult listener) {
        addBatchEventListener(names, listener);
    }

    public void addListener(List<String> names, EventResult listener) {
        addBatchEventListener(names, listener);
    }

    public void addListener(String name, EventResult listener) {
        addEventListener(name, listener);
    }

    public void addListener(String name, MediaPlayerConstants.EventPriority priority, EventResult listener) {
        addEventListener(name, priority, listener);
    }

    public void removeEventListener(EventResult listener) {
        // A null name removes the listener from every event at every priority.
        removeEventListener(listener, null);
    }

    public void removeEventListener(EventResult listener, String name) {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "removeEventListener: has been destroyed");
            return;
        }
        if (listener == null) {
            TVCommonLog.e("TVMediaPlayerEventBus", "removeEventListener fail,listener is null");
            return;
        }
        if (PerformanceUtils.isMainThread()) {
            removeListenerNow(listener, name);
        } else {
            handler.post(() -> removeListenerDeferred(listener, name));
        }
    }

    private void removeListenerDeferred(EventResult listener, String name) {
        removeListenerNow(listener, name);
    }

    private void removeListenerNow(EventResult listener, String name) {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "removeListenerNow: has been destroyed");
            return;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i("TVMediaPlayerEventBus", "removeListenerNow: listener = [" + listener + "], eventName = [" + name + "]");
        }
        for (Map<String, LinkedHashSet<EventResult>> listenerMap : listenerMaps) {
            if (listenerMap == null) {
                continue;
            }
            // A non-empty name limits removal to that event, still across all priorities; emptied
            // sets stay in the map.
            if (!TextUtils.isEmpty(name)) {
                LinkedHashSet<EventResult> collection = listenerMap.get(name);
                if (collection != null) {
                    collection.remove(listener);
                }
            } else {
                for (LinkedHashSet<EventResult> collection : listenerMap.values()) {
                    if (collection != null) {
                        collection.remove(listener);
                    }
                }
            }
        }
    }

    public boolean postEvent(Event event) {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "postEvent: has been destroyed");
            return false;
        }
        if (event == null) {
            return false;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("TVMediaPlayerEventBus", "postEvent: event = [" + event.getName() + "]");
        }
        // The stamp lets scheduleDispatch measure how long the oldest event has waited.
        event.recordTimestamp();
        eventQueue.offer(event);
        // Returns true once the event is queued. Delivery happens later on the main thread, even
        // when the event is posted from the main thread.
        scheduleDispatch();
        return true;
    }

    private void scheduleDispatch() {
        Event head = eventQueue.peek();
        // Worked case: a head stamped at 1000 ms with the time now 1070 ms gives 70 > 50. Any
        // pending dispatch message is then replaced by one at the front of the looper queue. At
        // 1030 ms, a normal message is sent only if none is pending.
        if (head != null && SystemClock.uptimeMillis() - head.getTimestamp() > DELAY_THRESHOLD_MS) {
            handler.removeMessages(MSG_DISPATCH);
            handler.sendMessageAtFrontOfQueue(handler.obtainMessage(MSG_DISPATCH));
        } else if (!handler.hasMessages(MSG_DISPATCH)) {
            handler.sendEmptyMessage(MSG_DISPATCH);
        }
    }

    /**
     * Handles exactly one event per message, so other main-thread work can run between events.
     */
    private void dispatchNext() {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "onDispatch: has been destroyed");
            return;
        }
        Event event = eventQueue.poll();
        if (event != null) {
            final boolean isDebug = TVCommonLog.isDebug();
            long begin = 0;
            if (isDebug) {
                begin = SystemClock.uptimeMillis();
            }
            dispatch(event);
            if (isDebug) {
                long end = SystemClock.uptimeMillis();
                TVCommonLog.d("TVMediaPlayerEventBus", "onDispatch: takes " + (end - begin) + " ms");
                TVCommonLog.d("TVMediaPlayerEventBus", "onDispatch: delayed " + (SystemClock.uptimeMillis() - event.getTimestamp()) + " ms");
            }
        }
        // Reschedules only while events remain; postEvent schedules again when new ones arrive.
        if (!eventQueue.isEmpty()) {
            scheduleDispatch();
        }
    }

    private void dispatch(Event event) {
        if (destroyed) {
            TVCommonLog.w("TVMediaPlayerEventBus", "dispatch: has been destroyed");
            return;
        }
        String eventName = event.getName();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d("TVMediaPlayerEventBus", "dispatch: eventName = [" + eventName + "]");
        }
        // 按优先级遍历所有的Listener Map
        for (MediaPlayerConstants.EventPriority priority : PRIORITIES) {
            Map<String, LinkedHashSet<EventResult>> listenerMap = listenerMaps.get(priority.ordinal());
            if (listenerMap == null) {
                continue;
            }
            final LinkedHashSet<EventResult> listeners = listenerMap.get(eventName);
            if (listeners == null) {
                continue;
            }
            // Rebuilt for each level that has listeners for this name.
            tempListeners.clear();
            tempListeners.addAll(listeners);
            for (EventResult listener : tempListeners) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d("TVMediaPlayerEventBus", "dispatch: listener = [" + listener + "]");
                }
                EventResult.Outcome result = listener.onSyncEvent(event);
                // 发现有Listener指定了拦截，则丢弃后续的Listener（类型 1 的事件可被拦截）
                if (event.getType() == 1 && result != null && result.blocked) {
                    TVCommonLog.i("TVMediaPlayerEventBus", "dispatch: Blocked!");
                    return;
                }
            }
        }
    }

    public void destroy() {
        // Only sets the flag. Listeners and queued events are kept but no longer delivered, and
        // later posts return false.
        destroyed = true;
    }
}
