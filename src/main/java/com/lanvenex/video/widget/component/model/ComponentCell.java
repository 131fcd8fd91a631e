package com.lanvenex.video.widget.component.model;

/**
 * One cell of a component list's layout: its position, how many items it spans and in how many
 * columns, and whether it is a title.
 */
public class ComponentCell {
    public int index;
    public int count;
    public int columnCount;
    public boolean isTitle;
}
