package com.tencent.qqlivetv.detail.datamodel.component;

/** A place in a detail line that shows one component, once the component is there. */
public class DetailItemModel {
    private DetailComponentItem component;

    public DetailComponentItem getComponent() {
        return component;
    }

    public void setComponent(DetailComponentItem component) {
        this.component = component;
    }
}
