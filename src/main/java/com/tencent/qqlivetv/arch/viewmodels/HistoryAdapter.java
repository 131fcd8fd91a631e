/*
 * Shows history records as a list of rows. The adapter counts and fetches rows from its data
 * source, and each holder wraps a RowViewModel that fills a horizontal row of text cards. A card's
 * focus goes back through onCardSelected to the selection listener. On focus, click or long click,
 * a card stores its column in the row first, so the row's getAction returns that card's record.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.tencent.qqlivetv.arch.util.ChannelItemUtils;
import com.tencent.qqlivetv.child.data.HistoryDataSource;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.List;

/**
 * The adapter of a history list: one row of records of its data source per position, one card
 * per record with the record's title. The focused card is the selected item (told to the
 * selection listener as row and column); a click or long click on it goes to the row's
 * listeners, and the row's action is the selected record's.
 */
public class HistoryAdapter extends RecyclerRowAdapter<HistoryViewHolder> {

    /** Told which item of the list is selected. */
    public interface OnItemSelectedListener {
        void onGroupItemSelected(int position, int subPosition);

        void onItemViewSelected(RecyclerView.ViewHolder holder, int position, int subPosition, int groupIndex, int indexInGroup);

        void onAbsoluteItemSelected(int lineIndex, int indexInLine);
    }

    /**
     * Without a data source the list has no rows and no row item holder.
     */
    private HistoryDataSource dataSource;
    private OnItemSelectedListener selectionListener;
    private UiType uiType = UiType.UI_NORMAL;

    public void setUiType(UiType uiType) {
        this.uiType = uiType;
    }

    public UiType getUiType() {
        return uiType;
    }

    public void setDataSource(HistoryDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public void setSelectionListener(OnItemSelectedListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /** Shows the data source's rows again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getRowCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder owns a new row model whose root view is built here and refilled at each
        // bind.
        RowViewModel row = new RowViewModel(this);
        row.createView(parent);
        return new HistoryViewHolder(row);
    }

    /** A row is its own position holder: clicks report its position as the outer one. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolderWithPrevious(holder, holder, position);
        onBindViewHolderWithPayload(holder, position, 0);
    }

    @Override
    public void onBindItemPosition(HistoryViewHolder holder, int position, int payload) {
        ((RowViewModel) holder.getViewModel()).bindRow(position,
                dataSource == null ? null : dataSource.getRow(position));
    }

    @Override
    public ComponentBinder getRowItemHolder(RecyclerView.ViewHolder holder) {
        return dataSource == null ? null : dataSource.getFragment();
    }

    /**
     * Each row is treated as one group and one line, so all three callbacks get the same row and
     * column; e.g. the third card of row 2 gives (2, 2) to each.
     */
    private void onCardSelected(RecyclerView.ViewHolder holder, int row, int column) {
        if (selectionListener != null) {
            selectionListener.onGroupItemSelected(row, column);
            selectionListener.onItemViewSelected(holder, row, column, row, column);
            selectionListener.onAbsoluteItemSelected(row, column);
        }
    }

    /** One row of records: a card per record, the focused card selected. */
    static final class RowViewModel extends BaseViewModel<List<VideoInfo>> {
        private final HistoryAdapter adapter;
        private LinearLayout cards;
        private List<VideoInfo> records;
        private int row;
        /**
         * Starts at 0 and is not reset by bindRow, so it holds the last card that took focus, was
         * clicked or was long-clicked.
         */
        private int selectedColumn;

        RowViewModel(HistoryAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void initView(ViewGroup parent) {
            cards = new LinearLayout(parent.getContext());
            cards.setOrientation(LinearLayout.HORIZONTAL);
            // Rows have a fixed height of 200 pixels and fill the list's width.
            cards.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
            setRootView(cards);
        }

        void bindRow(int row, List<VideoInfo> records) {
            this.row = row;
            this.records = records;
            // Holders are reused, so the cards of the previous row are removed before the new
            // records are added.
            cards.removeAllViews();
            for (int i = 0; records != null && i < records.size(); i++) {
                // Width 0 with weight 1 gives each card an equal share of the row; e.g. four
                // records get a quarter each.
                cards.addView(createCard(i, records.get(i)),
                        new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            }
        }

        private TextView createCard(final int column, VideoInfo record) {
            TextView card = new TextView(cards.getContext());
            card.setText(record.title);
            card.setGravity(Gravity.CENTER);
            card.setTextColor(Color.WHITE);
            card.setTextSize(20);
            card.setFocusable(true);
            card.setBackgroundColor(Color.rgb(58, 68, 80));
            card.setOnFocusChangeListener((v, hasFocus) -> {
                v.setBackgroundColor(hasFocus ? Color.rgb(255, 122, 26) : Color.rgb(58, 68, 80));
                if (hasFocus) {
                    // The column is stored before the listener is told, so getAction at that point
                    // returns this card's record.
                    selectedColumn = column;
                    // Null when the row is not a child of a support RecyclerView.
                    RecyclerView.ViewHolder holder = findHolder();
                    adapter.onCardSelected(holder, row, column);
                }
            });
            card.setOnClickListener(v -> {
                selectedColumn = column;
                // The click is passed on to the row's root view, so whatever click handling the
                // row has runs with the stored column.
                cards.performClick();
            });
            card.setOnLongClickListener(v -> {
                selectedColumn = column;
                // The row root's long-click result is returned, so the card's long click counts as
                // handled only when the row's does.
                return cards.performLongClick();
            });
            return card;
        }

        private RecyclerView.ViewHolder findHolder() {
            return cards.getParent() instanceof android.support.v7.widget.RecyclerView
                    ? ((android.support.v7.widget.RecyclerView) cards.getParent()).getChildViewHolder(cards) : null;
        }

        /** The selected record's action. */
        @Override
        public Action getAction() {
            // A rebind to a shorter row can leave the stored column out of range; e.g. column 3
            // with two records gives null.
            if (records == null || selectedColumn < 0 || selectedColumn >= records.size()) {
                return null;
            }
            return ChannelItemUtils.buildHistoryAction(records.get(selectedColumn));
        }
    }
}
