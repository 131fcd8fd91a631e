package com.tencent.qqlivetv.detail.datamodel.component;

import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;

/** One component of a detail line: the kind of view it needs and how it fills that view. */
public abstract class DetailComponentItem {
    private final int componentId;

    public DetailComponentItem(int componentId) {
        this.componentId = componentId;
    }

    public int getComponentId() {
        return componentId;
    }

    /** Puts the component's data into the view model of its view. */
    public abstract void bind(BaseViewModel viewModel);
}
