package com.tencent.qqlivetv.arch.list.update;

/**
 * One update of a list: the changes between its old and new items.
 */
public interface ListUpdate {
    boolean isEmpty();
}
