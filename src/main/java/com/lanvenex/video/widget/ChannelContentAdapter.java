package com.lanvenex.video.widget;

import com.tencent.qqlivetv.widget.RecyclerView;

// Unfinished: the home channel's content adapter needs the home data sections and view model
// factory of the arch parts; its members are left to be written against them.
public abstract class ChannelContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
