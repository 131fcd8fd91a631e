package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.tencent.qqlivetv.detail.datamodel.DetailHelper;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * The groups of a detail list as tabs: one title item per group in the list line, and under it the
 * unit of the selected group (the first at the start). The subclass shows the line through the
 * set* hooks, which refresh feeds.
 */
public abstract class DetailListBase extends DetailNode {
    private List<DetailGroupInfo> groupInfos = Collections.emptyList();
    private BaseUnitModel childModel;
    private int selectedIndex = -1;

    protected DetailListBase(String name) {
        super(name);
    }

    public void setGroupInfos(List<DetailGroupInfo> infos) {
        groupInfos = infos == null ? Collections.emptyList() : new ArrayList<>(infos);
        selectedIndex = -1;
        if (groupInfos.isEmpty()) {
            bindDetailPage(null, -1);
            refresh();
        } else {
            selectGroup(0);
        }
    }

    /** The list line's focus moved to the position (the subclass maps it to a group). */
    public void applyOffset(int offset) {
    }

    /** Shows the group at the index under the list line. */
    public void selectGroup(int index) {
        if (index < 0 || index >= groupInfos.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        String name = modelId + "_" + index;
        DetailGroupPresenter group = groupInfos.size() == 1 ? new DetailSingleGroup(name) : new DetailGroupDetail(name);
        group.bindGroupInfo(groupInfos.get(index), true);
        updateSelectedIndex(index, group);
        bindDetailPage(group, index);
    }

    /** Puts the unit of the group at the index under the list line, in place of the one before. */
    public void bindDetailPage(BaseUnitModel model, int index) {
        if (childModel != null) {
            detachChild(childModel);
        }
        childModel = model;
        if (model != null) {
            attachChild(model);
        }
    }

    protected void updateSelectedIndex(int index, BaseUnitModel fromView) {
    }

    /** Feeds the list line again: the groups' titles, the selected one's head and title. */
    protected void refresh() {
        List<ItemInfo> items = new ArrayList<>(groupInfos.size());
        for (DetailGroupInfo info : groupInfos) {
            items.add(DetailHelper.createTitleItem(info == null ? null : info.title));
        }
        DetailGroupInfo selected = getSelectedGroupInfo();
        setHeadInfo(getHeadItem());
        setTitle(selected == null ? null : selected.title);
        setSubInfo(null);
        setItems(items, false);
        notifyDataChanged();
    }

    public DetailItemModel getDetailPage() {
        return null;
    }

    public boolean isHidden() {
        return groupInfos.isEmpty();
    }

    public BaseUnitModel getChildModel() {
        return childModel;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private DetailGroupInfo getSelectedGroupInfo() {
        return selectedIndex < 0 || selectedIndex >= groupInfos.size() ? null : groupInfos.get(selectedIndex);
    }

    /** The title item of the selected group, or null. */
    protected ItemInfo getHeadItem() {
        DetailGroupInfo selected = getSelectedGroupInfo();
        return selected == null ? null : DetailHelper.createTitleItem(selected.title);
    }

    protected abstract void setSubInfo(ItemInfo info);

    protected abstract void setItems(List<ItemInfo> items, boolean showMore);

    protected abstract void setTitle(String title);

    protected abstract void setHeadInfo(ItemInfo headInfo);

    @Override
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        collectItems(result, elementType);
    }

    @Override
    public <T> void collectItems(Collection<T> result, Class<T> elementType) {
        super.dispatch(result, elementType);
    }
}
