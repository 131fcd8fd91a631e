/*
 * Each row of this list stands for one section of dataProvider, by position. onCreateViewHolder
 * builds a row in code, with a title and a horizontal grid driven by its own ChannelItemAdapter,
 * and onBindViewHolder swaps that adapter's card list for the section's. The notify methods
 * translate section changes into item notifications, so callers change the provider first and then
 * call the matching one. Card clicks are mapped back to the card and its row's current position
 * inside SectionHolder.
 */
package com.lanvenex.video.widget;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataSource;
import com.tencent.qqlivetv.arch.home.dataserver.SectionDataProvider;
import com.tencent.qqlivetv.arch.home.layout.SectionLayoutCache;
import com.tencent.qqlivetv.arch.home.section.SectionAdapter;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;
import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

import java.util.ArrayList;

/**
 * The content of a home channel: one row for each section of its data provider, which shows the
 * section's title over a row of its items' cards; a click on a card goes to the item click
 * listener with the card, its row's position and its own.
 */
public class ChannelContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final TVLifecycleOwner owner;
    private final SectionLayoutCache layoutCache;
    private final SectionDataProvider dataProvider;
    private final String channelId;
    private final ModelRecycledPool recycledPool;
    private final int channelIndex;
    private SectionAdapter.OnItemClickListener itemClickListener;

    public ChannelContentAdapter(TVLifecycleOwner owner, SectionLayoutCache layoutCache, SectionDataProvider dataProvider,
            String channelId, ModelRecycledPool recycledPool, int channelIndex) {
        this.owner = owner;
        this.layoutCache = layoutCache;
        this.dataProvider = dataProvider;
        this.channelId = channelId;
        this.recycledPool = recycledPool;
        this.channelIndex = channelIndex;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getChannelIndex() {
        return channelIndex;
    }

    public void setOnItemClickListener(SectionAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A null provider gives an empty list rather than an error.
        return dataProvider == null ? 0 : dataProvider.getSectionCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row stacks the title above the card grid; its width fills the parent and its height
        // wraps the content.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        // setTextSize takes scaled pixels here. The colour is opaque white.
        title.setTextSize(28);
        title.setTextColor(0xFFFFFFFF);
        row.addView(title);
        HorizontalGridView cards = new HorizontalGridView(parent.getContext());
        row.addView(cards, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionHolder(row, title, cards);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionHolder row = (SectionHolder) holder;
        // A missing section or group shows an empty title and no cards, instead of keeping the
        // previous binding's content.
        HomeDataSource.SectionInfo section = dataProvider.getSection(position);
        GroupInfo group = section == null ? null : section.groupInfo;
        row.title.setText(group == null ? "" : group.title);
        // The section's list is assigned, not copied. The full notify is needed because the old
        // and new lists are unrelated.
        row.cardAdapter.items = section == null ? new ArrayList<>() : section.items;
        row.cardAdapter.notifyDataSetChanged();
    }

    /** A section's row: its title and its cards. */
    private class SectionHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ChannelItemAdapter cardAdapter;

        SectionHolder(LinearLayout row, TextView title, final HorizontalGridView cards) {
            super(row);
            this.title = title;
            // The owner becomes the cards' lifecycle only when it is a ComponentBinder; otherwise
            // null is passed.
            cardAdapter = new ChannelItemAdapter(owner instanceof ComponentBinder ? (ComponentBinder) owner : null);
            cards.setAdapter(cardAdapter);
            cardAdapter.setClickListener(view -> {
                // The clicked view is resolved within this row's grid, so a view from another row
                // gives null and the click is ignored.
                HistoryViewHolder card = ChannelItemAdapter.findCard(cards, view);
                // The row position is read at click time, so a row that moved since binding
                // reports where it is now. NO_POSITION, during a pending update, drops the click.
                int rowPosition = getAdapterPosition();
                if (card != null && itemClickListener != null && rowPosition != RecyclerView.NO_POSITION) {
                    // The third argument is the card's position inside its row, not within the
                    // whole list.
                    itemClickListener.onItemClick(card, rowPosition, card.getAdapterPosition());
                }
            });
        }
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    /**
     * Indexes are section indexes, which equal row positions because each section has exactly one
     * row.
     */
    public void notifySectionsInserted(int startIndex, int count) {
        notifyItemRangeInserted(startIndex, count);
    }

    public void notifySectionsRemoved(int startIndex, int count) {
        notifyItemRangeRemoved(startIndex, count);
    }

    public void notifySectionMoved(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    public void notifySectionsChanged(int startIndex, int count) {
        notifyItemRangeChanged(startIndex, count);
    }
}
