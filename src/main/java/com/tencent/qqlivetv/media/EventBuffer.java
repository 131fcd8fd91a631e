/*
 * Forwards events to a delegate handler when one is set, and queues them when none is set. The
 * queue is replayed in arrival order once a delegate is attached. All three methods lock the
 * instance, so a dispatch can't slip in between the replay and the switch of handler.
 */
package com.tencent.qqlivetv.media;

import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.event.EventHandler;

import java.util.LinkedList;
import java.util.Queue;

/**
 * 事件缓存，当缓存指定 Handler 时将事件转发给 Handler, 否则将事件缓存进等待队列
 */
public class EventBuffer implements EventHandler {

    private final Queue<Event> pendingEvents = new LinkedList<>();

    private volatile EventHandler delegate = null;

    /**
     * 配置 delegate
     *
     * @param handler 事件处理接口
     */
    public void setDelegate(EventHandler handler) {
        synchronized (this) {
            if (delegate != handler) {
                delegate = handler;
                // The replay runs under the lock, so queued events reach the new handler before
                // any concurrent dispatch does. Setting the same handler again skips the replay.
                while (!pendingEvents.isEmpty()) {
                    handler.dispatch(pendingEvents.poll());
                }
            }
        }
    }

    /**
     * 清空 delegate
     */
    public void clearDelegate() {
        synchronized (this) {
            delegate = null;
            pendingEvents.clear();
        }
    }

    @Override
    public void dispatch(Event event) {
        synchronized (this) {
            EventHandler tmpHandler = delegate;
            if (tmpHandler != null) {
                tmpHandler.dispatch(event);
            } else {
                pendingEvents.offer(event);
            }
        }
    }
}
