/*
 * Inflates a data-bound item view and posts a LogoTextVisibleEvent on the event bus when the root
 * view goes from hidden or off screen to visible. A scroll listener and a global-layout listener
 * on the root view's tree observer both re-run the same check. Both listeners are added on
 * lifecycle attach and removed on detach, so checks happen only between those two calls. The field
 * wasVisible carries the previous result from one check to the next.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.lanvenex.video.data.jce.tvVideoSuper.LogoTextViewInfo;
import com.lanvenex.video.databinding.LogoTextItemBinding;
import com.lanvenex.video.util.ViewUtils;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.search.utils.LogoTextVisibleEvent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;

public class LogoTextViewModel extends BaseViewModel<LogoTextViewInfo> {

    private LogoTextItemBinding binding;
    /**
     * Starts false, so the first check that finds the view on screen posts an event.
     */
    private boolean wasVisible = false;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkVisible();
        }
    };
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            checkVisible();
        }
    };

    // posts an event each time the view turns visible on screen
    private void checkVisible() {
        // Both conditions must hold: inside the screen bounds and the root's own visibility flag
        // set to VISIBLE.
        boolean isVisible = ViewUtils.isViewInsideScreen(getRootView()) && getRootView().getVisibility() == View.VISIBLE;

        if (!wasVisible && isVisible) {
            InterfaceTools.getEventBus().post(new LogoTextVisibleEvent());
        }
        // Updated on every check. Repeated callbacks while the view stays on screen post nothing,
        // and leaving then returning posts again.
        wasVisible = isVisible;
    }


    @Override
    public void createRootView(ViewGroup parent) {
        // attachToParent is false, so the parent only supplies context and layout params.
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), 2131362372, parent, false);

        onViewBound(binding.getRoot());
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder componentBinder) {
        super.onLifecycleAttach(componentBinder);

        getRootView().getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
        getRootView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder componentBinder) {
        getRootView().getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        getRootView().getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);

        super.onLifecycleDetach(componentBinder);
    }
}
