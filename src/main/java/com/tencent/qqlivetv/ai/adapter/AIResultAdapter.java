/*
 * Turns a list of result rows into views built in code: type 2 becomes a name label, type 3 a 320
 * by 320 picture, and any other type a horizontal row of focusable star buttons. setData replaces
 * the whole list and redraws it. getItemViewType passes each row's type to onCreateViewHolder, and
 * onBindViewHolder fills the view by that same type. Focusing a star button highlights it and
 * tells the listener from setOnStarChangedListener which star it is.
 */
package com.tencent.qqlivetv.ai.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qqlivetv.ai.listener.OnStarChangedListener;
import com.tencent.qqlivetv.ai.model.AIRecognizeStarModel;
import com.tencent.qqlivetv.ai.model.ResultItem;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a recognition result: a row of star buttons (types 1 and 4; focusing one selects
 * that star), the selected star's name (type 2) and its picture (type 3).
 */
public class AIResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final List<ResultItem> items = new ArrayList<>();
    /**
     * May stay null, and focus changes then only change the highlight.
     */
    private OnStarChangedListener starChangedListener;

    public AIResultAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<ResultItem> data) {
        // The rows are copied into the adapter's own list, so later changes to the passed list do
        // not show, and null leaves the list empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnStarChangedListener(OnStarChangedListener listener) {
        this.starChangedListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2) {
            TextView name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(28);
            view = name;
        } else if (viewType == 3) {
            ImageView picture = new ImageView(context);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Params are set here so the check below does not replace the fixed 320 by 320 size
            // with wrap-content.
            picture.setLayoutParams(new RecyclerView.LayoutParams(320, 320));
            view = picture;
        } else {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            view = row;
        }
        // By this point only the picture has params, so name labels and star rows get
        // wrap-content.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // An empty anonymous subclass is enough, since the holder needs nothing beyond itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ResultItem item = items.get(position);
        // The casts below hold because each holder was created for this same type value.
        if (item.type == 2) {
            ((TextView) holder.itemView).setText(item.star == null ? "" : item.star.name);
        } else if (item.type == 3) {
            ImageView picture = (ImageView) holder.itemView;
            if (item.star != null && item.star.picUrl != null) {
                Glide.with(context).load(item.star.picUrl).into(picture);
            } else {
                // Clearing the drawable keeps a recycled view from showing the previous star's
                // picture.
                picture.setImageDrawable(null);
            }
        } else {
            bindStarRow((LinearLayout) holder.itemView, item.starList);
        }
    }

    private void bindStarRow(LinearLayout row, List<AIRecognizeStarModel> stars) {
        // Buttons are rebuilt on every bind, so a recycled row never keeps stars from an earlier
        // row, and a null list leaves the row empty.
        row.removeAllViews();
        if (stars == null) {
            return;
        }
        for (final AIRecognizeStarModel star : stars) {
            TextView button = new TextView(context);
            button.setText(star.name);
            button.setTextColor(Color.WHITE);
            button.setTextSize(22);
            button.setGravity(Gravity.CENTER);
            button.setPadding(24, 12, 24, 12);
            button.setFocusable(true);
            button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Orange marks the focused star, and losing focus turns it back to transparent
                    // without notifying the listener.
                    v.setBackgroundColor(hasFocus ? Color.rgb(255, 122, 26) : Color.TRANSPARENT);
                    if (hasFocus && starChangedListener != null) {
                        starChangedListener.onStarChanged(star);
                    }
                }
            });
            row.addView(button);
        }
    }
}
