package com.tencent.qqlivetv.detail.list;

/**
 * Hears the changes of a DataList: the ranges first, then the end of the whole change.
 */
public interface DataListListener {
    void onInserted(int start, int count);

    void onRemoved(int start, int count);

    void onChanged(int start, int count);

    /** All ranges of one change have been told. */
    void onDiffFinished();
}
