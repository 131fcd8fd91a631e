package com.tencent.qqlivetv.arch.viewmodels;

import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.arch.JceRequester;

/**
 * 在Item基础上，支持转换T类型
 *
 */
public abstract class TypedItemViewModel<T> extends StyleViewModel<T> {
    /**
     * 适应
     */
    @Override
    public <Data> T adapt(Data data) {
        // When getTypedClass() returns null, no conversion is done and the superclass adapt
        // handles the data. A non-null class requires non-null data, because data.getClass() is
        // called.
        Class<T> typedClass = getTypedClass();
        if (typedClass != null) {// 明确声明了T，则优先采用T
            if (data.getClass().equals(typedClass)) { // 如果data类型就是T类型，直接返回
                return (T) data;
            }
            if (data instanceof GridInfo) {
                GridInfo grid = (GridInfo) data;
                // Only the first item of the grid is used; a grid with no items fails here.
                ItemInfo item = grid.items.get(0);
                bindItemInfo(item);
                if (ItemInfo.class.equals(typedClass))
                    return (T) item;
                else
                    return convert(item, typedClass);
            } else if (data instanceof ItemInfo) {
                ItemInfo item = (ItemInfo) data;
                bindItemInfo(item);
                return convert(item, typedClass);
            }
        }

        return super.adapt(data);
    }

    /**
     * 将ItemInfo转换成T定义的类型
     *
     * @param item           原始ItemInfo
     * @param typedClass 目标类型
     * @return 返回转换后构造的数据类型
     */
    protected T convert(ItemInfo item, Class<T> typedClass) {
        return JceRequester.convert(typedClass, item);
    }

    /**
     * T类型的类
     */
    protected Class<T> getTypedClass() {
        return getDataClass();
    }

    @Override
    public final void bindGrid(GridInfo grid) {
        super.bindGrid(grid);
        // Final, so the raw grid and item are always recorded after the superclass bind.
        setRawData(grid);
    }

    @Override
    public final void setItemInfo(ItemInfo item) {
        super.setItemInfo(item);
        setRawData(item);
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        // After the superclass stores the data, it is pushed to updateViewData.
        updateViewData(data);
    }

    @Override
    protected boolean accept(T data) {
        // Always reports acceptance, whatever the superclass returns.
        super.accept(data);
        return true;
    }
}
