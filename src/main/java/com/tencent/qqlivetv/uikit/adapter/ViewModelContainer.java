package com.tencent.qqlivetv.uikit.adapter;

import com.tencent.qqlivetv.uikit.LifecycleComponent;

/**
 * Holds view models that follow the binding of the one holding the container.
 */
public interface ViewModelContainer {
    void addViewModel(LifecycleComponent<?> viewModel);

    void removeViewModel(LifecycleComponent<?> viewModel);
}
