/*
 * Gives each grid item space only on its trailing side: right when orientation is 0, bottom
 * otherwise. Plain items get spacing, the last item of each row gets edgeSpacing plus the leftover
 * width, and the last item overall also fills the empty slots of its row.
 */
package com.tencent.qqlivetv.detail.view;

import android.graphics.Rect;
import android.view.View;

import com.tencent.qqlivetv.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int spanCount;
    private final int spacing;
    private final int edgeSpacing;
    private final int gap;

    /**
     * The third argument is stored as gap, not spacing, so callers must pass the gap before the
     * plain spacing.
     */
    public GridSpacingItemDecoration(int direction, int span, int extraSpacing, int spacing, int edgeSpacing) {
        this.orientation = direction;
        this.spanCount = span;
        this.gap = extraSpacing;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, android.support.v7.widget.RecyclerView recyclerView, RecyclerView.State state) {
        int currentPosition = recyclerView.getChildLayoutPosition(view);
        int total = state.getItemCount();

        // The width is read for either orientation; an unmeasured view gives 0 and skips the
        // formula, e.g. width 1000, span 4, gap 10, spacing 20 leaves 1000 − 3·30 − 10 = 900.
        int size = recyclerView.getMeasuredWidth();
        // 除去一行内容及间距后剩余的空间
        int offsets = size == 0 ? 0 : (size - ((spanCount - 1) * (gap + spacing)) - gap);

        // 最后一个元素补齐本行剩余的位置
        if (currentPosition == total - 1) {
            // Total 10, span 4 gives remainder 2 and diff 60. When total divides evenly, remainder
            // is zero.
            int remainder = (spanCount - (total % spanCount)) % spanCount;
            // When the last item ends a full row, diff is 0 and it gets offsets alone, without
            // edgeSpacing, because this branch returns before the row-end check.
            int diff = remainder * (gap + spacing);
            if (orientation == 0) {
                rect.set(0, 0, diff + offsets, 0);
            } else {
                rect.set(0, 0, 0, diff + offsets);
            }
            return;
        }

        // 同一行最后一个元素
        if (currentPosition % spanCount == spanCount - 1) {
            if (orientation == 0) {
                rect.set(0, 0, edgeSpacing + offsets, 0);
            } else {
                rect.set(0, 0, 0, edgeSpacing + offsets);
            }
            return;
        }

        if (orientation == 0) {
            rect.set(0, 0, spacing, 0);
        } else {
            rect.set(0, 0, 0, spacing);
        }
    }
}
