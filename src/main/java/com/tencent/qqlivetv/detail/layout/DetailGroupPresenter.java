package com.tencent.qqlivetv.detail.layout;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.tencent.qqlivetv.detail.datamodel.DetailHelper;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.Collection;

/**
 * A group of a detail list: its title is its head item, shown by the line of getDetailPage above
 * the group's content; an item of the group that the list reports (bindAdapterData) becomes the
 * current item and is bound with bindItemInfo.
 */
public abstract class DetailGroupPresenter extends DetailNode {
    private DetailGroupInfo groupInfo;
    private ItemInfo headItem;
    private ItemInfo currentItem;

    protected DetailGroupPresenter(String name) {
        super(name);
    }

    /** The head line of the group, or null when it has none. */
    public DetailItemModel getDetailPage() {
        return null;
    }

    /** Shows the group; immediate drops the current item, so that the group starts from its head. */
    public void bindGroupInfo(DetailGroupInfo info, boolean immediate) {
        groupInfo = info;
        headItem = info == null || TextUtils.isEmpty(info.title) ? null : DetailHelper.createTitleItem(info.title);
        if (immediate) {
            currentItem = null;
        }
    }

    public DetailGroupInfo getGroupInfo() {
        return groupInfo;
    }

    protected ItemInfo getHeadItem() {
        return headItem;
    }

    protected ItemInfo getCurrentItem() {
        return currentItem;
    }

    protected abstract void bindItemInfo(ItemInfo item);

    /** The list reported an event (what, at position of count) on an item of the model in this group. */
    public void bindAdapterData(BaseUnitModel model, int what, int position, int count, SearchItem item) {
        if (item != null && item.getItemInfo() != null) {
            currentItem = item.getItemInfo();
            bindItemInfo(currentItem);
        }
    }

    @Override
    public void onDataNotified(int what, int arg1, int arg2, SearchItem data) {
        super.onDataNotified(what, arg1, arg2, data);
        BaseUnitModel model = data == null ? null : data.getParent();
        for (BaseUnitModel unit = model; unit != null; unit = unit.getParent()) {
            if (unit == this) {
                bindAdapterData(model, what, arg1, arg2, data);
                break;
            }
        }
    }

    @Override
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        collectItems(result, elementType);
    }

    /** The head line first, then this group and its children as units. */
    @Override
    public <T> void collectItems(Collection<T> result, Class<T> elementType) {
        DetailItemModel page = getDetailPage();
        if (page != null && elementType.isInstance(page)) {
            result.add(elementType.cast(page));
        }
        super.dispatch(result, elementType);
    }
}
