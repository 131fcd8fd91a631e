/*
 * Holds the title and icon views of one settings button row in a RecyclerView and lets callers set
 * its text, icon and activated state.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.widget.RecyclerView;

public class ParentSettingsButtonViewHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;
    private final ImageView iconView;

    public ParentSettingsButtonViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title_view);
        iconView = itemView.findViewById(R.id.icon_view);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    /**
     * A null drawable hides the icon with GONE so it takes no space; a non-null one makes it
     * visible again, which matters when holders are reused.
     */
    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
        if (drawable == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the state on the whole row, so any state-based backgrounds of the row reflect it.
     */
    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }
}
