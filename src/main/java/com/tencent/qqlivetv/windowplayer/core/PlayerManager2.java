package com.tencent.qqlivetv.windowplayer.core;

import android.content.Context;
import android.support.v4.view.AsyncLayoutInflater;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.utils.DateUtils;

/**
 * The place of one UI module in the player's root view, like a view stub: it knows the module's
 * class, its z-order index among the modules and its layout, and puts the module's view into the
 * root view at the right position when the module shows.
 */
public class PlayerManager2 {

    private final Class moduleClass;
    private final MediaPlayerRootView rootView;
    private int index;
    private int layoutResource = 0;
    private View view;
    /** The layouts of the module stubs, by stub id, read once from R.layout.player_module_stubs. */
    private static SparseIntArray stubLayouts;

    public PlayerManager2(Class moduleClass, MediaPlayerRootView rootView, int index) {
        this.moduleClass = moduleClass;
        this.rootView = rootView;
        this.index = index;
    }

    public Class getModuleClass() {
        return moduleClass;
    }

    public String getSimpleClassName() {
        return moduleClass == null ? "" : moduleClass.getSimpleName();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getLayoutResource() {
        return layoutResource;
    }

    public void setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    /**
     * The root view the module's view goes into.
     */
    public ViewParent getParent() {
        return rootView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isAttachedTo(ViewGroup parent) {
        return view != null && parent != null && view.getParent() == parent;
    }

    public int getIndexInParent() {
        return view == null || rootView == null ? -1 : rootView.indexOfChild(view);
    }

    /**
     * Puts the view into the root view at this module's position.
     */
    public void addView(View view) {
        this.view = view;
        if (view == null || rootView == null || view.getParent() == rootView) {
            return;
        }
        DateUtils.removeFromParent(view);
        rootView.addViewForModule(view, this);
    }

    /**
     * Takes a view made in code as this module's view.
     */
    public void bindView(View view) {
        setView(view);
    }

    public void addModuleView(View view) {
        bindView(view);
    }

    public void removeContentView(View view) {
        removeView(view);
    }

    public void removeView(View view) {
        if (view != null && rootView != null && view.getParent() == rootView) {
            rootView.removeView(view);
        }
    }

    /**
     * Inflates the layout and puts it into the root view at this module's position.
     */
    public View inflate() {
        if (layoutResource == 0) {
            throw new IllegalArgumentException("module " + getSimpleClassName() + " has no layout");
        }
        View inflated = LayoutInflater.from(rootView.getContext()).inflate(resolveLayout(rootView.getContext()), rootView, false);
        addView(inflated);
        return inflated;
    }

    /**
     * Inflates the layout off the main thread; the callback gets the view, which is not added.
     */
    public void inflateAsync(AsyncLayoutInflater.OnInflateFinishedListener callback) {
        if (layoutResource == 0) {
            throw new IllegalArgumentException("module " + getSimpleClassName() + " has no layout");
        }
        new AsyncLayoutInflater(rootView.getContext()).inflate(resolveLayout(rootView.getContext()), rootView, callback);
    }

    /**
     * The layout to inflate. A layout resource is taken as it is; a view id names the ViewStub of
     * that id in the player's module stubs, whose layout is inflated, as a ViewStub does.
     */
    private int resolveLayout(Context context) {
        if (!"id".equals(context.getResources().getResourceTypeName(layoutResource))) {
            return layoutResource;
        }
        synchronized (PlayerManager2.class) {
            if (stubLayouts == null) {
                stubLayouts = new SparseIntArray();
                ViewGroup stubs = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.player_module_stubs, null);
                for (int i = 0; i < stubs.getChildCount(); i++) {
                    View child = stubs.getChildAt(i);
                    if (child instanceof ViewStub) {
                        stubLayouts.put(child.getId(), ((ViewStub) child).getLayoutResource());
                    }
                }
            }
        }
        int layout = stubLayouts.get(layoutResource);
        if (layout == 0) {
            throw new IllegalArgumentException("module " + getSimpleClassName() + " has no stub "
                    + context.getResources().getResourceEntryName(layoutResource));
        }
        return layout;
    }
}
