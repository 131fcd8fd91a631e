package com.lanvenex.msg.lib.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvenex.msg.lib.AppResources;
import com.lanvenex.msg.lib.db.MsgRecord;
import com.tencent.qqlivetv.utils.adapter.ItemEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the message list: one focusable row per message showing its text, unread ones in
 * bold. Clicks and focus changes go to the item event listener; the focused row is remembered
 * after the listener heard of it (it compares it with the row before).
 */
public class MsgListAdapter extends RecyclerView.Adapter<MsgListAdapter.Holder> {
    private final List<MsgRecord> data = new ArrayList<>();
    private ItemEventListener listener;
    private int focusedPosition = -1;
    private String dataKey = "";

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView, TextView text) {
            super(itemView);
            this.text = text;
        }
    }

    /** A newly attached screen starts with no row focused. */
    public void attach(Activity owner) {
        focusedPosition = -1;
    }

    /**
     * The same rows again (by row id, in the same order) are rebound in place, so the focused row
     * keeps its view and the focus; other rows replace the list.
     */
    public void setData(List<MsgRecord> list) {
        boolean sameRows = list != null && list.size() == data.size();
        for (int i = 0; sameRows && i < data.size(); i++) {
            sameRows = data.get(i).rowId == list.get(i).rowId;
        }
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        if (sameRows) {
            notifyItemRangeChanged(0, data.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void setDataKey(String key) {
        dataKey = key;
    }

    public Object getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setItemEventListener(ItemEventListener l) {
        listener = l;
    }

    public void setItemListener(ItemEventListener l) {
        listener = l;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int position) {
        focusedPosition = position;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout row = (FrameLayout) LayoutInflater.from(parent.getContext())
                .inflate(AppResources.LayoutRes.view_vertical_msg_item_draw, parent, false);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setFocusable(true);
        TextView text = new TextView(parent.getContext());
        row.addView(text);
        final Holder holder = new Holder(row, text);
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(holder);
            }
        });
        row.setOnFocusChangeListener((v, hasFocus) -> {
            if (listener != null) {
                listener.onItemFocusChange(holder, hasFocus);
            }
            if (hasFocus) {
                focusedPosition = holder.getAdapterPosition();
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MsgRecord record = data.get(position);
        holder.text.setText(record.content);
        holder.text.getPaint().setFakeBoldText(record.readStatus == 0);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
