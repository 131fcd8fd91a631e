package com.tencent.qqlivetv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlivetv.widget.gridview.VerticalGridView;

/** A column of rows; each row may hold its own selected sub position. */
public class VerticalRowView extends VerticalGridView {
    private int selectedSubPosition;

    public VerticalRowView(Context context) {
        this(context, null);
    }

    public VerticalRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSelectedPositionWithSub(int position, int subPosition) {
        this.selectedSubPosition = subPosition;
        setSelectedPosition(position);
    }

    /** As setSelectedPositionWithSub, with the position kept inside the adapter's rows. */
    public void setSelectedPositionWithSubAutoAdjust(int position, int subPosition) {
        int count = getAdapter() == null ? 0 : getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        setSelectedPositionWithSub(Math.max(0, Math.min(position, count - 1)), subPosition);
    }

    public int getSelectedSubPosition() {
        return selectedSubPosition;
    }
}
