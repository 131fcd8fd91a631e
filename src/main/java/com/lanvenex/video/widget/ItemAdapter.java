package com.lanvenex.video.widget;

/** The items of a list, by position. */
public interface ItemAdapter<T> {
    T getItem(int position);

    int getItemCount();
}
