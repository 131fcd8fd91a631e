package com.tencent.qqlivetv.search.detail;

import com.lanvenex.video.widget.component.model.ComponentItem;
import com.tencent.qqlivetv.search.detail.unit.SearchItem;

import java.util.Collections;
import java.util.List;

/**
 * A unit of a detail list that shows rows of items (its adapters) laid out by its components; the
 * page reads them as any detail group's view models and component models.
 */
public interface SearchDetailGroup extends com.tencent.qqlivetv.search.model.SearchDetailGroup {
    List<SearchItem> getAdapters();

    List<ComponentItem> getComponents();

    @Override
    default List<com.tencent.qqlivetv.search.model.viewmodel.SearchItem> getViewModels() {
        return Collections.unmodifiableList(getAdapters());
    }

    @Override
    default List<com.lanvenex.video.widget.component.layout.ComponentItem> getComponentModels() {
        return Collections.unmodifiableList(getComponents());
    }
}
