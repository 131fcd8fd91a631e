/*
 * Adapts a section data provider to a RecyclerView of plain text rows: the provider's section
 * count gives the row count, each bind reads one section's group title, and a click reports the
 * row's current position. The notify methods let whoever owns the provider forward its changes,
 * given as section indexes, which here are the same as adapter positions. The listener can be set
 * or replaced at any time, since clicks read it only when they happen.
 */
package com.lanvenex.video.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.data.jce.tvVideoSuper.GroupInfo;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataSource;
import com.tencent.qqlivetv.arch.home.dataserver.SectionDataProvider;
import com.tencent.qqlivetv.arch.home.layout.SectionLayoutCache;
import com.tencent.qqlivetv.arch.home.section.SectionAdapter;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;
import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.RecyclerView;

/**
 * The content of a home channel: one row for each section of its data provider, which shows the
 * section's title; a click on a row goes to the item click listener with the row's position.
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
        // A null provider gives zero rows, so onBindViewHolder, which reads the provider without a
        // check, is never reached in that case.
        return dataProvider == null ? 0 : dataProvider.getSectionCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code with no layout file; making them focusable lets the remote's
        // focus land on a row so its click listener can fire.
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(28);
        view.setTextColor(0xFFFFFFFF);
        view.setFocusable(true);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HomeDataSource.SectionInfo section = dataProvider.getSection(position);
        // A missing section or group binds empty text, so a recycled row never keeps the title of
        // the section it showed before.
        GroupInfo group = section == null ? null : section.groupInfo;
        ((TextView) holder.itemView).setText(group == null ? "" : group.title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not taken from the bind, because
                // inserts or removes after binding shift rows; NO_POSITION means the row is being
                // removed, so the click is dropped.
                int row = holder.getAdapterPosition();
                if (itemClickListener != null && row != RecyclerView.NO_POSITION) {
                    // The row goes to the listener with 0 as its third argument.
                    itemClickListener.onItemClick(holder, row, 0);
                }
            }
        });
    }

    public void notifyDataChanged() {
        // Redraws every row; use the narrower methods below when the changed section indexes are
        // known.
        notifyDataSetChanged();
    }

    public void notifySectionsInserted(int startIndex, int count) {
        // For example, two sections added at index 3 become rows 3 and 4, and the rows that were
        // at 3 and after move down by two.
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
