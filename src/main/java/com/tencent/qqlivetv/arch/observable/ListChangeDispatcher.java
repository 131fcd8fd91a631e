/*
 * Replays a recorded list of ObservableChange entries, in the collection's iteration order, either
 * to a ListUpdateCallback or directly to a RecyclerView adapter. Both paths read the same type
 * codes, 1 changed, 2 inserted, 3 moved and 4 removed, and skip any other code. Moves of several
 * items are split into single-item move calls, since both targets move one item per call.
 */
package com.tencent.qqlivetv.arch.observable;

import com.tencent.qqlivetv.arch.adapter.diff.ListUpdateListener;
import com.tencent.qqlivetv.listdiff.ListUpdateCallback;
import com.tencent.qqlivetv.uikit.observable.change.ObservableChange;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.Collection;

public class ListChangeDispatcher implements ListUpdateListener {
    private Collection<ObservableChange> changes;

    public ListChangeDispatcher(Collection<ObservableChange> changes) {
        // The collection is kept by reference, not copied, and must be non-null because every
        // method iterates it or asks whether it is empty.
        this.changes = changes;
    }

    @Override
    public void dispatchUpdatesTo(ListUpdateCallback callback) {
        // Each change's positions are read against the list as left by the changes before it, so
        // the iteration order must stay as given.
        for (ObservableChange change : changes) {
            switch(change.type) {
                case 1: // changed
                    // A null payload marks the range as changed without any partial-update data.
                    callback.onChanged(change.position, change.count, null);
                    break;
                case 2: // inserted
                    callback.onInserted(change.position, change.count);
                    break;
                case 3: // moved
                    int from = change.position;
                    int to = change.toPosition;
                    int count = change.count;
                    // A move becomes count single moves. Backward, from 5 to 2 with count 3, gives
                    // 5→2, 6→3, 7→4. Forward, from 2 to 5 with count 3, gives 2→7, 2→7, 2→7. Equal
                    // positions send nothing.
                    if (from > to) {
                        for (int i = 0; i < count; i++) {
                            callback.onMoved(from + i, to + i);
                        }
                    } else if (from < to) {
                        for (int i = 0; i < count; i++) {
                            // to + count - 1 is the last slot of the target block and does not
                            // depend on i.
                            callback.onMoved(from, to + count - 1);
                        }
                    }
                    break;
                case 4: // removed
                    callback.onRemoved(change.position, change.count);
                    break;
            }
        }
    }

    @Override
    public void notifyAdapter(RecyclerView.Adapter adapter) {
        for (ObservableChange change : changes) {
            switch(change.type) {
                case 1: // changed
                    adapter.notifyItemRangeChanged(change.position, change.count, null);
                    break;
                case 2: // inserted
                    adapter.notifyItemRangeInserted(change.position, change.count);
                    break;
                case 3: // moved
                    int from = change.position;
                    int to = change.toPosition;
                    int count = change.count;
                    // Same expansion of a move into single moves as in dispatchUpdatesTo, here
                    // sent to notifyItemMoved.
                    if (from > to) {
                        for (int i = 0; i < count; i++) {
                            adapter.notifyItemMoved(from + i, to + i);
                        }
                    } else if (from < to) {
                        for (int i = 0; i < count; i++) {
                            adapter.notifyItemMoved(from, to + count - 1);
                        }
                    }
                    break;
                case 4: // removed
                    adapter.notifyItemRangeRemoved(change.position, change.count);
                    break;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        // True when no change was recorded, in which case both dispatch methods do nothing.
        return changes.isEmpty();
    }
}
