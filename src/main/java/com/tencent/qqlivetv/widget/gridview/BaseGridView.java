package com.tencent.qqlivetv.widget.gridview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a selected position: the child that holds focus is the selected one, and
 * listeners hear when it changes.
 */
public abstract class BaseGridView extends RecyclerView {
    protected final GridLayoutManager layoutManager;
    private final int orientation;
    private ChildViewHolderSelectedListener selectedListener;
    private final List<ChildViewHolderSelectedListener> selectedListeners = new ArrayList<>();
    private int gravity;
    private int itemSpacing;
    private int horizontalSpacing;
    private int verticalSpacing;
    private boolean focusBoundaryStart;
    private boolean focusBoundaryEnd;
    private Adapter<?> unboundAdapter;

    public BaseGridView(Context context, AttributeSet attrs, int defStyle, int orientation) {
        super(context, attrs, defStyle);
        this.orientation = orientation;
        layoutManager = new GridLayoutManager(context, orientation);
        setLayoutManager(layoutManager);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setHasFixedSize(true);
        setChildrenDrawingOrderEnabled(true);
        // Focus after a layout goes to the selected child (onLayout), not to the first one.
        setPreserveFocusAfterLayout(false);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, android.support.v7.widget.RecyclerView parent, State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position <= 0) {
                    return;
                }
                int spans = layoutManager.getSpanCount();
                int along = orientation == HORIZONTAL ? horizontalSpacing : verticalSpacing;
                int across = orientation == HORIZONTAL ? verticalSpacing : horizontalSpacing;
                along += itemSpacing;
                boolean newLine = position >= spans;
                boolean notFirstInLine = position % spans != 0;
                if (orientation == HORIZONTAL) {
                    outRect.left = newLine ? along : 0;
                    outRect.top = notFirstInLine ? across : 0;
                } else {
                    outRect.top = newLine ? along : 0;
                    outRect.left = notFirstInLine ? across : 0;
                }
            }
        });
    }

    public void addOnChildViewHolderSelectedListener(ChildViewHolderSelectedListener listener) {
        if (listener != null && !selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnChildViewHolderSelectedListener(ChildViewHolderSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    /** The position the listeners last heard of; NO_POSITION until the first selection. */
    private int notifiedPosition = NO_POSITION;

    private void notifySelected(ViewHolder holder, int position, boolean positioned) {
        notifiedPosition = position;
        List<ChildViewHolderSelectedListener> all = new ArrayList<>(selectedListeners);
        if (selectedListener != null) {
            all.add(0, selectedListener);
        }
        for (ChildViewHolderSelectedListener listener : all) {
            listener.onChildViewHolderSelected(this, holder, position, 0);
            if (positioned) {
                listener.onChildViewHolderPositioned(this, holder, position, 0);
            }
        }
    }

    /** Rows (of a horizontal grid) or columns (of a vertical one). */
    public void setNumColumns(int count) {
        layoutManager.setSpanCount(Math.max(1, count));
    }

    public void setNumRows(int count) {
        setNumColumns(count);
    }

    public void setHorizontalSpacing(int spacing) {
        horizontalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
        invalidateItemDecorations();
    }

    public void setExtraLayoutSpace(int extraSpace) {
        layoutManager.setExtraLayoutSpace(extraSpace);
    }

    private int focusScrollStrategy;

    /** How the grid scrolls to the focused child: 0 aligned, 1 by item, 2 by page. */
    public void setFocusScrollStrategy(int strategy) {
        focusScrollStrategy = strategy;
    }

    /** Keeps the focus in the grid at its start and (or) end instead of letting it leave there. */
    public void setFocusBoundary(boolean start, boolean end) {
        focusBoundaryStart = start;
        focusBoundaryEnd = end;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View next = super.focusSearch(focused, direction);
        if (focused != null && (next == null || findContainingItemView(next) == null)) {
            boolean towardsStart = orientation == HORIZONTAL ? direction == FOCUS_LEFT : direction == FOCUS_UP;
            boolean towardsEnd = orientation == HORIZONTAL ? direction == FOCUS_RIGHT : direction == FOCUS_DOWN;
            if ((towardsStart && focusBoundaryStart) || (towardsEnd && focusBoundaryEnd)) {
                return focused;
            }
        }
        return next;
    }

    public int getFocusPosition() {
        return layoutManager.getFocusPosition();
    }

    public ViewHolder findViewHolder(View view) {
        return view == null ? null : findContainingViewHolder(view);
    }

    /** Takes back the adapter that unbind put aside. */
    public void bind() {
        if (unboundAdapter != null && getAdapter() == null) {
            setAdapter(unboundAdapter);
        }
        unboundAdapter = null;
        onBind();
    }

    /** Puts the adapter aside so that the item views are recycled while the grid is not bound. */
    public void unbind() {
        if (getAdapter() != null) {
            unboundAdapter = getAdapter();
            setAdapter(null);
        }
        onUnbind();
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void setOnChildViewHolderSelectedListener(ChildViewHolderSelectedListener listener) {
        this.selectedListener = listener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        ViewHolder holder = findContainingViewHolder(child);
        int position = holder == null ? NO_POSITION : holder.getAdapterPosition();
        if (position != NO_POSITION && position != notifiedPosition) {
            layoutManager.setFocusPosition(position);
            notifySelected(holder, position, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The selected child is laid out for the first time: the listeners hear of it.
        int selectedPosition = layoutManager.getFocusPosition();
        View selectedView = layoutManager.findViewByPosition(selectedPosition);
        if (notifiedPosition == NO_POSITION && selectedView != null) {
            notifySelected(findContainingViewHolder(selectedView), selectedPosition, true);
        }
        // The grid took focus before it had children: hand it to the selected child.
        if (isFocused()) {
            View selected = layoutManager.findViewByPosition(Math.max(layoutManager.getFocusPosition(), 0));
            if (selected != null) {
                selected.requestFocus();
            }
        }
    }

    /** Focus coming into the grid goes to the selected child, as a TV list keeps its place. */
    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View selected = layoutManager.findViewByPosition(layoutManager.getFocusPosition());
        if (selected != null && selected.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        // The selected child is not laid out yet: the grid holds the focus, onLayout hands it on.
        if (selected == null && isLayoutRequested() && getChildCount() > 0) {
            return false;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    public int getSelectedPosition() {
        return layoutManager.getFocusPosition();
    }

    public void setSelectedPosition(int position) {
        layoutManager.setFocusPosition(position);
        scrollToPosition(position);
        View view = layoutManager.findViewByPosition(position);
        if (view != null && hasFocus()) {
            view.requestFocus();
        }
        notifySelected(findViewHolderForAdapterPosition(position), position, false);
    }

    public void setSelectedPositionSmooth(int position) {
        layoutManager.setFocusPosition(position);
        smoothScrollToPosition(position);
    }

    public int getFirstVisibleIndex() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisibleIndex() {
        return layoutManager.findLastVisibleItemPosition();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }

    /** Space in pixels between two neighbouring children. */
    public void setItemSpacing(int spacing) {
        this.itemSpacing = spacing;
        invalidateItemDecorations();
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // The focused child is drawn last, so that its scaled focus frame stays on top.
        View focused = getFocusedChild();
        int focusedIndex = focused == null ? -1 : indexOfChild(focused);
        if (focusedIndex < 0) {
            return i;
        }
        if (i < focusedIndex) {
            return i;
        }
        if (i < childCount - 1) {
            return i + 1;
        }
        return focusedIndex;
    }
}
