package com.tencent.qqlivetv.channel;

/**
 * One row of a channel page's layout: a title (header) row, or a row of {@code count} items in a
 * grid of {@code columnCount} columns.
 */
public class ChannelGroupSlot {
    /** Whether the row is a group's title row. */
    public boolean isTitle;
    /** The same as isTitle, under the name the live page reads. */
    public boolean isHeader;
    /** How many items the row holds. */
    public int count;
    /** How many columns the row's grid has. */
    public int columnCount;

    public static void setup(ChannelGroupSlot slot, boolean isTitle, int count, int columnCount) {
        slot.isTitle = isTitle;
        slot.isHeader = isTitle;
        slot.count = count;
        slot.columnCount = columnCount;
    }

    public static void configure(ChannelGroupSlot slot, boolean isTitle, int count, int columnCount) {
        setup(slot, isTitle, count, columnCount);
    }
}
