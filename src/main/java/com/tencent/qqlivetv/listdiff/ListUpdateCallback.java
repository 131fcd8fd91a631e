package com.tencent.qqlivetv.listdiff;

/** Receives the changes of a list, as a list diff finds them. */
public interface ListUpdateCallback {
    void onInserted(int position, int count);

    void onRemoved(int position, int count);

    void onMoved(int fromPosition, int toPosition);

    void onChanged(int position, int count, Object payload);
}
