/*
 * Shows a list of videos as plain text cards, built in code rather than from a layout. The list is
 * replaced whole through setData. Each bind wires the card's click and focus events to the holder
 * listener. The focus listener also repaints the card's background.
 */
package com.tencent.qqlivetv.childrenblacklist.adapter;

import android.arch.lifecycle.LifecycleOwner;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.utils.adapter.ViewHolderListener;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The videos a parent keeps from the child, one card each with the video's title. Clicks and
 * focus of a card go to the holder listener.
 */
public class BlacklistAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
    /**
     * The adapter keeps its own copy, so later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<VideoInfo> videos = new ArrayList<>();
    private ViewHolderListener listener;
    private LifecycleOwner lifecycleOwner;

    /**
     * A null list clears the adapter; every call refreshes all cards.
     */
    public void setData(List<VideoInfo> data) {
        videos.clear();
        if (data != null) {
            videos.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Gives null instead of throwing for a position outside the list.
     */
    public VideoInfo getItem(int position) {
        return position >= 0 && position < videos.size() ? videos.get(position) : null;
    }

    public void setViewHolderListener(ViewHolderListener listener) {
        this.listener = listener;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(parent.getContext());
        // Each card fills the width and is 160 pixels tall.
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160));
        card.setGravity(Gravity.CENTER);
        card.setTextColor(Color.WHITE);
        card.setTextSize(20);
        // The card must be focusable, or it cannot take focus and the focus colouring and
        // callbacks would not run.
        card.setFocusable(true);
        card.setBackgroundColor(Color.rgb(58, 68, 80));
        return new HistoryViewHolder(card);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(videos.get(position).title);
        // The listener field is read at click time, so a listener set after binding still hears
        // the click; a null listener makes the click do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(holder);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focused card turns orange and goes back to the unfocused grey that
                // onCreateViewHolder set.
                v.setBackgroundColor(hasFocus ? Color.rgb(255, 122, 26) : Color.rgb(58, 68, 80));
                if (listener != null) {
                    listener.onFocusChange(holder, hasFocus);
                }
            }
        });
    }
}
