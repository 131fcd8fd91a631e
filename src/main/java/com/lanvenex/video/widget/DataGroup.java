package com.lanvenex.video.widget;

/** A group of a channel's data: its items, by position. */
public interface DataGroup<T> {
    T getItem(int position);

    int getItemCount();
}
