package com.tencent.qqlivetv.search.model;

import com.lanvenex.video.widget.component.layout.ComponentItem;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.List;

/** A unit of a detail list: its items and the rows that lay them out. */
public interface SearchDetailGroup {
    List<SearchItem> getViewModels();

    List<ComponentItem> getComponentModels();
}
