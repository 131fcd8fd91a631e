package com.tencent.qqlivetv.channel.factory;

import android.graphics.Rect;

import com.lanvenex.video.widget.component.model.ComponentCell;
import com.lanvenex.video.widget.function.Function2;
import com.tencent.qqlivetv.channel.ChannelGroupSlot;

/**
 * Builds the layout cells of a channel page from its row slots.
 */
public class ChannelItemFactory {
    /**
     * The cell of the slot at the index of the page's list. The callback gives the rows' padding
     * (see the data models' getItemRect); the cell itself keeps only the row's shape.
     */
    public static ComponentCell createCell(ChannelGroupSlot slot, int index,
            Function2<Rect, Integer, ChannelGroupSlot> callback) {
        ComponentCell cell = new ComponentCell();
        cell.index = index;
        if (slot != null) {
            cell.count = slot.count;
            cell.columnCount = slot.columnCount;
            cell.isTitle = slot.isTitle;
        }
        return cell;
    }
}
