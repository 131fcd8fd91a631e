/*
 * Runs a hierarchical state machine: each state may own sub machines that become active while it
 * is current, and every machine built in the process feeds one shared event queue guarded by one
 * shared lock. sendEvent appends an event, and drain takes the lock and, through nextPendingState,
 * turns each event into exit and enter actions that handleEvent pushes back onto the head of the
 * queue. Those actions then call the State2 handlers in order. If a handler is not ready, draining
 * stops until it runs the scheduled drain task. Builder and Transition register states,
 * event-to-target maps and sub machines, and Builder.build starts the root machine.
 */
package com.tencent.qqlivetv.media.statemachine;

import android.os.Build;
import android.support.v4.util.ObjectsCompat;
import android.support.v4.util.Pools;
import android.support.v4.util.SimpleArrayMap;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ReflectUtil;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.locks.ReentrantLock;

public class StateMachine implements EventSink {
    private static final boolean debug = TVCommonLog.isDebug();

    /**
     * Used only to give each instance a distinct number in its log tag.
     */
    private static int instanceCount = 0;

    // Sentinel event used for the initial entry into the root state
    private static final Object classToken = StateMachine.class;
    /**
     * Weak references let the shared queue and lock be collected once no machine holds them; the
     * next machine then creates fresh ones.
     */
    private static volatile WeakReference<Deque<QueuedEvent>> sharedQueueRef = null;
    private static volatile WeakReference<ReentrantLock> sharedLockRef = null;

    private final String tag = "Hsm_" + StateMachine.instanceCount++;

    /**
     * Null while this machine is inactive, meaning its parent state has been exited or it has not
     * been entered yet.
     */
    private Object currentState = null;
    /**
     * Passed to a State2 that is not ready, so that draining resumes once that state calls it
     * back.
     */
    private final Runnable drainTask = () -> StateMachine.this.drain();
    private Pools.SynchronizedPool<List<Object>> listPool = null;
    private final Object rootState;
    /**
     * Maps a state to its own map of event to target state.
     */
    private final SimpleArrayMap<Object, SimpleArrayMap<Object, Object>> transitionTable;
    /**
     * Value is a State2 instance, a State2 class to be instantiated on first use, or null for a
     * state without a handler.
     */
    private final SimpleArrayMap<Object, Object> stateInstances;
    /**
     * Sub machines that are active while the key state is current; a state registered with no
     * child builders maps to an empty list.
     */
    private final SimpleArrayMap<Object, List<StateMachine>> childrenByState;
    private final Deque<QueuedEvent> eventQueue;
    private final ReentrantLock lock;

    /**
     * The tables are copied into new maps, so later Builder calls do not change this machine. The
     * queue and lock are shared process-wide.
     */
    private StateMachine(Builder builder) {
        this.rootState = builder.root;
        this.transitionTable = new SimpleArrayMap<>(builder.transitionTable);
        this.stateInstances = new SimpleArrayMap<>(builder.stateMap);
        this.childrenByState = new SimpleArrayMap<>(builder.childTable);
        this.eventQueue = obtainSharedQueue();
        this.lock = obtainSharedLock();
    }

    // All machines share one event queue while any of them is alive
    private static Deque<QueuedEvent> obtainSharedQueue() {
        WeakReference<Deque<QueuedEvent>> ref = sharedQueueRef;
        Deque<QueuedEvent> queue = null;
        Deque<QueuedEvent> existing;
        if (ref == null) {
            existing = null;
        } else {
            existing = ref.get();
        }
        if (existing != null) {
            return existing;
        }
        // Double-checked: a second look under the class monitor keeps two threads from creating
        // separate queues.
        synchronized (StateMachine.class) {
            WeakReference<Deque<QueuedEvent>> currentRef = sharedQueueRef;
            if (currentRef != null) {
                queue = currentRef.get();
            }
            if (queue != null) {
                return queue;
            }
            Deque<QueuedEvent> created;
            // ConcurrentLinkedDeque exists only from API 21, so older devices fall back to
            // LinkedBlockingDeque.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                created = new ConcurrentLinkedDeque<>();
            } else {
                created = new LinkedBlockingDeque<>();
            }
            sharedQueueRef = new WeakReference<>(created);
            return created;
        }
    }

    // All machines share one lock while any of them is alive
    private static ReentrantLock obtainSharedLock() {
        WeakReference<ReentrantLock> ref = sharedLockRef;
        ReentrantLock lock = null;
        ReentrantLock existing;
        if (ref == null) {
            existing = null;
        } else {
            existing = ref.get();
        }
        if (existing != null) {
            return existing;
        }
        // Same double-checked pattern as the queue, so all live machines serialize on one lock.
        synchronized (StateMachine.class) {
            WeakReference<ReentrantLock> currentRef = sharedLockRef;
            if (currentRef != null) {
                lock = currentRef.get();
            }
            if (lock != null) {
                return lock;
            }
            ReentrantLock created = new ReentrantLock();
            sharedLockRef = new WeakReference<>(created);
            return created;
        }
    }

    /**
     * Reentrant calls run directly. Otherwise the call runs only if the lock is free at once, and
     * null is returned when another thread holds it. After a successful call, drain processes
     * events that were queued while the lock was held.
     */
    public <Ret> Ret callLocked(LockedCallable<Ret> callable) {
        if (isLockedByCurrentThread()) {
            return callable.call();
        }
        if (lock.tryLock()) {
            try {
                return callable.call();
            } finally {
                lock.unlock();
                drain();
            }
        }
        return null;
    }

    public void sendEvent(Object event, Object... args) {
        // Tagging the item with this machine makes nextPendingState route it to this machine's
        // handleEvent.
        eventQueue.offerLast(new QueuedEvent(this, event, args));
        // When the lock is held elsewhere this drain returns immediately, and the holder drains
        // the event after it unlocks.
        drain();
    }

    private void drain() {
        // The thread that already holds the lock will drain after it unlocks, so processing is not
        // nested.
        if (isLockedByCurrentThread()) {
            return;
        }
        while (true) {
            // A failed tryLock means another thread is draining, and it will loop again if the
            // queue is still non-empty.
            if (lock.tryLock()) {
                if (debug) {
                    TVCommonLog.i(tag, "execute: start");
                }
                State2 pending;
                try {
                    pending = nextPendingState();
                } catch (Throwable e) {
                    if (debug) {
                        TVCommonLog.i(tag, "execute: end " + (Object) null);
                    }
                    // The lock is released before rethrowing so a throwing handler cannot leave
                    // every machine locked.
                    lock.unlock();
                    throw e;
                }
                if (debug) {
                    TVCommonLog.i(tag, "execute: end " + pending);
                }
                lock.unlock();
                if (pending != null) {
                    // Resume draining once the blocking state becomes ready
                    pending.schedule(drainTask);
                } else if (!eventQueue.isEmpty()) {
                    // Loops again because other threads may have queued items after
                    // nextPendingState emptied the queue but before the lock was released.
                    continue;
                }
            }
            return;
        }
    }

    private boolean isLockedByCurrentThread() {
        return lock.isHeldByCurrentThread();
    }

    // Processes queued items until one has to wait for a state that is not ready
    private State2 nextPendingState() {
        while (true) {
            // Three kinds of item: machine-tagged events, enter actions that carry a payload, and
            // exit actions whose payload is null.
            QueuedEvent item = eventQueue.pollFirst();
            if (item == null) {
                return null;
            }
            StateMachine machine = item.machine;
            Object state = item.state;
            State2 handler = item.handler;
            Object payload = item.payload;
            Object[] args = item.args;
            if (machine != null) {
                if (payload != null) {
                    machine.handleEvent(payload, args);
                }
                continue;
            }
            if (handler != null) {
                if (handler.isReady()) {
                    if (payload != null) {
                        // The class token marks the entries queued by start, which reach onEnter
                        // with all-null arguments.
                        if (payload == classToken) {
                            handler.onEnter(null, null, (Object[]) null);
                            continue;
                        }
                        handler.onEnter(state, payload, args);
                        continue;
                    }
                    handler.onExit(state);
                    continue;
                }
                // The waiting item goes back to the head, so it and everything after it keep their
                // order until the handler is ready.
                eventQueue.offerFirst(item);
                return handler;
            }
        }
    }

    private void handleEvent(Object event, Object[] args) {
        // Actions are gathered separately first so that a single event's exits and enters stay
        // contiguous.
        Deque<QueuedEvent> actions = new LinkedList<>();
        emitActions(actions, event, args);
        if (debug) {
            TVCommonLog.i(tag, "handleEventLocked: " + event + " emits " + actions.size() + " action");
        }
        // Put the emitted actions at the head of the queue, keeping their order
        while (true) {
            QueuedEvent action = actions.pollLast();
            if (action == null) {
                return;
            }
            eventQueue.offerFirst(action);
        }
    }

    /**
     * A transition defined on the current state wins. Only when this level has none is the event
     * offered to each sub machine of the current state, in list order.
     */
    private void emitActions(Queue<QueuedEvent> queue, Object event, Object[] args) {
        Object state = this.currentState;
        if (state == null) {
            return;
        }
        Object target = findTransition(state, event);
        if (target != null) {
            State2 handler = resolveState(state);
            // The class token skips the accepts guard, and a state with no handler accepts every
            // event.
            if (event == classToken || handler == null || handler.accepts(event, args)) {
                transition(queue, target, event, args);
            }
        } else {
            List<StateMachine> children = childrenOf(state);
            for (int i = 0; i < children.size(); i++) {
                children.get(i).emitActions(queue, event, args);
            }
        }
    }

    private void transition(Queue<QueuedEvent> queue, Object target, Object event, Object[] args) {
        // Synchronized on this machine, the same monitor collectActiveStates uses, so isInState
        // never sees the state half changed.
        synchronized (this) {
            exitState(queue);
            if (target != null) {
                enterState(queue, target, event, args);
            }
        }
    }

    /**
     * A null target enters the root. Otherwise the machine enters whichever of its own states
     * contains the target, falling back to root when none does. Every sub machine gets the same
     * target, so each level picks its part of the path and levels off the path start at their
     * root. Parent enter actions are queued before child ones.
     */
    private void enterState(Queue<QueuedEvent> queue, Object target, Object event, Object[] args) {
        if (target == null) {
            currentState = rootState;
        } else {
            currentState = findOwningState(target);
            if (currentState == null) {
                currentState = rootState;
            }
        }
        State2 handler = resolveState(currentState);
        if (handler != null) {
            queue.offer(new QueuedEvent(currentState, handler, event, args));
        }
        List<StateMachine> children = childrenOf(currentState);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).enterState(queue, target, event, args);
        }
    }

    private void exitState(Queue<QueuedEvent> queue) {
        Object state = this.currentState;
        if (state == null) {
            return;
        }
        // Sub machines are exited first, so exit actions run innermost first, the reverse of
        // entry.
        List<StateMachine> children = childrenOf(state);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).exitState(queue);
        }
        State2 handler = resolveState(state);
        if (handler != null) {
            queue.offer(new QueuedEvent(state, handler));
        }
        this.currentState = null;
    }

    /**
     * Called only by Builder.build on the top machine; sub machines are entered through enterState
     * instead.
     */
    private void start() {
        currentState = rootState;
        Deque<QueuedEvent> actions = new LinkedList<>();
        State2 handler = resolveState(rootState);
        if (handler != null) {
            actions.offerLast(new QueuedEvent(rootState, handler, classToken, null));
        }
        List<StateMachine> children = childrenOf(currentState);
        for (int i = 0; i < children.size(); i++) {
            // A null target sends each sub machine to its root, and the class token makes their
            // handlers get all-null onEnter arguments.
            children.get(i).enterState(actions, null, classToken, null);
        }
        while (true) {
            QueuedEvent action = actions.pollFirst();
            if (action == null) {
                drain();
                return;
            }
            // Start-up actions go to the tail of the shared queue, behind any events other
            // machines already queued.
            eventQueue.offerLast(action);
        }
    }

    private boolean ownsState(Object state) {
        return stateInstances.containsKey(state);
    }

    // Returns the handler of a state, instantiating it once if only its class was registered
    private State2 resolveState(Object state) {
        // The handler created from a registered class is stored back in place of the class, so
        // later lookups return that same instance.
        Object value = stateInstances.get(state);
        if (value instanceof State2) {
            return (State2) value;
        }
        Class<?> type = ParamHelper.castTo(value, Class.class);
        if (type != null && State2.class.isAssignableFrom(type)) {
            State2 handler = ParamHelper.castTo(ReflectUtil.getInstance(type.getName()), State2.class);
            stateInstances.put(state, handler);
            return handler;
        }
        return null;
    }

    private Object findTransition(Object state, Object event) {
        SimpleArrayMap<Object, Object> transitions = transitionTable.get(state);
        if (transitions != null) {
            return transitions.get(event);
        }
        return null;
    }

    /**
     * The pool is created lazily and holds at most two spare lists, used by isInState.
     */
    public Pools.SynchronizedPool<List<Object>> getListPool() {
        Pools.SynchronizedPool<List<Object>> pool = listPool;
        if (pool != null) {
            return pool;
        }
        return listPool = new Pools.SynchronizedPool<>(2);
    }

    private List<Object> acquireList() {
        List<Object> list = (List<Object>) getListPool().acquire();
        if (list != null) {
            return list;
        }
        // A fresh list is made whenever the pool is empty, for example when several threads call
        // isInState at once.
        return new ArrayList<>();
    }

    private void releaseList(List<Object> list) {
        // Cleared before pooling so the next isInState starts from an empty list.
        list.clear();
        getListPool().release(list);
    }

    @Override
    public boolean isInState(Object state, Object... states) {
        // Lists the active path depth-first. For root R with current P whose sub machine is in C,
        // the list is [R's current P, C], so isInState(C) is true.
        List<Object> list = acquireList();
        collectActiveStates(list);
        boolean result = containsAny(list, state, states);
        releaseList(list);
        return result;
    }

    private static boolean containsAny(List<Object> list, Object state, Object... states) {
        Iterator<Object> iterator = list.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            if (!hasNext) {
                return false;
            }
            Object active = iterator.next();
            if (ObjectsCompat.equals(active, state)) {
                return true;
            }
            // states is null when a caller passes an explicit null for the varargs.
            if (states == null) {
                continue;
            }
            for (Object other : states) {
                if (ObjectsCompat.equals(active, other)) {
                    return true;
                }
            }
        }
    }

    private synchronized void collectActiveStates(List<Object> list) {
        Object state = this.currentState;
        if (state == null) {
            return;
        }
        list.add(this.currentState);
        List<StateMachine> children = childrenOf(state);
        for (int i = 0; i < children.size(); i++) {
            children.get(i).collectActiveStates(list);
        }
    }

    /**
     * Callers can iterate the result without a null check.
     */
    private List<StateMachine> childrenOf(Object state) {
        List<StateMachine> children = childrenByState.get(state);
        return children == null ? Collections.emptyList() : children;
    }

    // Finds the state of this machine that contains the given state, directly or in a sub machine
    private Object findOwningState(Object state) {
        if (state == null) {
            return null;
        }
        if (ownsState(state)) {
            return state;
        }
        int size = childrenByState.size();
        for (int i = 0; i < size; i++) {
            List<StateMachine> children = childrenByState.valueAt(i);
            if (children != null) {
                for (int j = 0; j < children.size(); j++) {
                    if (children.get(j).findOwningState(state) != null) {
                        return childrenByState.keyAt(i);
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        Object state = this.currentState;
        if (state == null) {
            return "";
        }
        List<StateMachine> children = childrenOf(state);
        if (!children.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (StateMachine child : children) {
                builder.append(child.toString());
                builder.append(", ");
            }
            // Removes the separator that follows the last child.
            return builder.substring(0, builder.length() - 2);
        }
        return state.toString();
    }

    /**
     * Unlike callLocked, this waits for the lock so the removal always happens, and drains
     * afterwards.
     */
    public void removePendingEvents(EventFilter filter) {
        if (isLockedByCurrentThread()) {
            removePendingEventsLocked(filter);
        } else {
            lock.lock();
            try {
                removePendingEventsLocked(filter);
            } finally {
                lock.unlock();
                drain();
            }
        }
    }

    /**
     * Empties the whole queue into a temporary list, then reinserts from last to first at the
     * head, restoring the original order. Enter and exit actions are always kept; only
     * machine-tagged events the filter matches are dropped.
     */
    private void removePendingEventsLocked(EventFilter filter) {
        Deque<QueuedEvent> pending = new LinkedList<>();
        while (true) {
            QueuedEvent item = eventQueue.pollFirst();
            if (item == null) {
                while (true) {
                    QueuedEvent kept = pending.pollLast();
                    if (kept == null) {
                        return;
                    }
                    StateMachine machine = kept.machine;
                    Object payload = kept.payload;
                    Object[] args = kept.args;
                    if (machine != null && payload != null && filter.filter(payload, args)) {
                        continue;
                    }
                    eventQueue.offerFirst(kept);
                }
            }
            pending.offerLast(item);
        }
    }

    public interface EventFilter {
        boolean filter(Object event, Object... args);
    }

    /**
     * isReady gates every enter or exit action in the queue. When it is false, schedule receives
     * the drain task to run later. accepts is asked only for events that have a transition out of
     * the state.
     */
    public interface State2 {
        void onExit(Object state);

        void onEnter(Object state, Object event, Object... args);

        void schedule(Runnable task);

        boolean isReady();

        boolean accepts(Object event, Object... args);
    }

    /**
     * trigger is the state being registered, effects maps event to target, and targets are
     * builders for that state's sub machines.
     */
    public static class Transition {
        private final StateMachine.Builder owner;
        private final Object trigger;
        private final StateMachine.Builder[] targets;
        private final SimpleArrayMap<Object, Object> effects;

        Transition(StateMachine.Builder owner, Object trigger, StateMachine.Builder... targets) {
            this.owner = owner;
            this.trigger = trigger;
            this.targets = targets;
            this.effects = new SimpleArrayMap<>();
        }

        public StateMachine.Transition withData(Object event, Object target) {
            // Registering the same event again replaces the earlier target.
            this.effects.put(event, target);
            return this;
        }

        public StateMachine.Transition register(Object event, Object target) {
            return withData(event, target);
        }

        public void build() {
            dispatch();
        }

        public void on(Class<? extends StateMachine.State2> type) {
            dispatchToClass(type);
        }

        public void on(StateMachine.State2 state) {
            dispatchToState(state);
        }

        public void dispatch() {
            // A null handler registers the state without callbacks, so its transitions apply
            // without an accepts check.
            this.owner.register(this, (Object) null);
        }

        public void dispatchToClass(Class<? extends StateMachine.State2> type) {
            // The class is instantiated only when the state is first resolved.
            this.owner.register(this, type);
        }

        public void dispatchToState(StateMachine.State2 state) {
            this.owner.register(this, state);
        }
    }

    public static class Builder {
        private final Object root;
        private final SimpleArrayMap<Object, SimpleArrayMap<Object, Object>> transitionTable;
        private final SimpleArrayMap<Object, Object> stateMap;
        private final SimpleArrayMap<Object, List<StateMachine>> childTable;

        public Builder(Object root) {
            this.root = root;
            this.transitionTable = new SimpleArrayMap<>();
            this.stateMap = new SimpleArrayMap<>();
            this.childTable = new SimpleArrayMap<>();
        }

        public StateMachine.Transition on(Object state) {
            return new StateMachine.Transition(this, state);
        }

        public StateMachine.Transition on(Object state, StateMachine.Builder... children) {
            return onChildren(state, children);
        }

        public StateMachine.Transition onChild(Object state, StateMachine.Builder child) {
            return new StateMachine.Transition(this, state, child);
        }

        public StateMachine.Transition onChildren(Object state, StateMachine.Builder... children) {
            return new StateMachine.Transition(this, state, children);
        }

        private void register(StateMachine.Transition transition, Object handler) {
            // The effects map is copied, so later withData calls on the same Transition do not
            // reach the registered table. Registering a state again replaces its transitions,
            // handler and sub machines.
            this.transitionTable.put(transition.trigger, new SimpleArrayMap<>(transition.effects));
            this.stateMap.put(transition.trigger, handler);
            if (transition.targets != null) {
                List<StateMachine> children = new ArrayList<>();
                for (int i = 0; i < transition.targets.length; i++) {
                    // Sub machines are built here but not started; they become active when their
                    // parent state is entered.
                    children.add(new StateMachine(transition.targets[i]));
                }
                this.childTable.put(transition.trigger, children);
            }
        }

        public StateMachine build() {
            StateMachine machine = new StateMachine(this);
            // start queues the root's entry and drains, so the root handler may run before build
            // returns if the lock is free and the handler is ready.
            machine.start();
            return machine;
        }
    }
}
