/*
 * Presents a detail group to search as rows. Unless the group is collapsed, it exposes one styled
 * component row and one ItemViewModel for the head item. Collapsed or headless groups expose empty
 * lists. bindGroupInfo rebuilds both lists together so they stay the same length. While collapsed,
 * collectItems hides the group from collections of SearchDetailGroup.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.lanvenex.video.widget.component.model.ComponentItem;
import com.lanvenex.video.widget.component.model.ComponentRow;
import com.tencent.qqlivetv.detail.unit.DetailHelper;
import com.tencent.qqlivetv.search.group.SearchDetailGroup;
import com.tencent.qqlivetv.search.model.viewmodel.ItemViewModel;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class SearchGroupDetail extends DetailGroupPresenter implements SearchDetailGroup {

    /**
     * Both lists start empty and are only ever replaced as a pair in bindGroupInfo.
     */
    private List<SearchItem> searchItems = Collections.emptyList();
    private List<ComponentItem> searchViews = Collections.emptyList();
    private boolean searchEnabled = false;

    SearchGroupDetail(String name) {
        super(name);
    }

    @Override
    public void bindGroupInfo(DetailGroupInfo header, boolean immediate) {
        super.bindGroupInfo(header, immediate);
        // header is dereferenced here, so a null header throws after the super call.
        searchEnabled = header.collapsed;
        List<SearchItem> items = Collections.emptyList();
        List<ComponentItem> views = Collections.emptyList();
        if (!searchEnabled) {
            ItemInfo head = getHeadItem();
            if (head != null) {
                // A single row styled by DetailHelper pairs with the single item below.
                ComponentRow next = new ComponentRow(false, 1, Collections.<ComponentItem>emptyList(), 0, 0, -2, -2);
                DetailHelper.applyRowStyle(next);
                views = Collections.<ComponentItem>singletonList(next);
                items = Collections.<SearchItem>singletonList(new ItemViewModel(this, head));
            }
        }
        searchItems = items;
        searchViews = views;
        notifyDataChanged();
    }

    @Override
    public List<SearchItem> getSearchItems() {
        return searchItems;
    }

    @Override
    public List<ComponentItem> getSearchViews() {
        return searchViews;
    }

    @Override
    public <T> void collectItems(Collection<T> holder, Class<T> target) {
        // When collapsed, nothing is added if the target is SearchDetailGroup or one of its
        // supertypes. Other targets still go to super.
        if (searchEnabled) {
            if (SearchDetailGroup.class.isAssignableFrom(target)) {
                return;
            }
        }
        super.collectItems(holder, target);
    }


    /**
     * Ignores the current item: the exposed row depends only on the head item.
     */
    @Override
    protected void bindItemInfo(ItemInfo v) {

    }

}
