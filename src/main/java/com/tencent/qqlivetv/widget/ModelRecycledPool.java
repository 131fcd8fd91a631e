/*
 * Keeps HiveViews and their view models for reuse in an LruRecyclePool, alongside the holder pool
 * of the base class. When a holder whose view model is a ComponentHost is recycled, the model is
 * reset and released, and its class is recorded for that view type; the root HiveView is detached
 * from its component and released as well. Other holders go to the base pool. getViewHolder asks
 * the base pool first, then obtainViewHolder pairs a pooled or new HiveView with a pooled or
 * factory-made model and registers the holder through ProxyAdapter. Prefetch requests travel as
 * Handler messages to a computation looper. A ViewFactory must be set before anything can be
 * created.
 */
package com.tencent.qqlivetv.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.host.ComponentHost;
import com.lanvenex.video.logic.ApplicationConfig;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelHelper;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.recycler.LruRecyclePool;
import com.tencent.qqlivetv.tvglide.target.ViewTarget;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.widget.Recyclable;

/**
 * A recycled view pool that also keeps {@link HiveView}s and view models for reuse.
 */
public class ModelRecycledPool extends BaseRecycledPool {

    /**
     * Created lazily by getHandler with double-checked locking; volatile so the unlocked read sees
     * a fully built handler.
     */
    private volatile Handler handler = null;
    private ViewFactory viewFactory;
    /**
     * Holds pooled HiveViews and pooled view model instances, each keyed by its class.
     */
    protected final LruRecyclePool recyclePool = new LruRecyclePool(true);
    /**
     * Maps a view type to the class of the last view model released for it, so acquireViewModel
     * and getRecycledViewCount can find pooled models of that type. Guarded by this.
     */
    private final SparseArray<Class<?>> classByViewType = new SparseArray<>();

    /**
     * Runs the adapter's createViewHolder steps on a holder built elsewhere: onCreateViewHolder
     * just hands back the holder stored by createPooledView.
     */
    public static final class ProxyAdapter extends RecyclerView.Adapter {

        private RecyclerView.ViewHolder pendingHolder;
        private int pendingType;

        /**
         * The holder and type are parked in fields only for the length of the createViewHolder
         * call and are then cleared. The fields are unguarded, so every caller here wraps the call
         * in synchronized (this).
         */
        public void createPooledView(RecyclerView.ViewHolder holder, int type) {
            pendingHolder = holder;
            pendingType = type;
            createViewHolder(null, pendingType);
            pendingHolder = null;
            pendingType = 0;
        }

        @Override
        public int getItemCount() {
            // It has no items; it is used only to create holders.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return pendingHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemViewType(int position) {
            return pendingType;
        }
    }

    private final ProxyAdapter proxyAdapter = new ProxyAdapter();

    /**
     * isRecyclableType decides whether obtainViewHolder handles a type at all, and isSupportedType
     * sends it down the HiveView and view-model path.
     */
    public interface ViewFactory {
        HiveView createHiveView();
        BaseViewModel<?> createViewModel(int viewType, View view);
        boolean isSupportedType(int viewType);
        boolean isRecyclableType(int viewType);
    }

    protected ModelRecycledPool() {
        initPool();
    }

    /**
     * Registers HiveView with the pool so that missing instances come from the ViewFactory and
     * reused ones pass through prepareForReuse.
     */
    protected void initPool() {
        TVCommonLog.isDebug();
        recyclePool.setDebug(false);
        recyclePool.registerClass(HiveView.class
                , () -> createHiveView()
                , view -> prepareForReuse(view),
                null, null);

        recyclePool.resize(61440);

        View unused = StubViews.getStubView();
        resetView(unused);
    }

    /**
     * Fresh wrap-content margin params mean a reused view carries no layout params from its
     * previous parent.
     */
    private static void prepareForReuse(HiveView view) {
        view.reset();
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        ));
    }

    /**
     * Drops the image placeholder held through ViewTarget and restores a NetworkImageView to its
     * default state.
     */
    private void resetView(View view) {
        ViewTarget.releasePlaceHolder(view, 0, 0);
        if (view instanceof NetworkImageView) {
            ((NetworkImageView) view).resetDefault();
        }
    }

    /**
     * Returns null while no ViewFactory is set.
     */
    private HiveView createHiveView() {
        ViewFactory factory = viewFactory;
        if (factory != null) {
            return factory.createHiveView();
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder(holder, position, false);
    }

    /**
     * prefetchViews passes inRecycle true so that freshly prefetched holders skip the view-model
     * recycling branch.
     */
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, boolean inRecycle) {
        bindViewHolderInternal(holder, position, inRecycle);
    }

    /**
     * The position argument is used as a view type: it is checked by assertValidViewType and
     * recorded by recycleViewModel, and prefetchViews passes the type here.
     */
    synchronized void bindViewHolderInternal(RecyclerView.ViewHolder holder, int position, boolean inRecycle) {
        assertValidViewType(position);

        // clear the view first
        recycleViewTree(holder.itemView);

        // A holder with a ComponentHost model is taken apart instead of pooled whole. Its model
        // and HiveView go to the LRU pool, and the early return skips super.onBindViewHolder.
        if (!inRecycle && holder instanceof HistoryViewHolder) {
            BaseViewModel<?> viewModel = ((HistoryViewHolder) holder).getViewModel();
            if (viewModel instanceof ComponentHost) {
                recycleViewModel((HistoryViewHolder) holder, position, viewModel);
                return;
            }
        }

        // Gives the item view its own MarginLayoutParams, copied from the existing params, or
        // wrap-content when none are set.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            holder.itemView.setLayoutParams(new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) lp));
        } else if (lp != null) {
            holder.itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(lp));
        } else {
            holder.itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        }
        super.onBindViewHolder(holder, position);
    }

    /**
     * The model is detached from the holder before release, so the holder no longer points at a
     * pooled model. If two model classes are released for one type, the later class wins. The item
     * view must be a HiveView, or the cast fails.
     */
    private void recycleViewModel(HistoryViewHolder vh, int viewType, BaseViewModel<?> viewModel) {
        vh.setViewModel(null);
        if (viewModel != null) {
            ViewModelHelper.resetViewModel(viewModel);
            recyclePool.release(viewModel);
            synchronized (this) {
                classByViewType.put(viewType, viewModel.getClass());
            }
        }
        pushView((HiveView)vh.itemView);
    }

    /**
     * Throws IllegalStateException if the view is still attached to a window. The component is
     * cleared before release so the pooled view holds no component.
     */
    public synchronized void pushView(HiveView hiveView) {
        TVCommonLog.d("ModelRecycledPool","pushView "+hiveView);
        if (ViewCompat.isAttachedToWindow(hiveView)) {
            throw new IllegalStateException("View " + hiveView);
        }

        if (hiveView.getComponent() != null) {
            hiveView.setComponent((BaseComponent) null, (ComponentBinder) null);
        }

        recyclePool.release(hiveView);
    }

    /**
     * Callers handle a null result, such as when the pool yields nothing.
     */
    private synchronized HiveView popView() {
        HiveView view = recyclePool.acquire(HiveView.class);
        TVCommonLog.d("ModelRecycledPool","popView "+view);
        return view;
    }

    /**
     * A holder gets a model only once. The model is chosen by the holder's item view type and
     * rooted at its item view.
     */
    public void bindViewModel(HistoryViewHolder holder) {
        if (holder.getViewModel() != null) {
            // the view model is created only once for a holder
            return;
        }
        holder.setViewModel(acquireViewModel(holder.getItemViewType(), holder.itemView));
    }

    /**
     * True only when a model class was recorded for the type and the LRU pool currently holds at
     * least one instance of that class.
     */
    private boolean hasPooledViewFor(int viewType) {
        Class<?> classForViewType;
        synchronized (this) {
            classForViewType = classByViewType.get(viewType);
        }
        return classForViewType != null ? recyclePool.getTypeCount(classForViewType) > 0 : false;
    }

    /**
     * A pooled model is re-rooted on the given view with setRootView, while a factory-made one is
     * built for it. The result is null when neither source gives one.
     */
    private BaseViewModel<?> acquireViewModel(int viewType, View view) {
        BaseViewModel viewModel = null;
        Class<?> classForViewType;
        synchronized (this) {
            classForViewType = classByViewType.get(viewType);
        }
        if (classForViewType != null) {
            viewModel = (BaseViewModel) recyclePool.acquire(classForViewType);
        }
        if (viewModel == null) {
            ViewFactory factory = viewFactory;
            if (factory != null) {
                viewModel = factory.createViewModel(viewType, view);
            }
        } else {
            viewModel.setRootView(view);
        }

        return viewModel;
    }

    public HiveView acquireView() {
        return popView();
    }

    /**
     * Returns null unless the factory marks the type recyclable. Supported types build a HiveView
     * and model pair when allowPooledView is set or a pooled model exists. Other recyclable types
     * are built through ViewModelFactory only on the call with isAttachedWindow false.
     */
    protected HistoryViewHolder obtainViewHolder(int viewType, ViewHolderCreator createCreator, Class type, boolean isAttachedWindow, boolean allowPooledView) {
        ViewFactory vf = viewFactory;
        if (vf != null && vf.isRecyclableType(viewType)) {

            if (vf.isSupportedType(viewType)) {

                if (allowPooledView || hasPooledViewFor(viewType)) {
                    HiveView hiveView = popView();

                    if (hiveView == null) {
                        hiveView = new HiveView(ApplicationConfig.getAppContext());
                    }

                    BaseViewModel viewModel = acquireViewModel(viewType, hiveView);

                    if (viewModel == null) {
                        // Returns the HiveView to the pool so it is not lost when no model is
                        // available.
                        pushView(hiveView);

                        return null;

                    } else {

                        return createHolderForModel(viewModel, viewType, createCreator);
                    }
                }
                return null;
            }

            // getViewHolder tries isAttachedWindow true first, so this branch is reached only on
            // its second attempt.
            if (!isAttachedWindow && allowPooledView) {
                // Create the view IFF not isAttachedWindow and allowing create

                HistoryViewHolder holder = ViewModelFactory.createHolderInternal(ViewGroupWrapper.rootGroup, viewType, createCreator, null, type, false);

                synchronized (this) {
                    // reusing the logic of super to obtain the view holder...
                    proxyAdapter.createPooledView(holder, viewType);
                }
                return holder;
            }
        }

        return null;
    }

    /**
     * The holder wraps the model's root view. If the creator is missing or returns null, a plain
     * HistoryViewHolder is used.
     */
    protected HistoryViewHolder createHolderForModel(BaseViewModel viewModel, int viewType, ViewHolderCreator createCreator) {

        final View view = viewModel.getRootView();

        HistoryViewHolder vh = null;
        if (createCreator != null) {
            vh = createCreator.create(view);
        }

        if (vh == null) {
            vh = new HistoryViewHolder(view);
        }

        vh.setViewModel(viewModel);

        synchronized (this) {
            // reusing the logic of super to obtain the view holder...
            proxyAdapter.createPooledView(vh, viewType);
        }

        return vh;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(int viewType) {
        return onCreateViewHolderWithCreator(viewType, null, null);
    }

    public RecyclerView.ViewHolder onCreateViewHolderWithCreator(int viewType,
            ViewHolderCreator createCreator,
            Class type) {
        return getViewHolder(viewType, createCreator, type, true);
    }

    /**
     * With no creator, the holder class defaults to HistoryViewHolder. Passing a creator together
     * with HistoryViewHolder.class throws IllegalArgumentException. Holders from the base pool
     * that are not HistoryViewHolders are returned unchanged.
     */
    public synchronized RecyclerView.ViewHolder getViewHolder(int viewType,
            ViewHolderCreator createCreator,
            Class type, boolean allowPooledView) {
        assertValidViewType(viewType);

        Class klass = type;

        if (createCreator == null) {
            createCreator = HistoryViewHolder::new;
            klass = HistoryViewHolder.class;

        } else if (klass == HistoryViewHolder.class) {
            throw new IllegalArgumentException();

        }

        final RecyclerView.ViewHolder vh = super.onCreateViewHolder(viewType);
        if (vh != null && !(vh instanceof HistoryViewHolder)) {
            return vh;
        }

        // A pooled HistoryViewHolder is reused and goes through the class check below.
        HistoryViewHolder sharedViewHolder = vh != null ? (HistoryViewHolder) vh
                : obtainViewHolder(viewType, createCreator, klass, true, allowPooledView);
        // The second attempt, with isAttachedWindow false, opens the path for recyclable types
        // that are not supported.
        if (sharedViewHolder == null && allowPooledView) {
            sharedViewHolder = obtainViewHolder(viewType, createCreator, klass, false, allowPooledView);
        }
        if (sharedViewHolder == null) {
            return null;
        }

        HistoryViewHolder holder = (HistoryViewHolder) sharedViewHolder;

        final boolean typeMismatch = (klass != null && !klass.isInstance(holder));
        // klass is null only when a creator was given without a type. A subclass holder is then
        // rebuilt around its model through the creator. For example, a pooled subclass holder
        // requested with type HistoryViewHolder passes the instance check and is kept.
        final boolean needCreate = (klass == null) && (holder.getClass() != HistoryViewHolder.class);
        if (typeMismatch || needCreate) {
            // if the type is mismatch
            return createHolderForModel(holder.getViewModel(), viewType, createCreator);
        }

        return holder;
    }

    @Override
    protected void recycleHolder(RecyclerView.ViewHolder holder) {
        // ComponentHost models go to the LRU pool, and other HistoryViewHolders go to the base
        // pool. Holders that are not HistoryViewHolders reach neither pool.
        if (holder instanceof HistoryViewHolder) {
            HistoryViewHolder vh = (HistoryViewHolder) holder;
            BaseViewModel<?> viewModel = vh.getViewModel();
            if (viewModel instanceof ComponentHost) {
                recycleViewModel(vh,holder.getItemViewType(),viewModel);
            } else {
                super.recycleHolder(holder);
            }
        }
    }

    public void setViewFactory(ViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public ViewFactory getViewFactory() {
        return viewFactory;
    }

    /**
     * Resets every view in the tree, depth-first, starting with the root.
     */
    private void recycleViewTree(View view) {
        resetView(view);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)view;
            int count = vg.getChildCount();
            for (int i = 0; i < count; i++) {
                recycleViewTree(vg.getChildAt(i));
            }
        }
    }

    public interface ViewHolderCreator<T extends HistoryViewHolder> {
        T create(View view);
    }

    @Override
    public boolean isItemViewRecyclable() {
        return true;
    }

    /**
     * setMaxRecycledViews calls the base version directly to get past this no-op.
     */
    @Override
    public void onPoolUpdate(int size) {
        // do nothing for custom sized pool
    }

    @Override
    protected void onHolderRecycled(RecyclerView.ViewHolder holder) {
        super.onHolderRecycled(holder);
        // Recyclable holders are told to recycle after the base class has handled them.
        if (holder instanceof Recyclable) {
            Recyclable targetView = (Recyclable) holder;
            targetView.recycle();
        }
    }

    /**
     * clearPool reaches the base onDetach directly.
     */
    @Override
    public void onDetach() {
        // do nothing for custom sized pool
    }

    /**
     * Passes the size to the base implementation, which this class overrides with a no-op.
     *
     * @param size
     */
    void setMaxRecycledViews(int size) {
        super.onPoolUpdate(size);
    }

    /**
     * Release the pool stuffs.
     */
    void clearPool() {
        super.onDetach();
        recyclePool.clear();
    }

    /**
     * Try to trim the pool if the size of the pool is bigger than expected.
     */
    void trimToSize() {
        // Acts only above a pool size of 100 and shrinks size and count by a third, with floors of
        // 100 and 10. For example, size 300 and count 60 become 200 and 40. The LRU pool's
        // low-memory handling runs outside the lock.
        synchronized (this) {

            if (getPoolSize() > 100) {
                int newSize = Math.max((getPoolSize() * 2) / 3, 100);
                int newCount = Math.max((getPoolCount() * 2) / 3, 10);
                Log.i("ModelRecycledPool", "resize to size:" + newSize + ", count:" + newCount);

                setMaxRecycledViews(newSize);
                setPoolCount(newCount);
            }
        }

        recyclePool.onLowMemory();
    }

    public void schedulePrefetch(int viewType, int count) {
        schedulePrefetch(viewType, count, false);
    }

    public void schedulePrefetch(int viewType, int count, boolean remove) {
        synchronized (this) {
            // Skips scheduling once the combined base and LRU count reaches the requested count.
            if (getRecycledViewCount(viewType) >= count) {
                //we have enough to prefetch
                return;
            }
        }

        final Handler handler = getHandler();
        // The message what is the view type, so remove drops every pending prefetch for that type
        // before the new request is queued.
        if (remove) {
            handler.removeMessages(viewType);
        }

        final Message msg = handler.obtainMessage();
        msg.what = viewType;
        msg.arg1 = count;
        msg.sendToTarget();
    }

    private Handler getHandler() {

        Handler handler = this.handler;
        if (handler != null) {
            return handler;
        }

        synchronized (this) {
            if (this.handler != null) {
                return this.handler;
            }

            // Falls back to the main looper when the computation thread offers none.
            Looper looper = ThreadPoolUtils.getComputationThread().getLooper();
            if (looper == null) {
                looper = Looper.getMainLooper();
            }

            this.handler = new Handler(looper, msg -> handleMessage(msg));

            return this.handler;
        }
    }

    /**
     * Prefetches with no creator and consumes the message.
     */
    private boolean handleMessage(Message msg) {
        prefetchViews(msg.what, msg.arg1, null);
        return true;
    }

    /**
     * Try to prefetch some views of the same view type, at most 'number' at present.
     *
     * @param type
     * @param number
     */
    protected void prefetchViews(int type, int number, ViewHolderCreator createCreator) {
        synchronized (this) {
            if (getRecycledViewCount(type) > number) {
                // ok, we have already enough of them cached. So just return.
                return;
            }
        }

        if (ViewGroupWrapper.rootGroup == null) {
            // if there are no root view attached, then quit prefetching...
            return;
        }

        for (int i = 0; i < number; i++) {
            HistoryViewHolder holder = (HistoryViewHolder) getViewHolder(type, createCreator, null, true);
            if (holder == null) {
                break;
            }

            synchronized (this) {
                bindViewHolder(holder, type, true);
                int size = getRecycledViewCount(type);
                if (size > number) {
                    // break if we have cached enough views
                    break;
                }
            }
        }
    }

    /**
     * Adds the LRU count of the model class recorded for the type to the base count; for example,
     * 2 base holders and 3 pooled models give 5. Pooled HiveViews are not counted per type.
     */
    @Override
    public synchronized int getRecycledViewCount(int viewType) {
        int count = super.getRecycledViewCount(viewType);
        Class<?> classForType = classByViewType.get(viewType);
        if (classForType != null) {
            count += recyclePool.getTypeCount(classForType);
        }
        return count;
    }

    /**
     * Also drops the ViewFactory, so models and HiveViews can no longer be created until
     * setViewFactory is called again.
     */
    @Override
    protected synchronized void clearAll() {
        super.clearAll();
        recyclePool.clear();
        classByViewType.clear();
        viewFactory = null;
    }

    protected void assertValidViewType(int viewType) {
        // Flags a view type of 0, the value ProxyAdapter resets its pending type to.
        DevAssertion.assertIf(viewType == 0);
    }

    /**
     * Enabling caps pooled HiveViews at 50 and other classes at 30 each; disabling sets both caps
     * to 0.
     */
    public void setPoolEnabled(boolean enabled) {
        if (enabled) {
            recyclePool.setMaxCount(HiveView.class, 50);
            recyclePool.setDefaultTypeCount(30);
        } else {
            recyclePool.setMaxCount(HiveView.class, 0);
            recyclePool.setDefaultTypeCount(0);
        }
    }
}
