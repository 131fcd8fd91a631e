package com.tencent.qqlivetv.detail.datamodel.component;

/** A place in a detail line that shows one component, once the component is there. */
public class DetailItemModel {
    /**
     * Where the entry stands in its block, for its background: 2 inside, 3 last after a head
     * line, 4 a head line alone.
     */
    public int positionType;
    private DetailComponentItem component;

    public DetailComponentItem getComponent() {
        return component;
    }

    public void setComponent(DetailComponentItem component) {
        this.component = component;
    }
}
