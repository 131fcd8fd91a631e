package com.tencent.qqlivetv.detail.datamodel.component;

import com.lanvenex.video.widget.TvRecyclerFrameLayout;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A line of a detail unit (a banner ad, a group's head): the components it shows side by side and
 * the layout spec of each; a line that is not visible shows nothing.
 */
public class BannerAdLineFactory extends DetailItemModel {
    /** The name of the unit that owns the line. */
    public String tag;
    /** Design pixels between the line's ends and its components. */
    public int paddingLeft;
    public int paddingRight;
    private boolean visible = true;
    private List<DetailComponentItem> itemList = Collections.emptyList();
    private List<TvRecyclerFrameLayout.LayoutSpec> layoutSpecs = Collections.emptyList();

    public BannerAdLineFactory(BaseUnitModel owner) {
        tag = owner == null ? null : owner.modelId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setItem(DetailComponentItem item) {
        setItemList(Collections.singletonList(item));
    }

    public void setItems(DetailComponentItem... items) {
        setItemList(Arrays.asList(items));
    }

    public void setItemList(List<? extends DetailComponentItem> items) {
        itemList = items == null ? Collections.emptyList() : new ArrayList<>(items);
        setComponent(itemList.isEmpty() ? null : itemList.get(0));
    }

    /** The line's components; a line given a single component holds just that one. */
    public List<DetailComponentItem> getItemList() {
        DetailComponentItem component = getComponent();
        if (itemList.isEmpty() && component != null) {
            return Collections.singletonList(component);
        }
        return itemList;
    }

    public void setLayoutSpecs(List<TvRecyclerFrameLayout.LayoutSpec> specs) {
        layoutSpecs = specs == null ? Collections.emptyList() : new ArrayList<>(specs);
    }

    public List<TvRecyclerFrameLayout.LayoutSpec> getLayoutSpecs() {
        return layoutSpecs;
    }
}
