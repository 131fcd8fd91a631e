package com.tencent.qqlivetv.child.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvenex.video.activity.self.SettingButtonAdapter;
import com.lanvenex.video.activity.self.SettingGroup;
import com.tencent.qqlivetv.uikit.widget.TVCompatRelativeLayout;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a settings page, one a settings group: the group's name (child 0) and its buttons
 * in a row grid (child 1), with the group's selected button marked.
 */
public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.RowHolder> {

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final HorizontalGridView buttons;
        final SettingButtonAdapter buttonAdapter = new SettingButtonAdapter();

        RowHolder(TVCompatRelativeLayout row, TextView title, HorizontalGridView buttons) {
            super(row);
            this.title = title;
            this.buttons = buttons;
            buttons.setAdapter(buttonAdapter);
        }
    }

    private final List<SettingGroup> groups = new ArrayList<>();

    public void setData(ArrayList<SettingGroup> data) {
        groups.clear();
        if (data != null) {
            groups.addAll(data);
        }
        notifyDataSetChanged();
    }

    public SettingGroup getGroup(int position) {
        return position >= 0 && position < groups.size() ? groups.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TVCompatRelativeLayout row = new TVCompatRelativeLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setId(android.view.View.generateViewId());
        title.setTextColor(Color.argb(200, 255, 255, 255));
        title.setTextSize(22);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(title, titleParams);
        HorizontalGridView buttons = new HorizontalGridView(parent.getContext());
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
        row.addView(buttons, buttonParams);
        return new RowHolder(row, title, buttons);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        SettingGroup group = groups.get(position);
        holder.title.setText(group.name);
        holder.buttonAdapter.setItems(group.items, group.selectedIndex);
    }
}
