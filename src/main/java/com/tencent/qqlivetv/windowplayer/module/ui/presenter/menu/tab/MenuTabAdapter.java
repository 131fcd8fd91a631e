/*
 * Holds the tabs of the player menu and binds each one to a MenuTabViewHolder in list order. A
 * tab's title comes from its own title or, when it has none, from the player_menu_tabs string
 * array indexed by its id; the tab with id 1 also gets the definition marks appended. A row is
 * enabled only when both the adapter and its tab are enabled. Changing the selection redraws just
 * the old and the new row.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.ListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of the player menu in a row; the definition tab shows the marks of the definitions the
 * video has (UHD, IMAX, HDR, Dolby).
 */
public class MenuTabAdapter extends RecyclerView.Adapter<MenuTabViewHolder> implements ListFragment.ItemSource<MenuTab> {

    private final List<MenuTab> tabs = new ArrayList<>();
    private boolean enabled = true;
    private boolean hasUhd;
    private boolean hasImax;
    private boolean hasHdr;
    private boolean hasDolby;
    /**
     * Starts at -1, so no row shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    /**
     * Copies the given tabs into the adapter's own list, so later changes to the caller's list do
     * not show until this is called again; null leaves the menu with no tabs.
     */
    public void setTabs(List<MenuTab> newTabs) {
        tabs.clear();
        if (newTabs != null) {
            tabs.addAll(newTabs);
        }
        notifyDataSetChanged();
    }

    /**
     * Applies to every row at once and is combined with each tab's own enabled flag in
     * onBindViewHolder.
     */
    public void setItemsEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        notifyDataSetChanged();
    }

    /**
     * The mark setters do not notify, so a new mark shows only at the next bind, for example after
     * setTabs or setItemsEnabled.
     */
    public void setHasUhd(boolean uhd) {
        this.hasUhd = uhd;
    }

    public void setHasImax(boolean imax) {
        this.hasImax = imax;
    }

    public void setHasHdr(boolean hdr) {
        this.hasHdr = hdr;
    }

    public void setHasDolby(boolean dolby) {
        this.hasDolby = dolby;
    }

    /**
     * The selected position; -1 for none.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The selected position (-1 for none); its tab and the one selected before are shown again. */
    @Override
    public void setSelectedPosition(int position) {
        // Moving from 2 to 5 redraws rows 2 and 5; setting the same position again redraws
        // nothing. An out-of-range position is still stored but redraws no row.
        int old = selectedPosition;
        this.selectedPosition = position;
        if (old != position) {
            if (old >= 0 && old < tabs.size()) {
                notifyItemChanged(old);
            }
            if (position >= 0 && position < tabs.size()) {
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public MenuTab getItem(int position) {
        return position >= 0 && position < tabs.size() ? tabs.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    @Override
    public long getItemId(int position) {
        MenuTab tab = getItem(position);
        // Uses the tab id as a stable item id, or NO_ID when the position has no tab.
        return tab == null ? RecyclerView.NO_ID : tab.id;
    }

    @Override
    public MenuTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuTabViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(MenuTabViewHolder holder, int position) {
        MenuTab tab = getItem(position);
        String title = tab == null ? "" : tab.title;
        if (tab != null && title == null) {
            // A tab without its own title shows the name of its id.
            String[] names = holder.itemView.getResources().getStringArray(com.lanvenex.video.R.array.player_menu_tabs);
            title = tab.id >= 0 && tab.id < names.length ? names[tab.id] : "";
        }
        // With title "T", hasUhd and hasHdr set, the text is "T 4K HDR"; with an empty title the
        // leading space is trimmed away, giving "4K HDR".
        if (tab != null && tab.id == 1) {
            title = title + (hasUhd ? " 4K" : "") + (hasImax ? " IMAX" : "") + (hasHdr ? " HDR" : "") + (hasDolby ? " Dolby" : "");
        }
        if (holder.textButton != null) {
            holder.textButton.setText(title.trim());
        }
        // With setItemsEnabled(false) every row is disabled, whatever each tab says.
        holder.itemView.setEnabled(enabled && (tab == null || tab.isEnabled()));
        holder.itemView.setSelected(position == selectedPosition);
    }
}
