package com.tencent.qqlivetv.channel.datamodel;

import android.util.Pair;
import android.util.SparseArray;

import com.tencent.qqlivetv.channel.DataAction;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The paging cursor of a channel page made of groups (one group per menu index, such as a date):
 * it keeps the groups already loaded, asks its callback to request the missing ones and tells it
 * when the groups of an action (a change of the shown group, or an insert before the head or after
 * the tail) are all there, so that the model assembles them. An action stays in progress until the
 * model releases it; a head or tail insert is refused while one of its kind or a change is in
 * progress.
 *
 * @param <A> the items of a group
 * @param <B> the row slots of a group
 */
public class ChannelDataCursor<A, B> {

    public interface ChannelDataCallback {
        /** The groups at the indexes are to be requested; the answer goes to putData or putError. */
        default void onRequestData(List<Integer> indexes) {
            requestData(indexes);
        }

        /** The same as onRequestData, under the name the match page gives it. */
        default void requestData(List<Integer> indexes) {
        }

        /** All groups of the action started at the index are loaded: assemble them. */
        void onDataReady(DataAction action, int index);

        void onDataError(DataAction action, int index, TVRespErrorData errorData);
    }

    private static final class Task {
        final int index;
        int from;
        int to;
        boolean notified;

        Task(int index) {
            this.index = index;
            this.from = index;
            this.to = index;
        }

        boolean contains(int i) {
            return i >= from && i <= to;
        }
    }

    private int count;
    private ChannelDataCallback callback;
    private boolean keepLoaded;
    private final SparseArray<Pair<List<A>, List<B>>> loaded = new SparseArray<>();
    private final Set<Integer> pending = new HashSet<>();
    private final Map<DataAction, Task> tasks = new EnumMap<>(DataAction.class);

    /**
     * Starts over with count groups. With keepLoaded, a change back to a loaded group shows it
     * again without a request; without it, every change requests its group anew.
     */
    public void init(int count, ChannelDataCallback callback, boolean keepLoaded) {
        this.count = count;
        this.callback = callback;
        this.keepLoaded = keepLoaded;
        loaded.clear();
        pending.clear();
        tasks.clear();
    }

    /** Shows the group at the index in place of the list; any insert in progress is dropped. */
    public boolean requestChange(int index) {
        if (index < 0 || index >= count) {
            return false;
        }
        tasks.clear();
        if (!keepLoaded) {
            loaded.clear();
        }
        return start(DataAction.CHANGE, index);
    }

    public boolean requestHead(int index) {
        return requestInsert(DataAction.INSERT_HEAD, index);
    }

    public boolean requestTail(int index) {
        return requestInsert(DataAction.INSERT_TAIL, index);
    }

    private boolean requestInsert(DataAction action, int index) {
        if (index < 0 || index >= count || tasks.containsKey(action) || tasks.containsKey(DataAction.CHANGE)) {
            return false;
        }
        return start(action, index);
    }

    private boolean start(DataAction action, int index) {
        tasks.put(action, new Task(index));
        load(action);
        return true;
    }

    /** Requests what the action still lacks, or tells the callback that it has it all. */
    private void load(DataAction action) {
        Task task = tasks.get(action);
        if (task == null || task.notified || callback == null) {
            return;
        }
        List<Integer> missing = new ArrayList<>();
        boolean waiting = false;
        for (int i = task.from; i <= task.to; i++) {
            if (loaded.get(i) != null) {
                continue;
            }
            waiting = true;
            if (pending.add(i)) {
                missing.add(i);
            }
        }
        if (!waiting) {
            task.notified = true;
            callback.onDataReady(action, task.index);
        } else if (!missing.isEmpty()) {
            callback.onRequestData(missing);
        }
    }

    /** The groups answered, by index; a null group is an index that holds nothing. */
    public void putData(SparseArray<? extends Pair<? extends List<A>, ? extends List<B>>> data) {
        for (int i = 0; i < data.size(); i++) {
            Pair<? extends List<A>, ? extends List<B>> group = data.valueAt(i);
            List<A> items = group == null || group.first == null ? Collections.emptyList() : group.first;
            List<B> slots = group == null || group.second == null ? Collections.emptyList() : group.second;
            pending.remove(data.keyAt(i));
            loaded.put(data.keyAt(i), new Pair<>(new ArrayList<>(items), new ArrayList<>(slots)));
        }
        for (DataAction action : new ArrayList<>(tasks.keySet())) {
            load(action);
        }
    }

    /** The groups at the indexes could not be loaded: the actions that need them end. */
    public void putError(List<Integer> indexes, TVRespErrorData errorData) {
        if (indexes == null) {
            return;
        }
        pending.removeAll(indexes);
        for (DataAction action : new ArrayList<>(tasks.keySet())) {
            Task task = tasks.get(action);
            for (Integer i : indexes) {
                if (i != null && task.contains(i)) {
                    tasks.remove(action);
                    if (callback != null) {
                        callback.onDataError(action, task.index, errorData);
                    }
                    break;
                }
            }
        }
    }

    /** The index the action in progress was started at, or -1 when none is. */
    public int getActionIndex(DataAction action) {
        Task task = tasks.get(action);
        return task == null ? -1 : task.index;
    }

    /** The action is done (its result is shown or dropped). */
    public void release(DataAction action) {
        tasks.remove(action);
    }

    /**
     * Puts the items and slots of the action's groups, in order, into the lists and the first and
     * last index into range; false when the action is not the one at the index or lacks a group.
     */
    public boolean assemble(DataAction action, int index, int[] range, List<A> items, List<B> slots) {
        Task task = tasks.get(action);
        if (task == null || task.index != index) {
            return false;
        }
        for (int i = task.from; i <= task.to; i++) {
            Pair<List<A>, List<B>> group = loaded.get(i);
            if (group == null) {
                return false;
            }
            items.addAll(group.first);
            slots.addAll(group.second);
        }
        range[0] = task.from;
        range[1] = task.to;
        return true;
    }

    /** Widens the action by the next group (the one before, at the end); false when there is none. */
    public boolean tryFetchMore(DataAction action) {
        Task task = tasks.get(action);
        if (task == null) {
            return false;
        }
        if (task.to + 1 < count) {
            task.to++;
        } else if (task.from > 0) {
            task.from--;
        } else {
            return false;
        }
        task.notified = false;
        load(action);
        return true;
    }

    // The same operations under the names the match page calls them by.

    public boolean moveTo(int index) {
        return requestChange(index);
    }

    public boolean insertHead(int index) {
        return requestHead(index);
    }

    public boolean insertTail(int index) {
        return requestTail(index);
    }

    public void onDataLoaded(SparseArray<? extends Pair<? extends List<A>, ? extends List<B>>> data) {
        putData(data);
    }

    public void onDataFailed(List<Integer> indexes, TVRespErrorData errorData) {
        putError(indexes, errorData);
    }

    public int getTaskIndex(DataAction action) {
        return getActionIndex(action);
    }

    public void finishAction(DataAction action) {
        release(action);
    }

    public boolean assembleData(DataAction action, int index, int[] range, List<A> items, List<B> slots) {
        return assemble(action, index, range, items, slots);
    }
}
