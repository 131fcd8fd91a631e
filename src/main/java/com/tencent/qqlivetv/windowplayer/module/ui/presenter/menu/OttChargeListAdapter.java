package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.view.ViewGroup;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.DefaultAdapter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.SimpleTextItemViewHolder;

/**
 * The pay items of the menu's charge page; a click on one posts "ott_charge_item_click" with the
 * item on the player's bus.
 */
public class OttChargeListAdapter extends DefaultAdapter<ItemInfo, SimpleTextItemViewHolder> {

    private EventBus playerEventBus;

    public OttChargeListAdapter(EventBus eventBus) {
        this.playerEventBus = eventBus;
    }

    public void setPlayerEventBus(EventBus eventBus) {
        this.playerEventBus = eventBus;
    }

    /**
     * Clears the selection, so no item starts selected.
     */
    public void reset() {
        setSelection(-1);
    }

    @Override
    public SimpleTextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return SimpleTextItemViewHolder.create(parent);
    }

    @Override
    protected void onBindItem(SimpleTextItemViewHolder holder, ItemInfo item, int position) {
        holder.component.setText(item == null ? "" : item.extraInfo);
        holder.itemView.setOnClickListener(v -> ParamHelper.sendEvent(playerEventBus, "ott_charge_item_click", item));
    }
}
