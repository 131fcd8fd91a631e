package com.tencent.qqlivetv.statusbar.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.tencent.qqlivetv.arch.css.CssImageStyle;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.statusbar.bar.StatusPopBarManager;
import com.tencent.qqlivetv.statusbar.base.StatusBarItem;
import com.tencent.qqlivetv.statusbar.base.StatusBarViewData;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.uikit.activation.ItemActivator;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;

/**
 * Base of the status bar's item view models. The status bar activates an item with its page (the
 * activity or fragment): the item is then attached (onAttach / onDetach), and it is "resumed" while
 * it is attached and shown (onResumeChanged). Messages of its main-thread handler go to
 * onHandleMessage. Its data comes as StatusBarViewData (updateViewData).
 */
public class StatusBarBaseViewModel extends StatusBarItem implements ItemActivator.Activatable {
    /** The page name of the home screen, as the reports and the ad banner use it. */
    public static final String PAGE_HOME = "HOMEPAGE";

    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        onHandleMessage(msg);
        return true;
    });
    private Object activeSource;
    private boolean attached;
    private boolean visible;
    private boolean resumed;
    private boolean dataAccepted;
    /** Kept by subclasses that count a first show after a hide as a resume. */
    protected boolean isResumed;

    public Handler getHandler() {
        return handler;
    }

    protected void onHandleMessage(Message msg) {
    }

    @Override
    public void onActivated(Object source) {
        activeSource = source;
        attached = true;
        onAttach(getBinder());
        updateResumed();
    }

    @Override
    public void onDeactivated() {
        attached = false;
        updateResumed();
        onDetach(getBinder());
        handler.removeCallbacksAndMessages(null);
        activeSource = null;
    }

    @Override
    public void onStyleChanged(String runtimeData, UiType uiType, String payStatus, String userStatus) {
    }

    /** The status bar activated the item with its page. */
    protected void onAttach(ComponentBinder binder) {
    }

    /** The status bar deactivated the item. */
    protected void onDetach(ComponentBinder binder) {
    }

    @Override
    protected void onShownChanged(boolean shown) {
        super.onShownChanged(shown);
        if (visible != shown) {
            visible = shown;
            onVisibilityChanged(shown);
            onStatusChanged(shown);
            updateResumed();
        }
    }

    /** The item's page showed or hid it. */
    protected void onVisibilityChanged(boolean visible) {
    }

    /** Also called when isShownAndAttached changes, after onResumeChanged. */
    protected void onFocusStateChanged(boolean shownAndAttached) {
    }

    /** The type of the pop bar (StatusPopBarManager) the item shows, 0 for none. */
    protected int getBarType() {
        return 0;
    }

    /** Sets the state of the item's pop bar. */
    protected void setBarState(int state) {
        StatusPopBarManager.getInstance().setBarState(getBarType(), state);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        onBindView(view);
    }

    /** The item's root view is bound. */
    public void onBindView(View root) {
    }

    /** Called when isShownAndAttached changes. */
    protected void onResumeChanged(boolean shownAndAttached) {
    }

    private void updateResumed() {
        boolean now = isShownAndAttached();
        if (now != resumed) {
            resumed = now;
            onResumeChanged(now);
            onFocusStateChanged(now);
        }
    }

    public boolean isAttachedToStatusBar() {
        return attached && statusBar != null;
    }

    public boolean isShownAndAttached() {
        return attached && visible;
    }

    /** Whether the item's view is on screen. */
    public boolean isVisibleToUser() {
        View root = getRootView();
        return root != null && root.isShown();
    }

    public boolean isUserVisible() {
        return isVisibleToUser();
    }

    /** Whether the item's page is resumed. */
    public boolean isLifecycleResumed() {
        ComponentBinder binder = getBinder();
        TVLifecycle lifecycle = binder == null ? null : binder.getTVLifecycle();
        return lifecycle != null && lifecycle.getCurrentState().isAtLeast(TVLifecycle.State.RESUMED);
    }

    private ComponentBinder getBinder() {
        if (activeSource instanceof ComponentBinder) {
            return (ComponentBinder) activeSource;
        }
        return getLifecycleOwner();
    }

    /** The activity the item shows in, or null. */
    public Activity getActivity() {
        if (activeSource instanceof Activity) {
            return (Activity) activeSource;
        }
        View root = getRootView();
        Context context = root == null ? null : root.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The page's name for reports: HOMEPAGE on the home screen, else the activity's class name. */
    public String getPageName() {
        Activity activity = getActivity();
        if (activity == null) {
            return "";
        }
        String name = activity.getClass().getSimpleName();
        return "HomeActivity".equals(name) ? PAGE_HOME : name;
    }

    /** The page's id for reports: the activity's full class name. */
    public String getPageId() {
        Activity activity = getActivity();
        return activity == null ? "" : activity.getClass().getName();
    }

    /** The part of the page the item shows on (the fragment's class name), or "" on a plain activity. */
    public String getSubPageName() {
        return activeSource != null && !(activeSource instanceof Activity)
                ? activeSource.getClass().getSimpleName() : "";
    }

    /** The view that holds the item's focus: its root view. */
    public View getFocusView() {
        return getRootView();
    }

    @Override
    public boolean updateViewData(Object data) {
        if (data instanceof StatusBarViewData) {
            updateViewData((StatusBarViewData) data);
            return dataAccepted;
        }
        return super.updateViewData(data);
    }

    /** Shows the item's data; subclasses read its item. */
    public void updateViewData(StatusBarViewData viewData) {
        dataAccepted = super.updateViewData(viewData);
    }

    /** Takes the view that shows the item's component; it is the root view unless one is set. */
    public void setComponentView(View view) {
        if (getRootView() == null) {
            setRootView(view);
        }
    }

    /** Whether the root view is in the state (see hasState). */
    public boolean hasViewState(int state) {
        return hasState(state);
    }

    /** 1 when the root view is in the state, 0 when not. */
    public int getIconState(int state) {
        return hasState(state) ? 1 : 0;
    }

    /** 1 when the root view has the focus, 0 when not. */
    public int getFocusState() {
        return isFocused() ? 1 : 0;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        onViewStateChanged(state);
    }

    /** A state of the root view (focused, selected, activated) changed. */
    protected void onViewStateChanged(int state) {
    }

    /** The item's page showed (true) or hid (false) it. */
    protected void onStatusChanged(boolean shown) {
    }

    @Override
    public CssImageStyle createCss() {
        return createCssStyle();
    }

    /** The item's style; by default the plain one. */
    public CssImageStyle createCssStyle() {
        return super.createCss();
    }

    /** The view that images of the item load into. */
    public View getGlideTarget() {
        return getRootView();
    }

    /** Subscribes the item to the event bus while it is attached. */
    protected void registerCallbacks() {
        registerEventBus();
    }

    protected void unregisterCallbacks() {
        unregisterEventBus();
    }

    protected void registerEventBus() {
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    protected void unregisterEventBus() {
        InterfaceTools.getEventBus().unregister(this);
    }

    protected <E> E getStickyEvent(Class<E> eventType) {
        return InterfaceTools.getEventBus().getStickyEvent(eventType);
    }

    protected boolean removeStickyEvent(Object event) {
        return InterfaceTools.getEventBus().removeStickyEvent(event);
    }
}
