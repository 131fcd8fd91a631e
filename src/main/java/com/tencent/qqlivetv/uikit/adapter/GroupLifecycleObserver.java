package com.tencent.qqlivetv.uikit.adapter;

import com.tencent.qqlivetv.uikit.LifecycleComponent;

/**
 * Binds a group's view models to the owner of the component it observes, and unbinds them with it.
 */
public class GroupLifecycleObserver implements LifecycleComponent.LifecycleObserver {
    private final ViewModelGroup mGroup;

    public GroupLifecycleObserver(ViewModelGroup group) {
        mGroup = group;
    }

    @Override
    public void onBindAsync(LifecycleComponent parent) {
    }

    @Override
    public void onBind(LifecycleComponent parent) {
        mGroup.bind(parent.getLifecycleOwner());
    }

    @Override
    public void onUnbind(LifecycleComponent parent) {
        mGroup.bind(null);
    }

    @Override
    public void onUnbindAsync(LifecycleComponent parent) {
    }
}
