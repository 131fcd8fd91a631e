/*
 * Turns a LineInfo into a flat list of detail components when the line is claimed. Each item of
 * each grid of each component gets one component from DetailComponentFactory. The item is keyed by
 * its component's type. dispatch then hands those components to callers that collect
 * DetailComponentItem.
 */
package com.tencent.qqlivetv.detail.charge;

import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.ComponentInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A line of a detail page made from a LineInfo: one component per item of its components' grids,
 * of the component's type. The components are made when the line is claimed.
 */
public class DetailLineDataModel extends BaseUnitModel {
    protected final LineInfo lineInfo;
    /**
     * The list stays empty until onClaimed runs, so getComponents and dispatch give nothing before
     * the line is claimed.
     */
    private List<DetailComponentItem> components = Collections.emptyList();

    public DetailLineDataModel(String name, LineInfo lineInfo) {
        super(name);
        this.lineInfo = lineInfo;
    }

    @Override
    protected void onClaimed(com.tencent.qqlivetv.detail.datamodel.base.DetailNode parent) {
        // The base claim runs first, then the components are built.
        super.onClaimed(parent);
        List<DetailComponentItem> items = new ArrayList<>();
        if (lineInfo != null && lineInfo.components != null) {
            for (ComponentInfo componentInfo : lineInfo.components) {
                // Null components, grids and item lists are skipped. For example, two grids with 3
                // and 2 items give 5 components, in order.
                if (componentInfo == null || componentInfo.grids == null) {
                    continue;
                }
                for (GridInfo grid : componentInfo.grids) {
                    if (grid == null || grid.items == null) {
                        continue;
                    }
                    for (ItemInfo item : grid.items) {
                        items.add(createItemComponent(componentInfo.componentType, item));
                    }
                }
            }
        }
        // A new list replaces the old one on each claim.
        components = items;
    }

    /** The component that shows the data in a component of the given type. */
    public <T extends JceStruct> DetailComponentItem createItemComponent(int componentId, T data) {
        // Subclasses can override this to choose what each item shows.
        return DetailComponentFactory.create(componentId, data);
    }

    public List<DetailComponentItem> getComponents() {
        return components;
    }

    @Override
    public <T> void dispatch(Collection<T> result, Class<T> elementType) {
        super.dispatch(result, elementType);
        // The check uses exact class equality, so only a request for DetailComponentItem itself
        // gets the components, not a request for a supertype.
        if (elementType == DetailComponentItem.class) {
            for (DetailComponentItem item : components) {
                result.add(elementType.cast(item));
            }
        }
    }
}
