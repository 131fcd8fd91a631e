package com.tencent.qqlivetv.uikit.observable.change;

/**
 * One change of an observable list: type 1 changed, 2 inserted, 3 moved (from position to
 * toPosition), 4 removed, over count items from position (start is the same index).
 */
public class ObservableChange {
    public static final int TYPE_CHANGED = 1;
    public static final int TYPE_INSERTED = 2;
    public static final int TYPE_MOVED = 3;
    public static final int TYPE_REMOVED = 4;

    public int type;
    public int position;
    public int start;
    public int count;
    public int toPosition;
    public Object payload;

    public ObservableChange() {
    }

    public ObservableChange(int type, int position, int count, int toPosition, Object payload) {
        this.type = type;
        this.position = position;
        this.start = position;
        this.count = count;
        this.toPosition = toPosition;
        this.payload = payload;
    }
}
