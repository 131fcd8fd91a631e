/*
 * Applies list updates on the data server thread and hands immutable snapshots to the main thread.
 * updateData and clearAndNotify copy their arguments and post a runnable to DataServerThread's
 * handler. Because a Handler runs its posts one at a time in order, updates never overlap. Each
 * runnable edits the observable dataList in a batch while dataObserver records every change into
 * observers, then rebuilds cells from the slot list. It finally sends copies of the changes, cells
 * and data to the main-looper handler, which passes them to the listener.
 */
package com.tencent.qqlivetv.channel.datamodel;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanvenex.video.widget.component.model.ComponentCell;
import com.lanvenex.video.widget.function.Function2;
import com.tencent.qqlivetv.arch.home.dataserver.DataServerThread;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataSource;
import com.tencent.qqlivetv.arch.list.update.ListUpdate;
import com.tencent.qqlivetv.arch.observable.ListChangeDispatcher;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;
import com.tencent.qqlivetv.channel.DataAction;
import com.tencent.qqlivetv.channel.datamodel.data.ExtraInfo;
import com.tencent.qqlivetv.channel.factory.ChannelItemFactory;
import com.tencent.qqlivetv.uikit.observable.ObservableArrayList;
import com.tencent.qqlivetv.uikit.observable.change.ObservableChange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChannelAsyncDataModel<Data, ExtraData extends ExtraInfo> {

    public interface DataListener<Data, R extends ExtraInfo> {
        void onDataLoaded(List<Data> items, ListUpdate dataSource, R extra);

        void onEmpty(R extra);
    }

    /**
     * Read on the main thread when a snapshot arrives; if it is null then, the snapshot is
     * dropped.
     */
    private DataListener<Data, ExtraData> listener;
    /**
     * Holds the change records for the update currently running; each runnable clears it before
     * editing.
     */
    private final ArrayList<ObservableChange> observers = new ArrayList<>();
    private final ObservableArrayList<Data> dataList = new ObservableArrayList<>();
    private final ArrayList<ChannelGroupSlot> channelItems = new ArrayList<>();
    private final ArrayList<ComponentCell> cells = new ArrayList<>();

    /**
     * what 0 carries an update and what 1 a clear. The snapshot's cells are written into extra
     * before the listener runs, so extra and items describe the same state. Returning false lets
     * Handler.handleMessage run as well.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (listener != null) {
                if (msg.what == 0) {
                    UpdateSnapshot<Data, ExtraData> data = (UpdateSnapshot<Data, ExtraData>) msg.obj;
                    if (data.extra != null) {
                        data.extra.cells = data.cells;
                    }
                    listener.onDataLoaded(data.items, data.dataSource, data.extra);
                } else if (msg.what == 1) {
                    UpdateSnapshot<Data, ExtraData> data = (UpdateSnapshot<Data, ExtraData>) msg.obj;
                    if (data.extra != null) {
                        data.extra.cells = data.cells;
                    }
                    // A clear that yields a null or empty update source goes to onEmpty with only
                    // the extra; otherwise it is delivered like a normal load.
                    if (data.dataSource != null && !data.dataSource.isEmpty()) {
                        listener.onDataLoaded(data.items, data.dataSource, data.extra);
                    } else {
                        listener.onEmpty(data.extra);
                    }
                }

            }
            return false;
        }
    });

    public ChannelAsyncDataModel() {
        // Field initializers, including dataObserver and mainHandler, run before this body, so the
        // listener registered here is non-null.
        dataList.addListener(dataObserver);
    }

    public void setListener(DataListener<Data, ExtraData> listener) {
        this.listener = listener;
    }

    public void clearAndNotify(ExtraData extra) {
        Runnable clearRunnable = new ClearRunnable(extra);
        // mainHandler is the DataServerThread handler, so the clear runs off the UI thread despite
        // the field's name.
        mainHandler.post(clearRunnable);
    }

    public void updateData(DataAction dataAction, List<Data> src, DataAction channelDataAction, List<ChannelGroupSlot> viewSrc,
                           ExtraData extraData, Function2<Rect, Integer, ChannelGroupSlot> selectChangeCallback) {
        // Copies protect the posted work from later changes to the caller's lists. This local
        // shadows the dataList field.
        final ArrayList<Data> dataList = new ArrayList<>(src);
        final ArrayList<ChannelGroupSlot> channelSrc = new ArrayList<>(viewSrc);
        final ExtraData extra = extraData;
        final Function2<Rect, Integer, ChannelGroupSlot> callback = selectChangeCallback;
        Runnable updateRunnable = new UpdateRunnable(dataAction, dataList,
                channelDataAction, channelSrc, extra, callback);
        mainHandler.post(updateRunnable);
    }

    /**
     * Built on the data thread from fresh copies, so main-thread readers never see the shared
     * lists that later runnables modify.
     */
    private static class UpdateSnapshot<Data, R extends ExtraInfo> {
        public final ListUpdate dataSource;
        public final ArrayList<ComponentCell> cells;
        public final ArrayList<Data> items;
        public final R extra;

        public UpdateSnapshot(ListUpdate dataSource, ArrayList<ComponentCell> cells, ArrayList<Data> items, R extra) {
            this.dataSource = dataSource;
            this.cells = cells;
            this.items = items;
            this.extra = extra;
        }
    }

    private class UpdateRunnable implements Runnable {

        DataAction action;
        DataAction secondAction;
        ArrayList<Data> items;
        ArrayList<ChannelGroupSlot> secondItems;
        ExtraData extra;
        Function2<Rect, Integer, ChannelGroupSlot> callback;

        public UpdateRunnable(DataAction action, ArrayList<Data> items, DataAction secondAction, ArrayList<ChannelGroupSlot> secondItems, ExtraData extra, Function2<Rect, Integer, ChannelGroupSlot> callback) {
            this.action = action;
            this.items = items;
            this.secondAction = secondAction;
            this.secondItems = secondItems;
            this.extra = extra;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Clearing first makes the snapshot hold only the changes made by this run.
            observers.clear();
            dataList.beginBatch();
            // INSERT_HEAD prepends, INSERT_TAIL appends, and any other action, including null,
            // replaces the whole list. For example, [a, b] with INSERT_HEAD [x] becomes [x, a, b].
            if (action == DataAction.INSERT_HEAD) {
                dataList.addAll(0, items);
            } else if (action == DataAction.INSERT_TAIL) {
                dataList.addAll(items);
            } else {
                if (!dataList.isEmpty()) {
                    dataList.clear();
                }
                dataList.addAll(items);
            }
            dataList.endBatch();
            // The slot list follows the same three rules, but it is a plain list, so its edits
            // produce no change records.
            if (secondAction == DataAction.INSERT_HEAD) {
                channelItems.addAll(0, secondItems);
            } else if (secondAction == DataAction.INSERT_TAIL) {
                channelItems.addAll(secondItems);
            } else {
                channelItems.clear();
                channelItems.addAll(secondItems);
            }
            // Every cell is rebuilt with its current index. Prepending 2 slots to 3 recreates all
            // 5 cells with positions 0 to 4.
            cells.clear();
            for (int i = 0; i < channelItems.size(); i++) {
                cells.add(ChannelItemFactory.createCell(channelItems.get(i), i, callback));
            }
            // Copies are taken because the next runnable clears observers and cells while the main
            // thread may still be reading this snapshot.
            ArrayList<ObservableChange> observerCopy = new ArrayList<>(observers);
            final ListUpdate source = new ListChangeDispatcher(observerCopy);
            ArrayList<ComponentCell> cellCopy = new ArrayList<>(cells);
            ArrayList<Data> dataCopy = new ArrayList<>(dataList);
            UpdateSnapshot snapshot = new UpdateSnapshot(source, cellCopy, dataCopy, extra);
            handler.sendMessage(handler.obtainMessage(0, snapshot));
        }
    }

    private class ClearRunnable implements Runnable {

        ExtraData extra;

        public ClearRunnable(ExtraData extra) {
            this.extra = extra;
        }

        @Override
        public void run() {
            // Same flow as UpdateRunnable, except both lists are always emptied and the message
            // uses what 1.
            observers.clear();
            dataList.beginBatch();
            dataList.clear();
            dataList.endBatch();
            channelItems.clear();
            cells.clear();
            ArrayList<ObservableChange> observerCopy = new ArrayList<>(observers);
            final ListUpdate source = new ListChangeDispatcher(observerCopy);
            ArrayList<ComponentCell> cellCopy = new ArrayList<>(cells);
            ArrayList<Data> dataCopy = new ArrayList<>(dataList);
            UpdateSnapshot snapshot = new UpdateSnapshot(source, cellCopy, dataCopy, extra);
            handler.sendMessage(handler.obtainMessage(1, snapshot));
        }
    }

    /**
     * Only item-level changes are recorded; onChanged is ignored. Each change is copied field by
     * field into a new record, although the payload object is still shared.
     */
    private HomeDataSource.HomeDataSourceListener<Data> dataObserver = new HomeDataSource.HomeDataSourceListener<Data>() {
        @Override
        public void onChanged(ObservableArrayList<Data> observableList) {
        }

        @Override
        public void onItemsChanged(ObservableArrayList<Data> observableList,
                      Collection<ObservableChange> observableChangeList) {
            for (ObservableChange change : observableChangeList) {
                ObservableChange changeCopy = new ObservableChange();
                changeCopy.count = change.count;
                changeCopy.start = change.start;
                changeCopy.payload = change.payload;
                changeCopy.type = change.type;
                observers.add(changeCopy);
            }
        }
    };

    /**
     * Used by both public entry points, so all list edits happen on this one handler's thread.
     */
    private Handler mainHandler = DataServerThread.getHandler();
}
