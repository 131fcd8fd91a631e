/*
 * Base activity for screens that pair an activity with a BaseAndroidViewModel. onCreate runs
 * initParam, view model setup, initView and initData in that order, so subclasses can use
 * viewModel from initView onward. Setup makes the activity the model's component binder and
 * registers the model as an observer of the TV lifecycle, and onDestroy undoes both. Touch
 * dispatch and configuration changes are also reported to ActivityEventTracker.
 */
package com.tencent.qqlivetv.arch.mvvm;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import com.tencent.qqlive.module.videoreport.track.ActivityEventTracker;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.uikit.DefaultViewModel;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseMvvmActivity<VM extends BaseAndroidViewModel> extends TVActivity  {
    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initParam();
        setupViewModel();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding here lets a view model that came from ViewModelProviders, and so may outlive
        // this activity, drop its reference to it.
        viewModel.setComponentBinder((ComponentBinder)null);
        getTVLifecycle().removeObserver(viewModel);
    }

    public void initParam() { }
    public abstract VM initViewModel();
    public abstract void initView();
    public abstract void initData();

    private void setupViewModel() {
        viewModel = initViewModel();
        if (viewModel == null) {
            // fall back to the view model class given as type argument of the generic superclass
            Type superType = getClass().getGenericSuperclass();
            // For a class declared as Foo extends BaseMvvmActivity<MyVM> this yields MyVM, and a
            // class whose superclass is not parameterized gets DefaultViewModel.
            Type vmType = superType instanceof ParameterizedType ? (((ParameterizedType) superType).getActualTypeArguments()[0]) : DefaultViewModel.class;
            viewModel = createViewModel(this, (Class<VM>)vmType);
        }
        viewModel.setComponentBinder(this);
        getTVLifecycle().addObserver(viewModel);
    }

    public <T extends ViewModel> T createViewModel(FragmentActivity activity, Class<T> modelClass) {
        return ViewModelProviders.of(activity).get(modelClass);
    }

    // 埋点上报
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ActivityEventTracker.getInstance().onDispatchTouchEvent(this, ev, false, true);
        // The tracker is told twice per event: before dispatch with the last flag true, then after
        // dispatch with its result.
        boolean ret = super.dispatchTouchEvent(ev);
        ActivityEventTracker.getInstance().onDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ActivityEventTracker.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
