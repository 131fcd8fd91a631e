/*
 * Binds one item for a group: after the superclass binds the group info, the current item goes to
 * bindSingleItem, or the head item when there is none, and later item updates go the same way.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;

/** A group that shows one item: its current item, else its head. */
public abstract class DetailSingleBase extends DetailGroupPresenter {
    protected DetailSingleBase(String name) {
        super(name);
    }

    protected abstract void bindSingleItem(ItemInfo item);

    @Override
    public void bindGroupInfo(DetailGroupInfo info, boolean immediate) {
        super.bindGroupInfo(info, immediate);
        // When both the current item and the head are null, nothing is bound.
        ItemInfo item = getCurrentItem() != null ? getCurrentItem() : getHeadItem();
        if (item != null) {
            bindSingleItem(item);
        }
    }

    @Override
    protected void bindItemInfo(ItemInfo item) {
        bindSingleItem(item);
    }
}
