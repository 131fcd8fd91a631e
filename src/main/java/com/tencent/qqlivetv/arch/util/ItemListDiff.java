package com.tencent.qqlivetv.arch.util;

import android.support.v7.util.DiffUtil;

import java.util.List;

/**
 * The diff of an old and a new list of items for the diffing adapters: items are matched by their
 * ids and compared by their contents.
 */
final class ItemListDiff {
    /** A stable id of the item at a position. */
    interface ItemId<T> {
        long getItemId(int position, T item);
    }

    /** Whether two versions of an item show the same. */
    interface SameContents<T> {
        boolean areContentsTheSame(T oldItem, T newItem);
    }

    private ItemListDiff() {
    }

    static <T> DiffUtil.DiffResult calculate(final List<T> old, final List<T> next, final ItemId<T> ids,
            final SameContents<T> contents) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return old.size();
            }

            @Override
            public int getNewListSize() {
                return next.size();
            }

            @Override
            public boolean areItemsTheSame(int oldPos, int newPos) {
                return ids.getItemId(oldPos, old.get(oldPos)) == ids.getItemId(newPos, next.get(newPos));
            }

            @Override
            public boolean areContentsTheSame(int oldPos, int newPos) {
                return contents.areContentsTheSame(old.get(oldPos), next.get(newPos));
            }
        });
    }
}
