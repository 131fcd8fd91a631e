package com.tencent.qqlivetv.uikit.adapter;

import com.tencent.qqlivetv.uikit.LifecycleComponent;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * The view models and adapters of one screen part. Its view models are bound to the owner the
 * group is bound to (see GroupLifecycleObserver), also those added while it is bound, and get the
 * text keys and look that the group is given.
 */
public class ViewModelGroup implements ViewModelContainer {
    private final List<LifecycleComponent<?>> mViewModels = new ArrayList<>();
    private final List<Object> mAdapters = new ArrayList<>();
    private ComponentBinder mBinder;
    private String[] mKeys;
    private UiType mUiType;

    @Override
    public void addViewModel(LifecycleComponent<?> viewModel) {
        if (viewModel == null || mViewModels.contains(viewModel)) {
            return;
        }
        mViewModels.add(viewModel);
        if (mKeys != null) {
            viewModel.bindTextKeys(mKeys[0], mUiType, mKeys[1], mKeys[2]);
        }
        if (mBinder != null) {
            viewModel.bindLifecycleOwner(mBinder);
        }
    }

    @Override
    public void removeViewModel(LifecycleComponent<?> viewModel) {
        if (mViewModels.remove(viewModel) && mBinder != null) {
            viewModel.unbindLifecycleOwner();
        }
    }

    public List<LifecycleComponent<?>> getViewModels() {
        return mViewModels;
    }

    /** Adds an adapter whose items belong to this group. */
    public void addAdapter(Object adapter) {
        if (adapter != null && !mAdapters.contains(adapter)) {
            mAdapters.add(adapter);
        }
    }

    public List<Object> getAdapters() {
        return mAdapters;
    }

    public void applyUiKeys(String pageKey, UiType uiType, String parentCardKey, String viewKey) {
        mKeys = new String[]{pageKey, parentCardKey, viewKey};
        mUiType = uiType;
        for (LifecycleComponent<?> viewModel : new ArrayList<>(mViewModels)) {
            viewModel.bindTextKeys(pageKey, uiType, parentCardKey, viewKey);
        }
    }

    /** Binds every view model of the group to the owner; null unbinds them. */
    public void bind(ComponentBinder binder) {
        if (mBinder == binder) {
            return;
        }
        ComponentBinder old = mBinder;
        mBinder = binder;
        for (LifecycleComponent<?> viewModel : new ArrayList<>(mViewModels)) {
            if (binder != null) {
                viewModel.bindLifecycleOwner(binder);
            } else if (old != null) {
                viewModel.unbindLifecycleOwner();
            }
        }
    }
}
