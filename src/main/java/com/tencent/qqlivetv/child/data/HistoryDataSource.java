package com.tencent.qqlivetv.child.data;

import com.tencent.qqlivetv.child.history.ChildHistoryFragment;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The child history list's records, in rows of COLUMNS items. It tells the fragment when they change
 * and removes the record that was selected last.
 */
public class HistoryDataSource {
    /** Items in one row of the list. */
    public static final int COLUMNS = 4;

    private final ChildHistoryFragment fragment;
    private final List<List<VideoInfo>> rows = new ArrayList<>();
    private int selectedRow = -1;
    private int selectedColumn = -1;

    public HistoryDataSource(ChildHistoryFragment fragment) {
        this.fragment = fragment;
    }

    /** Loads the records and shows them from the first item. */
    public void loadData() {
        load(true);
    }

    /** Loads the records again, keeping the list where it is. */
    public void reload() {
        load(false);
    }

    private void load(boolean backToTop) {
        rows.clear();
        ArrayList<VideoInfo> records = HistoryManager.getHistoryList();
        List<VideoInfo> all = records == null ? Collections.<VideoInfo>emptyList() : records;
        for (int start = 0; start < all.size(); start += COLUMNS) {
            rows.add(new ArrayList<>(all.subList(start, Math.min(start + COLUMNS, all.size()))));
        }
        if (fragment != null) {
            fragment.notifyDataChange(rows.isEmpty(), backToTop);
        }
    }

    /** The page that shows the records. */
    public ChildHistoryFragment getFragment() {
        return fragment;
    }

    public int getRowCount() {
        return rows.size();
    }

    /** The records of the row; empty for a row that is not there. */
    public List<VideoInfo> getRow(int row) {
        return row >= 0 && row < rows.size() ? rows.get(row) : Collections.<VideoInfo>emptyList();
    }

    public VideoInfo getItem(int row, int column) {
        List<VideoInfo> items = getRow(row);
        return column >= 0 && column < items.size() ? items.get(column) : null;
    }

    /** The item that deleteSelected acts on. */
    public void onItemSelected(int row, int column) {
        selectedRow = row;
        selectedColumn = column;
    }

    /** Removes the selected record from the history and loads the list again. */
    public void deleteSelected() {
        VideoInfo info = getItem(selectedRow, selectedColumn);
        if (info == null) {
            return;
        }
        HistoryManager.removeRecord(info);
        reload();
    }
}
