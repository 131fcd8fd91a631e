/*
 * Lazily builds one scrollable action-list model whose entries alternate component items and
 * separators, plus title, head info and sub info. The setters cache values in fields. A change to
 * items, title or head drops the built model so getDetailPage rebuilds it from the fields. Sub
 * info and selection are instead pushed into an existing model. Selection indices are doubled
 * because item i sits at slot 2i, with separators in the odd slots.
 */
package com.tencent.qqlivetv.detail.layout;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.unit.item.DetailActionItemModel;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentItem;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;
import com.tencent.qqlivetv.search.utils.item.SearchHolderItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class DetailListGroup extends DetailListBase {

    /**
     * Null means the model must be rebuilt from the cached fields on the next getDetailPage.
     */
    private DetailActionItemModel groupList = null;
    private List<DetailComponentItem> groupItems = null;
    private ItemInfo headInfo = null;
    private String groupTitle = null;
    private ItemInfo subInfo = null;
    /**
     * Stored already doubled into list-slot terms; -1 until a selection arrives.
     */
    private int selectedIndex = -1;

    public DetailListGroup(String name) {
        super(name);
    }

    @Override
    public final void applyOffset(int offset) {
        super.applyOffset(offset);
        // Converts a list slot back to an item index by halving. Slot 5, a separator, gives item
        // 2, the item before it.
        selectGroup(offset >> 1);
    }

    @Override
    public final void bindDetailPage(BaseUnitModel list, int items) {
        super.bindDetailPage(list, items);
        refresh();
    }

    @Override
    public final DetailItemModel getDetailPage() {
        // A hidden group yields null, and collectItems then adds nothing for it.
        if (isHidden()) {
            return null;
        }
        ensureDetailList();
        return groupList;
    }

    private void ensureDetailList() {
        if (groupList == null) {
            // Fixed styling applied once per build; the model lives until a setter clears
            // groupList.
            groupList = new DetailActionItemModel(this);
            groupList.setVisible(true);

            groupList.positionType = 4;
            groupList.horizontalSpacing = 24;
            groupList.verticalSpacing = 0;
            groupList.paddingLeft = 90;
            groupList.paddingRight = 90;

            groupList.scrollEnabled = true;
            groupList.focusEnabled = true;
            groupList.selectEnabled = true;

            groupList.setItemList(groupItems);
            groupList.setHeadInfo(headInfo);
            groupList.setTitle(groupTitle);
            groupList.setSubInfo(subInfo);
            // Restores the selection saved while no model existed.
            groupList.selection.set(selectedIndex);
        }
    }

    @Override
    public final <T> void collectItems(Collection<T> holder, Class<T> target) {
        if (DetailItemModel.class.isAssignableFrom(target)) {
            DetailItemModel detailPage = getDetailPage();
            // isInstance is false for null, so a hidden group adds no entry here.
            if (target.isInstance(detailPage)) {
                holder.add((T) detailPage);
            }
            // Child models are collected after the list. The first model following the list is
            // then given positionType 3, but only when a child exists and the list was built.
            BaseUnitModel item = getChildModel();
            if (item != null) {
                item.collectItems(holder, target);
                boolean head = false;
                if (detailPage != null) {
                    for (T model : holder) {
                        if (head) {
                            DetailItemModel next = (DetailItemModel) model;
                            next.positionType = 3;
                            break;
                        }
                        if (model == detailPage) {
                            head = true;
                        }
                    }
                }
            }
        } else {
            super.collectItems(holder, target);
        }
    }

    @Override
    protected void updateSelectedIndex(int index, BaseUnitModel fromView) {
        super.updateSelectedIndex(index, fromView);
        // 当前分组之前的行数
        int next = index << 1;
        // For example, index 3 becomes slot 6, skipping the three separators before it.
        this.selectedIndex = next;
        if (this.groupList != null) {
            this.groupList.selection.set(next);
        }
    }

    @Override
    protected void setSubInfo(ItemInfo info) {
        this.subInfo = info;
        if (this.groupList != null) {
            // Sub info is set on the live model without a rebuild. A notify is sent only when no
            // model exists yet.
            this.groupList.setSubInfo(info);
        } else {
            notifyDataChanged();
        }
    }

    @Override
    protected void setItems(List<ItemInfo> items, boolean showMore) {
        // Any new item list invalidates the built model.
        groupList = null;
        // Capacity of twice the count covers every item plus its separator.
        List<DetailComponentItem> dataList = new ArrayList<>(items.size() << 1);
        for (int i = 0; i < items.size(); ++i) {
            ItemInfo itemInfo = items.get(i);
            // A separator goes before every item but the first, and showMore adds one at the end.
            // Three items with showMore give item, sep, item, sep, item, sep: six entries.
            if (i != 0) {
                dataList.add(createSeparatorItem());
            }
            dataList.add(DetailComponentFactory.create(itemInfo));
        }
        if (showMore) {
            dataList.add(createSeparatorItem());
        }
        this.groupItems = dataList;
        notifyDataChanged();
    }

    @Override
    protected void setTitle(String title) {
        // TextUtils.equals treats two nulls as equal, so an unchanged title keeps the current
        // model.
        if (!TextUtils.equals(title, groupTitle)) {
            groupList = null;
            groupTitle = title;
            notifyDataChanged();
        }
    }

    @Override
    protected void setHeadInfo(ItemInfo homePage) {
        // Compares references, so a different object with the same content still forces a rebuild.
        if (headInfo != homePage) {
            groupList = null;
            headInfo = homePage;
            notifyDataChanged();
        }
    }

    private DetailComponentItem createSeparatorItem() {
        // Each separator is a SearchHolderItem built from the group's head item.
        return new SearchHolderItem(getHeadItem());
    }
}
