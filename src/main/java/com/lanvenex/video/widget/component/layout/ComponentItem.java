package com.lanvenex.video.widget.component.layout;

/** One line of a component list: the adapter positions it holds and its index among the lines. */
public interface ComponentItem {

    int getStartPosition();

    int getEndPosition();

    int getLineIndex();

    /** Whether the line is a single horizontally scrolling row (one grid view). */
    boolean isHorizontalRow();
}
