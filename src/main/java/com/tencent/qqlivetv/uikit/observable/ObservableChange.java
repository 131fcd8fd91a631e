package com.tencent.qqlivetv.uikit.observable;

/**
 * A list whose changes can be observed; the callbacks name it as their sender.
 */
public interface ObservableChange {

    /** One step of a batch of changes: type 1 insert, 2 remove, 3 move (start to to), 4 change. */
    class Transaction {
        public int type;
        public int start;
        public int count;
        public int to;

        public Transaction(int type, int start, int count, int to) {
            this.type = type;
            this.start = start;
            this.count = count;
            this.to = to;
        }
    }
}
