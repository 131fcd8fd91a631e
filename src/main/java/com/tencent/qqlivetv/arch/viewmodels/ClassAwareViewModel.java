/*
 * Adapts incoming GridInfo or ItemInfo objects to the data type a subclass declares through
 * getDataClass. It falls back to the parent's adapt when no type is declared or when the data is
 * neither kind. Binding a grid or an item also stores that object as raw data.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.JceRequester;

public abstract class ClassAwareViewModel<T> extends DataViewModel<T> {
    /**
     * 适应
     */
    @Override
    public <Data> T adapt(Data data) {
        // A null class, the default here, skips every conversion below. A non-null class requires
        // non-null data, since data.getClass() is called on it.
        Class<T> trTypeclass = getDataClass();
        if (trTypeclass != null) {// 明确声明了T，则优先采用T
            if (data.getClass().equals(trTypeclass)) { // 如果data类型就是T类型，直接返回
                return (T) data;
            }
            // A grid is reduced to its first item, so its item list must hold at least one entry.
            // When T is ItemInfo that item is returned as is; otherwise it is converted.
            if (data instanceof GridInfo) {
                GridInfo grid = (GridInfo) data;
                ItemInfo item = grid.items.get(0);
                adapt(item);
                if (ItemInfo.class.equals(trTypeclass))
                    return (T) item;
                else
                    return convert(item, trTypeclass);
            } else if (data instanceof ItemInfo) {
                ItemInfo item = (ItemInfo) data;
                return convert(item, trTypeclass);
            }
        }

        return super.adapt(data);
    }

    /**
     * 将ItemInfo转换成T定义的类型
     *
     * @param item           原始ItemInfo
     * @param trTypeclass 目标类型
     * @return 返回转换后构造的数据类型
     */
    protected T convert(ItemInfo item, Class<T> trTypeclass) {
        return JceRequester.convert(trTypeclass, item);
    }

    /**
     * @return 重载此方法，返回Data定义的类类型，自动将ItemInfo和GridInfo转换成Data对应的类型
     */
    protected Class<T> getDataClass() {
        return null;
    }

    /**
     * Whether the view model plays video in a small window of its own; none does unless it says so.
     */
    public boolean isSupportTinyPlay() {
        return false;
    }

    @Override
    public final void bindGrid(GridInfo grid) {
        super.bindGrid(grid);
        setRawData(grid);
    }

    @Override
    public final void setItemInfo(ItemInfo item) {
        super.setItemInfo(item);
        setRawData(item);
    }

}
