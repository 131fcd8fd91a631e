/*
 * Holds the views of one menu tab item, inflated from menu_tab_item and made focusable so focus
 * can move between tabs.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.model.imageslide.RestoreNetWorkImageView;
import com.tencent.qqlivetv.widget.NinePatchTextButton;
import com.tencent.qqlivetv.widget.RecyclerView;

public class MenuTabViewHolder extends RecyclerView.ViewHolder {

    private static View inflateItemView(ViewGroup parent) {
        final Context context = parent.getContext();
        // The parent supplies layout params but the view is not attached, because the RecyclerView
        // attaches holder views itself.
        return LayoutInflater.from(context).inflate(R.layout.menu_tab_item, parent, false);
    }

    public final NinePatchTextButton textButton;
    public final RestoreNetWorkImageView imageView;
    public final View divider;

    public MenuTabViewHolder(ViewGroup parent) {
        super(inflateItemView(parent));

        // 可获得焦点
        this.itemView.setFocusable(true);
        this.itemView.setFocusableInTouchMode(true);
        // The casts require these ids in menu_tab_item to have these view types, otherwise
        // construction throws ClassCastException.
        textButton = (NinePatchTextButton) itemView.findViewById(R.id.menu_tab_text);
        divider = itemView.findViewById(R.id.menu_tab_divider);
        imageView = (RestoreNetWorkImageView) itemView.findViewById(R.id.menu_tab_image);
    }
}
