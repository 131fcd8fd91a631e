/*
 * Turns the grid's selection and positioning callbacks into a single change notification that
 * fires only when the reported position differs from the last one.
 */
package com.lanvenex.msg.lib;

import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.ChildViewHolderSelectedListener;

public abstract class SelectedPositionTracker extends ChildViewHolderSelectedListener {

    // -1 until the first child has been selected
    private int selectedPosition = -1;

    public abstract void onSelectedPositionChanged(int preSelectedPos, int newSelectedPos);


    /**
     * The subclass is called before the field is updated. For example, reports of 3, 3 and 5
     * produce (-1, 3) and then (3, 5), and the repeated 3 is ignored.
     */
    private void adjustPosition(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (position != selectedPosition) {
            onSelectedPositionChanged(selectedPosition, position);
            selectedPosition = position;
        }
    }


    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);

        adjustPosition(parent, child, position, subposition);
    }

    @Override
    public void onChildViewHolderPositioned(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderPositioned(parent, child, position, subposition);

        // Positioned events share the stored position, so a selection report and a positioning
        // report for the same child trigger only one notification.
        adjustPosition(parent, child, position, subposition);
    }

}
