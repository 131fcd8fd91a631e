package com.lanvenex.video.widget;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.qq.taf.jce.JceStruct;

/** The sectioned list of a history page: its data comes from a DataProvider. */
public class HistoryRecyclerAdapter {

    /** The sections of the list, their titles, items and sizes. */
    public interface DataProvider {
        Action getAction(int sectionIndex, int rowIndex);

        int getSectionCount();

        boolean hasSectionTitle(int sectionIndex);

        int getColumnCount();

        int getItemCount(int sectionIndex);

        int getItemWidth(int position);

        int getItemViewType(int position);

        TitleViewInfo getSectionTitle(int sectionIndex);

        JceStruct getItemData(int sectionIndex, int rowIndex);

        int getItemSpacing(int position);
    }

    /** The selected item: its section and its index in the section (-1 when none). */
    public static class SelectedPosition {
        public int groupIndex = -1;
        public int indexInGroup = -1;
    }
}
