package com.tencent.qqlivetv.uikit;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlivetv.uikit.adapter.ViewModelGroup;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleObserver;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The base of the view models: one root view showing data of type T, bound to the lifecycle of
 * an owner (ComponentBinder). While bound it follows the owner's TV lifecycle (start, stop, shown,
 * hidden and the further events its subclasses ask for), hands focus changes and clicks of its
 * root view to its subclasses and listeners, and tells its lifecycle observers when it is bound
 * and unbound.
 */
public abstract class LifecycleComponent<T> implements View.OnFocusChangeListener, View.OnClickListener, UikitComponent {

    /** Told when the component is bound to an owner and unbound from it. */
    public interface LifecycleObserver {
        void onBindAsync(LifecycleComponent parent);

        void onBind(LifecycleComponent parent);

        void onUnbind(LifecycleComponent parent);

        void onUnbindAsync(LifecycleComponent parent);
    }

    /** A style (colours, drawables) that follows the binding of the component it styles. */
    public interface StyleBindable extends LifecycleObserver {
    }

    private T mData;
    private Object mRawData;
    private View mRootView;
    private WeakReference<ComponentBinder> mBinderRef;
    private int mFlags;
    private boolean mRecycleEnabled = true;
    private boolean mShown;
    private Set<TVLifecycle.EventType> mLifecycleEvents = new HashSet<>();
    private final List<LifecycleObserver> mObservers = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    private ViewModelGroup mChildren;
    private boolean mFocusEnabled = true;
    private UiType mUiType = UiType.UI_NORMAL;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private String mPageKey;
    private String mParentCardKey;
    private String mViewKey;

    /** The click handler that the root view (and a data binding's "handler") calls. */
    protected final View.OnClickListener handler = this::onClick;

    private final TVLifecycleObserver mTvObserver = new TVLifecycleObserver() {
        @Override
        public boolean isIgnoreAddingStates() {
            return true;
        }

        @Override
        public void onStateChanged(ComponentBinder owner, TVLifecycle.LifecycleEvent event) {
            dispatchLifecycleEvent(owner, event);
        }
    };

    // ---- view ----

    /** Creates the root view in the parent; subclasses build it in createRootView or onCreateView. */
    public void createView(ViewGroup parent) {
        createRootView(parent);
    }

    public void createRootView(ViewGroup parent) {
        onCreateView(parent);
    }

    /** Creates the root view from a layout: a data binding layout, or a plain one. */
    public void createView(ViewGroup parent, int layoutId) {
        if (layoutId == 0) {
            createView(parent);
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        setRootView(binding != null ? binding.getRoot() : inflater.inflate(layoutId, parent, false));
    }

    public void onCreateView(ViewGroup parent) {
        initView(parent);
    }

    /** Creates the root view in the parent in the given style. */
    public void onCreateView(ViewGroup parent, int styleId) {
        onCreateView(parent);
    }

    /** Builds the root view in the parent for the view type. */
    public void initView(ViewGroup parent, int viewType) {
        initView(parent);
    }

    /** Builds the root view in the parent. */
    public void initView(ViewGroup parent) {
    }

    public void setRootView(View view) {
        onViewBound(view);
    }

    /** An existing view is handed to the model (e.g. a recycled one) before it is bound. */
    public void onViewAttached(View view) {
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public View getView() {
        return mRootView;
    }

    public Context getContext() {
        return mRootView == null ? null : mRootView.getContext();
    }

    /** The view becomes the root view: its focus changes and clicks come to this model. */
    protected void onViewBound(View view) {
        if (mRootView == view) {
            return;
        }
        if (mRootView != null) {
            mRootView.setOnFocusChangeListener(null);
            mRootView.setOnClickListener(null);
        }
        mRootView = view;
        if (view != null) {
            view.setOnFocusChangeListener(this);
            view.setOnClickListener(handler);
            if (!isFocusable()) {
                view.setFocusable(false);
                view.setFocusableInTouchMode(false);
            }
            if (mWidth != ViewGroup.LayoutParams.WRAP_CONTENT || mHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                setSize(mWidth, mHeight);
            }
        }
    }

    // ---- data ----

    public void setData(T data) {
        mData = data;
    }

    public T getData() {
        return mData;
    }

    /** The raw data (an ItemInfo, a GridInfo...) as given, before adapt turned it into T. */
    public Object getRawData() {
        return mRawData;
    }

    /** Takes raw data: adapts it to T and sets that. */
    public void setRawData(Object raw) {
        mRawData = raw;
        T data = raw == null ? null : adapt(raw);
        setData(data);
    }

    /** Turns raw data into the data of this component; by default it is that data already. */
    @SuppressWarnings("unchecked")
    public <Data> T adapt(Data data) {
        return (T) data;
    }

    /** Shows the data in the view: accept takes it, and a taken change is shown again. */
    public boolean updateViewData(T data) {
        boolean accepted = accept(data);
        if (accepted && isBound()) {
            onRebind();
        }
        return accepted;
    }

    /** Takes the data for the view; true when it is taken (see acceptData). */
    protected boolean accept(T data) {
        mData = data;
        return acceptData(data);
    }

    /** Shows the data in the view; true when it is shown. */
    protected boolean acceptData(T data) {
        return true;
    }

    /** The class of the data this component shows; null when it takes data as it comes. */
    protected Class<T> getDataClass() {
        return null;
    }

    // ---- flags ----

    public boolean hasFlag(int flag) {
        return (mFlags & (1 << flag)) != 0;
    }

    public void setFlag(int flag, boolean on) {
        if (on) {
            mFlags |= 1 << flag;
        } else {
            mFlags &= ~(1 << flag);
        }
    }

    public void setRecycleEnabled(boolean enabled) {
        mRecycleEnabled = enabled;
    }

    public boolean isRecycleEnabled() {
        return mRecycleEnabled;
    }

    protected boolean shouldCache() {
        return false;
    }

    // ---- lifecycle ----

    /** Binds an item: it is turned into the model's data (toDataModel) and shown (updateFromData). */
    public void bindItem(Object item) {
        Object data = toDataModel(item);
        if (updateFromData(data)) {
            onDataBound(data);
        }
    }

    /** The data the model shows for an item; by default the item itself. */
    public Object toDataModel(Object item) {
        return item;
    }

    /** Shows the data; true when it was taken. */
    @SuppressWarnings("unchecked")
    protected boolean updateFromData(Object data) {
        return updateViewData((T) data);
    }

    /** The data is shown. */
    protected void onDataBound(Object data) {
    }

    /** Binds data of any form: see setRawData. */
    public void bind(Object data) {
        setRawData(data);
    }

    /** Binds the component to the owner's lifecycle; see bindLifecycleOwner. */
    public void bind(ComponentBinder binder) {
        bindLifecycleOwner(binder);
    }

    /** Unbinds the component from the owner's lifecycle. */
    public void unbind(ComponentBinder binder) {
        unbindLifecycleOwner();
    }

    /** Binds the component to the lifecycle of its owner, such as a fragment; see bindLifecycleOwner. */
    public void bindLifecycle(ComponentBinder binder) {
        bindLifecycleOwner(binder);
    }

    /** Unbinds the component from its owner's lifecycle. */
    public void unbindLifecycle(ComponentBinder binder) {
        unbindLifecycleOwner();
    }

    /** Binds the component to the owner's lifecycle (null, or an owner without one, unbinds it). */
    public void bindLifecycleOwner(TVLifecycleOwner owner) {
        ComponentBinder binder = owner instanceof ComponentBinder ? (ComponentBinder) owner : null;
        ComponentBinder old = getLifecycleOwner();
        if (old == binder && isBound()) {
            return;
        }
        if (isBound()) {
            unbindLifecycleOwner();
        }
        if (binder == null) {
            return;
        }
        mBinderRef = binder.getTVLifecycleOwnerRef() != null ? binder.getTVLifecycleOwnerRef() : new WeakReference<>(binder);
        Set<TVLifecycle.EventType> events = new HashSet<>();
        setLifecycleEvents(events);
        mLifecycleEvents = events;
        for (LifecycleObserver observer : new ArrayList<>(mObservers)) {
            observer.onBindAsync(this);
            observer.onBind(this);
        }
        if (mChildren != null) {
            mChildren.bind(binder);
        }
        onBindAsync();
        onBind();
        onBind(binder);
        onEnter(binder);
        onLifecycleAttach(binder);
        TVLifecycle lifecycle = binder.getTVLifecycle();
        if (lifecycle != null) {
            lifecycle.addObserver(mTvObserver);
            if (lifecycle.getCurrentState().isAtLeast(TVLifecycle.State.STARTED)) {
                onLifecycleStart(binder);
            }
            onLifecycleAttached(binder, new TVLifecycle.Event(currentEventOf(lifecycle.getCurrentState())));
            setShown(lifecycle.getCurrentState().isAtLeast(TVLifecycle.State.SHOWED));
        }
    }

    /** Unbinds the component from the owner it is bound to. */
    public void unbindLifecycleOwner() {
        ComponentBinder owner = getLifecycleOwner();
        if (mBinderRef == null) {
            return;
        }
        boolean started = false;
        if (owner != null && owner.getTVLifecycle() != null) {
            owner.getTVLifecycle().removeObserver(mTvObserver);
            started = owner.getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.STARTED);
        }
        setShown(false);
        if (started) {
            onLifecycleStop(owner);
        }
        onLifecycleDetach(owner);
        onExit(owner);
        onUnbind(owner);
        onUnbind();
        onUnbindAsync();
        for (LifecycleObserver observer : new ArrayList<>(mObservers)) {
            observer.onUnbind(this);
            observer.onUnbindAsync(this);
        }
        mBinderRef = null;
        if (mChildren != null) {
            mChildren.bind(null);
        }
        onUnbindView();
        onDestroyView();
    }

    private static TVLifecycle.EventType currentEventOf(TVLifecycle.State state) {
        switch (state) {
            case SHOWED:
                return TVLifecycle.EventType.ON_SHOW;
            case RESUMED:
                return TVLifecycle.EventType.ON_RESUME;
            case STARTED:
                return TVLifecycle.EventType.ON_START;
            case DESTROYED:
                return TVLifecycle.EventType.ON_DESTROY;
            default:
                return TVLifecycle.EventType.ON_CREATE;
        }
    }

    private void dispatchLifecycleEvent(ComponentBinder owner, TVLifecycle.LifecycleEvent event) {
        switch (event.getType()) {
            case ON_START:
                onLifecycleStart(owner);
                break;
            case ON_STOP:
                onLifecycleStop(owner);
                break;
            case ON_SHOW:
                setShown(true);
                break;
            case ON_HIDE:
            case ON_PAUSE:
                setShown(false);
                break;
            default:
                break;
        }
        if (mLifecycleEvents.contains(event.getType())) {
            onEvent(owner, event);
        }
    }

    private void setShown(boolean shown) {
        if (mShown != shown) {
            mShown = shown;
            onShownChanged(shown);
            if (shown) {
                onShow();
            } else {
                onHide();
            }
        }
    }

    /** The owner is shown to the user while this is bound. */
    public void onShow() {
    }

    /** The owner is no longer shown. */
    public void onHide() {
    }

    /** Adds to the set the events, beyond start, stop, show and hide, that onEvent is to get. */
    public void setLifecycleEvents(Set<TVLifecycle.EventType> events) {
        registerEvents(events);
    }

    /** As setLifecycleEvents. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void registerEvents(Set events) {
    }

    /** One of the events asked for in setLifecycleEvents. */
    public void onEvent(ComponentBinder binder, TVLifecycle.LifecycleEvent event) {
        onLifecycleAttached(binder, event);
    }

    /** Called on binding, with the event of the owner's present state, and for each event asked for. */
    public void onLifecycleAttached(ComponentBinder binder, TVLifecycle.Event event) {
    }

    protected void onLifecycleAttach(ComponentBinder binder) {
    }

    protected void onLifecycleDetach(ComponentBinder binder) {
    }

    protected void onLifecycleStart(ComponentBinder binder) {
        onStart(binder);
    }

    protected void onLifecycleStop(ComponentBinder binder) {
        onStop(binder);
    }

    /** The owner started (is visible). */
    protected void onStart(ComponentBinder binder) {
    }

    /** The owner stopped. */
    protected void onStop(ComponentBinder binder) {
    }

    protected void onShownChanged(boolean shown) {
    }

    protected void onBind() {
    }

    /** Bound to the owner. */
    protected void onBind(ComponentBinder binder) {
    }

    /** Unbound from the owner. */
    protected void onUnbind(ComponentBinder binder) {
    }

    /** Entered the owner: called on bind, after onBind(binder). */
    protected void onEnter(ComponentBinder binder) {
    }

    /** Left the owner: called on unbind, before onUnbind(binder). */
    protected void onExit(ComponentBinder binder) {
    }

    /** The last call of an unbind, after the view is unbound: release what the bind took. */
    protected void onDestroyView() {
    }

    protected void onBindAsync() {
    }

    protected void onUnbind() {
    }

    protected void onUnbindAsync() {
    }

    /** The data changed while bound: the view shows it again. */
    protected void onRebind() {
    }

    protected void onUnbindView() {
    }

    /** The pool took the component back for reuse. */
    public void onRecycled() {
        onRecycle();
        mData = null;
        mRawData = null;
    }

    /** Lets go of what the view shows, before the model is pooled. */
    protected void onRecycle() {
    }

    /** A child view model: it is bound and unbound with this one. */
    public void addViewModel(LifecycleComponent<?> child) {
        if (mChildren == null) {
            mChildren = new ViewModelGroup();
        }
        mChildren.addViewModel(child);
        if (isBound()) {
            mChildren.bind(getLifecycleOwner());
        }
    }

    /** An adapter whose rows belong to this component, kept with its child view models. */
    public void addAdapter(Object adapter) {
        if (mChildren == null) {
            mChildren = new ViewModelGroup();
        }
        mChildren.addAdapter(adapter);
    }

    public void removeViewModel(LifecycleComponent<?> child) {
        if (mChildren != null) {
            mChildren.removeViewModel(child);
        }
    }

    public void addChildViewModel(LifecycleComponent<?> child) {
        addViewModel(child);
    }

    public void removeChildViewModel(LifecycleComponent<?> child) {
        removeViewModel(child);
    }

    public boolean hasChildren() {
        return mChildren != null && !mChildren.getViewModels().isEmpty();
    }

    public void addLifecycleObserver(LifecycleObserver observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
            if (isBound()) {
                observer.onBindAsync(this);
                observer.onBind(this);
            }
        }
    }

    public void removeLifecycleObserver(LifecycleObserver observer) {
        mObservers.remove(observer);
    }

    public WeakReference<ComponentBinder> getBinderRef() {
        return mBinderRef;
    }

    public WeakReference<ComponentBinder> getLifecycleOwnerRef() {
        return mBinderRef;
    }

    public ComponentBinder getLifecycleOwner() {
        return mBinderRef == null ? null : mBinderRef.get();
    }

    public ComponentBinder getTVLifecycleOwner() {
        return getLifecycleOwner();
    }

    public TVLifecycle getTVLifecycle() {
        ComponentBinder owner = getLifecycleOwner();
        return owner == null ? null : owner.getTVLifecycle();
    }

    /** The key of the pools that hold this component's views: its owner. */
    protected ComponentBinder getPoolKey() {
        return getLifecycleOwner();
    }

    public boolean isBound() {
        return mBinderRef != null;
    }

    public boolean isLifecycleAttached() {
        return getLifecycleOwner() != null;
    }

    /** True while bound to an owner that is not destroyed. */
    public boolean isAlive() {
        TVLifecycle lifecycle = getTVLifecycle();
        return lifecycle != null && lifecycle.getCurrentState() != TVLifecycle.State.DESTROYED;
    }

    /** True while the root view is in a window. */
    public boolean isAttached() {
        return mRootView != null && ViewCompat.isAttachedToWindow(mRootView);
    }

    /** True while the owner is shown and the root view is in a window. */
    public boolean isShown() {
        return mShown && isAttached();
    }

    public boolean isViewShown() {
        return isShown();
    }

    public boolean isFocused() {
        return mRootView != null && mRootView.hasFocus();
    }

    // ---- focus and click ----

    public boolean isFocusLocked() {
        return false;
    }

    /** A model whose focus is off keeps its root view from taking focus. */
    public void setFocusEnabled(boolean enabled) {
        mFocusEnabled = enabled;
        if (mRootView != null && !enabled) {
            mRootView.setFocusable(false);
            mRootView.setFocusableInTouchMode(false);
        }
    }

    protected boolean isFocusEnabled() {
        return mFocusEnabled;
    }

    /** Whether the root view may take focus; see setFocusEnabled. */
    protected boolean isFocusable() {
        return isFocusEnabled();
    }

    /** Moves the focus to the root view; "" when it took the focus, null when not. */
    public String requestFocusInDirection(String direction) {
        return mRootView != null && mRootView.requestFocus() ? "" : null;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        onStateChanged(STATE_FOCUSED);
        onFocusStateChanged(hasFocus ? 1 : 0);
    }

    /** The focus of the root view changed: 1 focused, 0 not. */
    protected void onFocusStateChanged(int focusState) {
    }

    /** State numbers of the root view, for hasState. */
    public static final int STATE_ACTIVATED = 1;
    public static final int STATE_SELECTED = 2;
    public static final int STATE_FOCUSED = 3;

    /** Whether the root view is in the state (STATE_FOCUSED, STATE_SELECTED, STATE_ACTIVATED). */
    public boolean hasState(int state) {
        if (mRootView == null) {
            return false;
        }
        switch (state) {
            case STATE_FOCUSED:
                return mRootView.hasFocus();
            case STATE_SELECTED:
                return mRootView.isSelected();
            case STATE_ACTIVATED:
                return mRootView.isActivated();
            default:
                return false;
        }
    }

    public boolean isStateOn(int state) {
        return hasState(state);
    }

    /** The state (see hasState) of the root view changed. */
    protected void onStateChanged(int state) {
    }

    /** Gives the root view this size (-1 fills the parent, -2 wraps the content). */
    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        if (mRootView != null) {
            ViewGroup.LayoutParams params = mRootView.getLayoutParams();
            if (params == null) {
                mRootView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            } else if (params.width != width || params.height != height) {
                params.width = width;
                params.height = height;
                mRootView.setLayoutParams(params);
            }
        }
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /** A click on the root view, handed on to the click listener. */
    @Override
    public void onClick(View view) {
        if (mOnClickListener != null) {
            mOnClickListener.onClick(view);
        }
    }

    // ---- text keys and look ----

    /** The keys of the page and cards this component shows in, and the look of the page. */
    public void bindTextKeys(String pageKey, UiType uiType, String parentCardKey, String viewKey) {
        UiType old = mUiType;
        mPageKey = pageKey;
        mUiType = uiType == null ? UiType.UI_NORMAL : uiType;
        mParentCardKey = parentCardKey;
        mViewKey = viewKey;
        if (old != mUiType) {
            onUiUpdate(pageKey, mUiType, parentCardKey, viewKey);
        }
    }

    /** The look of the page changed. */
    public void onUiUpdate(String skinId, UiType uiType, String componentKey, String componentScope) {
    }

    /** Takes the text keys and the look (see bindTextKeys). */
    public void applyKeys(String pageKey, UiType uiType, String parentCardKey, String viewKey) {
        mPageKey = pageKey;
        mUiType = uiType == null ? UiType.UI_NORMAL : uiType;
        mParentCardKey = parentCardKey;
        mViewKey = viewKey;
    }

    public UiType getUiType() {
        return mUiType;
    }

    public String getPageKey() {
        return mPageKey;
    }

    public String getParentCardKey() {
        return mParentCardKey;
    }

    public String getViewKey() {
        return mViewKey;
    }

    // ---- voice ----

    public boolean isVoiceEnabled() {
        return false;
    }

    public String getVoiceKey() {
        return "";
    }

    public String getVoiceTitle() {
        return "";
    }

    public int getActionId() {
        return 0;
    }

    /** Performs a voice command on the view; null when it was not handled. */
    public String performVoiceClick(String text) {
        return null;
    }
}
