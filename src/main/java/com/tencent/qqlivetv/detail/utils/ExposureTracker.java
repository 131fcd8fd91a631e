package com.tencent.qqlivetv.detail.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tracks which items of a list have been shown while its owner is bound: each item is exposed
 * once per binding, when its view is laid out in the list; the items that show up together are
 * handed to the callback as one batch. release forgets what was exposed.
 */
public class ExposureTracker {
    /** Gives each item's report info and hears the batches of exposed items. */
    public interface Callback {
        ReportInfo getReportInfo(int index);

        void onExposed(List<ExposureItem> list);
    }

    /** An exposed item: its position in the list and its report info (may be null). */
    public static final class ExposureItem {
        public final int index;
        public final ReportInfo reportInfo;

        public ExposureItem(int index, ReportInfo reportInfo) {
            this.index = index;
            this.reportInfo = reportInfo;
        }
    }

    private final String name;
    private ComponentBinder owner;
    private boolean bound = false;
    private RecyclerView recyclerView;
    private Callback callback;
    private final Set<Integer> exposed = new HashSet<>();
    private final List<Integer> pending = new ArrayList<>();

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    RecyclerView list = recyclerView;
                    if (list != null) {
                        onItemShown(list.getChildAdapterPosition(view));
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private final Runnable flushTask = this::flush;

    public ExposureTracker(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The owner the list belongs to; exposure counts only while bound to it. */
    public void setup(ComponentBinder owner) {
        this.owner = owner;
    }

    public void bindRecyclerView(RecyclerView view, Callback callback) {
        if (recyclerView != view) {
            if (recyclerView != null) {
                recyclerView.removeOnChildAttachStateChangeListener(attachListener);
            }
            recyclerView = view;
            if (view != null) {
                view.addOnChildAttachStateChangeListener(attachListener);
            }
        }
        this.callback = callback;
        if (bound) {
            exposeVisible();
        }
    }

    public void onBind(ComponentBinder binder) {
        if (binder != null) {
            owner = binder;
        }
        bound = true;
        exposeVisible();
    }

    public void onUnbind(ComponentBinder binder) {
        bound = false;
        exposed.clear();
        pending.clear();
        if (recyclerView != null) {
            recyclerView.removeCallbacks(flushTask);
        }
    }

    /** Forgets the exposed items and lets go of the list. */
    public void release() {
        exposed.clear();
        pending.clear();
        if (recyclerView != null) {
            recyclerView.removeCallbacks(flushTask);
            recyclerView.removeOnChildAttachStateChangeListener(attachListener);
            recyclerView = null;
        }
    }

    private void exposeVisible() {
        RecyclerView list = recyclerView;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            onItemShown(list.getChildAdapterPosition(list.getChildAt(i)));
        }
    }

    private void onItemShown(int position) {
        if (!bound || position < 0 || exposed.contains(position)) {
            return;
        }
        exposed.add(position);
        pending.add(position);
        recyclerView.removeCallbacks(flushTask);
        recyclerView.post(flushTask);
    }

    private void flush() {
        Callback cb = callback;
        if (pending.isEmpty() || cb == null) {
            pending.clear();
            return;
        }
        List<ExposureItem> items = new ArrayList<>();
        for (int index : pending) {
            items.add(new ExposureItem(index, cb.getReportInfo(index)));
        }
        pending.clear();
        cb.onExposed(items);
    }

    /** The report infos of the items, in order, null ones left out. */
    public static ArrayList<ReportInfo> getReportInfos(List<ExposureItem> items) {
        ArrayList<ReportInfo> infos = new ArrayList<>();
        if (items != null) {
            for (ExposureItem item : items) {
                if (item != null && item.reportInfo != null) {
                    infos.add(item.reportInfo);
                }
            }
        }
        return infos;
    }
}
