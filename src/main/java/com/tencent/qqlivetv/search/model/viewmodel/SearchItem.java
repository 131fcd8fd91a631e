package com.tencent.qqlivetv.search.model.viewmodel;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

import java.util.HashMap;
import java.util.Map;

/**
 * An item of a detail or search list: the unit it belongs to, its data, its place in the list,
 * the item info it was made from, extra data for its view and its report info.
 */
public abstract class SearchItem {
    private final BaseUnitModel parent;
    private final ItemInfo itemInfo;
    private final Map<String, Object> extraData = new HashMap<>();
    private ReportInfo reportInfo;
    private int position = -1;

    protected SearchItem(BaseUnitModel parent, ItemInfo itemInfo) {
        this.parent = parent;
        this.itemInfo = itemInfo;
    }

    public BaseUnitModel getParent() {
        return parent;
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    /** The data that the item's view shows. */
    public abstract Object getData();

    /** The type of view that shows the item. */
    public abstract int getViewType();

    public void setExtraData(String key, Object value) {
        extraData.put(key, value);
    }

    public Object getExtraData(String key) {
        return extraData.get(key);
    }

    public ReportInfo getReportInfo() {
        return reportInfo != null ? reportInfo : itemInfo == null ? null : itemInfo.reportInfo;
    }

    public void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
