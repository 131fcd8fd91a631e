/*
 * Holds one title ItemInfo and a matching ItemViewModel, and adds that view model to a dispatch
 * that asks for SearchItem. setTitle rewrites only the title inside the item's encoded
 * TitleViewInfo bytes and then notifies that the data changed; setItemInfo must come first, or
 * setTitle does nothing.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.model.provider.convert.JceConverter;
import com.tencent.qqlivetv.search.model.viewmodel.ItemViewModel;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.Collection;

/** The title line of a charge block: one title item, whose text can change. */
public class ChargeTitleModel extends BaseUnitModel {
    /**
     * The item whose view data bytes setTitle decodes and rewrites in place.
     */
    private ItemInfo itemInfo;
    private ItemViewModel item;

    public ChargeTitleModel(String name) {
        super(name);
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        // Builds a new view model for each item set; null clears both fields.
        this.item = itemInfo == null ? null : new ItemViewModel(this, itemInfo);
    }

    /** Shows another title; a null title shows an empty one. */
    public void setTitle(String title) {
        // Without an item or its view there is nothing to rewrite, and no change is notified.
        if (itemInfo == null || itemInfo.view == null) {
            return;
        }
        JceConverter<TitleViewInfo> converter = new JceConverter<>(TitleViewInfo.class);
        // Decodes the current view data, so that fields other than the title survive. Missing
        // bytes, or a failed decode that returns null, start from a new TitleViewInfo.
        TitleViewInfo viewInfo = itemInfo.view.viewData == null ? null : converter.decode(itemInfo.view.viewData);
        if (viewInfo == null) {
            viewInfo = new TitleViewInfo();
        }
        viewInfo.title = title != null ? title : "";
        // Writes the bytes back into the same ItemInfo, which the ItemViewModel from setItemInfo
        // was built with.
        itemInfo.view.viewData = converter.toBytes(viewInfo);
        notifyDataChanged();
    }

    @Override
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        // What the base model dispatches comes first; the title item is added after it.
        super.dispatch(result, elementType);
        // The title item is added only when exactly SearchItem.class is asked for, not for its
        // supertypes.
        if (item != null && elementType == SearchItem.class) {
            result.add(elementType.cast(item));
        }
    }
}
