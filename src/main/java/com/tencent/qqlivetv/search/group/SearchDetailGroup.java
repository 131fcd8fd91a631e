package com.tencent.qqlivetv.search.group;

import com.lanvenex.video.widget.component.model.ComponentItem;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A detail list unit (see search.model.SearchDetailGroup) that gives its items and rows under the
 * detail layout's names.
 */
public interface SearchDetailGroup extends com.tencent.qqlivetv.search.model.SearchDetailGroup {
    List<SearchItem> getSearchItems();

    List<ComponentItem> getSearchViews();

    @Override
    default List<SearchItem> getViewModels() {
        return getSearchItems();
    }

    @Override
    default List<com.lanvenex.video.widget.component.layout.ComponentItem> getComponentModels() {
        return new ArrayList<>(getSearchViews());
    }
}
