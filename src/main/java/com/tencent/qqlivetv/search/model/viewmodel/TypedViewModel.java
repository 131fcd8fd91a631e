/*
 * Wraps any view info object with a fixed view type as a list item. getData hands back that object
 * and getViewType the stored type, whatever the item info holds.
 */
package com.tencent.qqlivetv.search.model.viewmodel;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

/** An item shown from a view info of a given view type. */
public class TypedViewModel<T> extends SearchItem {
    private final T viewInfo;
    private final int viewType;

    public TypedViewModel(BaseUnitModel parent, T viewInfo, int viewType) {
        // With no item info, getReportInfo yields only a report info set later, else null.
        this(parent, viewInfo, viewType, null);
    }

    public TypedViewModel(BaseUnitModel parent, T viewInfo, int viewType, ItemInfo itemInfo) {
        super(parent, itemInfo);
        this.viewInfo = viewInfo;
        this.viewType = viewType;
    }

    @Override
    public T getData() {
        return viewInfo;
    }

    @Override
    public int getViewType() {
        return viewType;
    }
}
