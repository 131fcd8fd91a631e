/*
 * Base view model that keeps the bound ItemInfo and builds its behaviour on it. Focus changes go
 * to an optional listener, then to either the focus animation or the onFocusApplied hook. Exposure
 * data from the item's DT report info is sent through VideoReportUtils when the view is bound, the
 * item is set, or the model is attached or rebound. Voice queries are answered from the item's
 * extra data and action. ExposureHelper drives onExposeStart and onExposeEnd between attach, which
 * registers the model, and detach, which unregisters it. The recycled pool is looked up lazily and
 * dropped on unbind.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.lanvenex.video.data.jce.tvVideoComm.GridInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.ui.widget.SpecifySizeView;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.arch.JceRequester;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.uikit.LifecycleComponent;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.utils.LogStateChangedListener;
import com.tencent.qqlivetv.uikit.widget.Recyclable;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.PerformanceUtils;
import com.tencent.qqlivetv.widget.ModelRecycledPool;
import com.tencent.qqlivetv.widget.ModelRecycledPools;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class BaseViewModel<T> extends LifecycleComponent<T> implements ExposureHelper.ExposureListener {

    /**
     * Null until bindItemInfo and again after onUnbindView; the report, action and voice getters
     * return null, "" or 0 while it is null.
     */
    private ItemInfo itemInfo;

    /**
     * When false, or when flag 5 is set, onFocusChange skips applyFocus and only calls
     * onFocusApplied.
     */
    private boolean animateFocus = true;

    /**
     * Only stored by setFocusScale and read back by isScaleFixed here; focusScale itself is what
     * goes to the focus animation.
     */
    private boolean scaleFixed = false;  //默认关闭
    private float focusScale = 1.1f;

    //默认为true
    private boolean firstShow = true;
    /**
     * tryExpose hands firstShow and pendingShow to onExpose, then clears both and sets hasShown.
     * tryUnexpose calls onExposed only when hasShown, so an expose end without a successful start
     * does nothing. onLifecycleAttach sets firstShow again, so each attach gets a new first
     * exposure.
     */
    private boolean pendingShow = true;
    private boolean hasShown = false;
    private View.OnFocusChangeListener focusListener;
    /**
     * Null until setViewPool or the first getViewPool, and cleared by onUnbindView so the next
     * getViewPool looks the pool up again by getPoolKey.
     */
    private ModelRecycledPool viewPool;

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        refreshBinding();
        ViewDataBinding binding = android.databinding.DataBindingUtil.findBinding(view);
        if (binding != null) {
            binding.setVariable(2, handler);
        }
        refreshReport();
    }

    /**
     * Reached from onViewBound, bindItemInfo, onLifecycleAttach and onRebind, so exposure data is
     * sent again after each of them unless shouldReport is overridden to return false.
     */
    private void refreshReport() {
        if (shouldReport()) {
            reportExposure();
        }
    }

    /**
     * Goes through bindItemInfo, so a subclass that overrides bindItemInfo also changes what
     * setItemInfo does.
     */
    public void setItemInfo(ItemInfo itemInfo) {
        bindItemInfo(itemInfo);
    }

    /**
     * 绑定参数
     *
     * @param itemInfo
     */
    public void bindItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
        refreshReport();
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    /**
     * Writes into the bound ItemInfo object itself, so anything else holding that object sees the
     * new action; does nothing when no item is bound.
     */
    protected void setAction(Action action) {
        if (itemInfo != null) {
            itemInfo.action = action;
        }
    }

    public Action getAction() {
        return itemInfo == null ? null : itemInfo.action;
    }

    public ReportInfo getReportInfo() {
        return itemInfo == null ? null : itemInfo.reportInfo;
    }

    public DTReportInfo getDtReportInfo() {
        return itemInfo == null ? null : itemInfo.dtReportInfo;

    }

    /**
     * Builds a new list on every call: empty when there is no item or no reportInfo, otherwise
     * holding that one ReportInfo.
     */
    public ArrayList<ReportInfo> getReportInfoList() {
        ReportInfo info = getReportInfo();
        ArrayList<ReportInfo> reportInfoList = new ArrayList<>();
        if (info != null) {
            reportInfoList.add(info);
        }
        return reportInfoList;
    }

    /**
     * Uses the itemInfo argument, not the bound item; a null argument or a null view in it throws
     * NullPointerException.
     */
    public <T extends JceStruct> void requestData(ItemInfo itemInfo, Class<T> cls, String action, JceRequester.JceCallback<T> callback) {
        new JceRequester().request(cls, itemInfo.view.viewData, action, callback);
    }


    /**
     * @param scale
     */
    public void setFocusScale(float scale) {
        // Also resets the fixed flag to false, so a scale set earlier with fixed = true loses that
        // flag.
        setFocusScale(scale, false);
    }

    public void setFocusScale(float scale, boolean fixed) {
        focusScale = scale;
        scaleFixed = fixed;
    }

    public boolean isScaleFixed() {
        return scaleFixed;
    }

    public float getFocusScale() {
        return focusScale;
    }

    public void setAnimateFocus(boolean enabled) {
        animateFocus = enabled;
    }

    /** Whether the card grows when focused. */
    public void setFocusScaleEnabled(boolean enabled) {
        setAnimateFocus(enabled);
    }

    public boolean isAnimateFocus() {
        return animateFocus;
    }

    @Override
    public boolean isFocusLocked() {
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        if (focusListener != null) {
            focusListener.onFocusChange(view, focused);
        }

        if (!animateFocus || hasFlag(5)) {
            onFocusApplied(view, focused);
        } else {
            applyFocus(view, focused);
        }

        super.onFocusChange(view, focused);
    }

    protected void onFocusApplied(View view, boolean focused) {

    }

    /**
     * The selected state is set on every call; the scale animation runs only when PerformanceUtils
     * allows animations, with 550 passed when gaining focus and 140 when losing it.
     */
    protected void applyFocus(View view, boolean focused) {
        view.setSelected(focused);
        if (PerformanceUtils.isAnimationEnabled()) {
            FocusAnimator.animateFocus(view, focused, getFocusScale(), focused ? 550 : 140);
        }
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder binder) {
        firstShow = true;
        super.onLifecycleAttach(binder);

        if (needsEventBus()) {
            ExposureHelper.register(this);
        }
        refreshReport();
    }

    @Override
    protected void onRebind() {
        super.onRebind();
        refreshReport();
    }

    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Unregisters before the superclass detach, so no exposure callbacks arrive while detaching;
     * then the root view is reported with a null event.
     */
    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        if (needsEventBus()) {
            ExposureHelper.unregister(this);
        }
        super.onLifecycleDetach(binder);

        if (shouldReportOnDetach()) {
            VideoReportUtils.reportEvent((Object) getRootView(), (String) null);
            VideoReportUtils.reportObject((Object) getRootView());
        }
    }

    protected boolean shouldReportOnDetach() {
        return true;
    }

    protected void onExposed() {
    }

    /**
     * Only runs when the item, its dtReportInfo and its reportData all exist. For an eid that
     * VideoReportUtils does not count as an interact action, the object, event and params are
     * reported. A defaults step follows: eid "activity" without an act_pay_source_1 entry gets
     * 799, and eid "poster" without poster_type_tv gets "pic". reportEventAlt runs for every eid,
     * interact actions included.
     */
    private void reportExposure() {
        View view = getRootView();
        ItemInfo itemInfo = this.itemInfo;
        if (itemInfo != null) {
            if (itemInfo.dtReportInfo != null && itemInfo.dtReportInfo.reportData != null) {
                String eid = itemInfo.dtReportInfo.reportData.get("eid");
                if (!VideoReportUtils.isInteractAction(eid)) {
                    VideoReportUtils.reportObject((Object) view);
                    VideoReportUtils.reportEvent(view, eid);
                    VideoReportUtils.reportParams((Object) view, itemInfo.dtReportInfo.reportData);
                    if (TextUtils.equals(eid, "activity") && !itemInfo.dtReportInfo.reportData.containsKey("act_pay_source_1")) {
                        VideoReportUtils.reportValue(view, "act_pay_source_1", Integer.valueOf(799));
                    } else if (TextUtils.equals(eid, "poster") && !itemInfo.dtReportInfo.reportData.containsKey("poster_type_tv")) {
                        VideoReportUtils.reportValue(view, "poster_type_tv", "pic");
                    }
                }

                VideoReportUtils.reportEventAlt(view, getReportKey());
            }
        }
    }

    /**
     * Class simple name followed by hashCode, for example a class named PosterVM with hash 1234
     * gives "PosterVM1234".
     */
    protected String getReportKey() {
        return getClass().getSimpleName() + this.hashCode();
    }

    @Override
    public String getVoiceKey() {
        if (!isVoiceEnabled()) {
            return "";
        }
        ItemInfo info = this.itemInfo;
        if (info != null && info.extraData != null) {
            String voiceKey = DateUtils.getString(info.extraData, "voiceKey", "");
            return TextUtils.isEmpty(voiceKey) ? DateUtils.getString(info.extraData, "voiceTitle", "") : voiceKey;
        }
        return "";
    }

    @Override
    public String getVoiceTitle() {
        if (!isVoiceEnabled()) {
            return "";
        }
        ItemInfo info = this.itemInfo;
        if (info != null && info.extraData != null) {
            return DateUtils.getString(info.extraData, "voiceTitle", "");
        }
        return "";
    }

    @Override
    public int getActionId() {
        if (!isVoiceEnabled()) {
            return 0;
        }
        ItemInfo info = this.itemInfo;
        if (info != null && info.action != null) {
            return info.action.actionId;
        }
        return 0;
    }

    @Override
    public String performVoiceClick(String text) {
        if (!isVoiceEnabled()) {
            return null;
        }
        View view = getRootView();
        if (view != null) {
            view.performClick();
            return "";
        }
        return null;
    }

    @Override
    public void onExposeStart() {
        pendingShow = true;
        tryExpose();
    }

    @Override
    public void onExposeEnd() {
        tryUnexpose();
    }

    private void tryExpose() {
        // No exposure while flag 4 is set or the component is not shown; the state flags are left
        // untouched in that case.
        if (hasFlag(4) || !isShown()) {
            return;
        }

        onExpose(firstShow, pendingShow);
        hasShown = true;
        pendingShow = false;
        firstShow = false;
    }

    private void tryUnexpose() {
        if (hasShown) {
            onExposed();
            hasShown = false;
        }
    }

    /**
     * Same guard as tryExpose, so true here means an onExposeStart now would reach onExpose.
     */
    public boolean isExposable() {
        if (hasFlag(4) || !isShown()) {
            return false;
        }
        return true;
    }

    protected void onExpose(boolean isFirst, boolean fromChanged) {
        if (getRootView() instanceof SpecifySizeView) {
        }
    }

    /**
     * refreshReport unboxes this Boolean, so an override must not return null or refreshReport
     * throws NullPointerException.
     */
    public Boolean shouldReport() {
        return true; //默认上报
    }

    @Override
    public void setLifecycleEvents(Set<TVLifecycle.EventType> eventSets) {
        super.setLifecycleEvents(eventSets);
    }

    /**
     * Does nothing without a root view or data binding; otherwise pushes getData into binding
     * variable 80.
     */
    public void refreshBinding() {
        if (getRootView() != null) {
            ViewDataBinding binding = android.databinding.DataBindingUtil.findBinding(getRootView());
            if (binding != null) {
                binding.setVariable(80, getData());
            }
        }
    }

    public void bindGrid(GridInfo gridInfo) {
    }

    public void onReset() {

    }

    @Override
    public void onRecycled() {
        if (getRootView() instanceof Recyclable) {
            ((Recyclable) getRootView()).recycle();
        }
        super.onRecycled();
    }

    public void setFocusListener(View.OnFocusChangeListener focusListener) {
        this.focusListener = focusListener;
    }

    /**
     * @param viewPool
     */
    public void setViewPool(ModelRecycledPool viewPool) {
        this.viewPool = viewPool;
    }

    public ModelRecycledPool getViewPool() {
        if (this.viewPool == null) {
            this.viewPool = ModelRecycledPools.getPool(getPoolKey());
        }
        return this.viewPool;
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        bindItemInfo(null);
        viewPool = null;
    }

    /** The model's report infos, the same list as getReportInfoList. */
    public ArrayList<ReportInfo> getReportInfos() {
        return getReportInfoList();
    }

    /** Binds the model to the lifecycle of its owner, such as the row holder that holds it. */
    public void bindOwner(ComponentBinder owner) {
        bindLifecycle(owner);
    }

    /** Unbinds the model from the owner that bindOwner bound it to. */
    public void unbindOwner(ComponentBinder owner) {
        unbindLifecycle(owner);
    }

    /** The listener of long clicks on the root view; null removes it. */
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        // Only reaches a root view that already exists; the listener is not kept for a view
        // created later.
        if (getRootView() != null) {
            getRootView().setOnLongClickListener(listener);
        }
    }

    /** As setFocusListener: told of the root view's focus changes before the model. */
    public void setFocusChangeListener(View.OnFocusChangeListener listener) {
        setFocusListener(listener);
    }

    /** The model's row was bound with its data while the model is bound to its owner. */
    public void onBound() {
    }

    /** Grows the view when it gains the focus and brings it back when it loses it. */
    protected void animateFocus(View view, boolean focused) {
        if (PerformanceUtils.isAnimationEnabled()) {
            FocusAnimator.animateFocus(view, focused, getFocusScale(), focused ? 550 : 140);
        }
    }

    /** As animateFocus, and the view is selected while it has the focus. */
    protected void animateFocusWithState(View view, boolean focused) {
        applyFocus(view, focused);
    }

    /**
     * Created on the first addStateChangeListener; while null, onStateChanged neither rebuilds
     * stateMask nor notifies anyone.
     */
    private List<LogStateChangedListener> stateChangeListeners;
    /** The states (1 << STATE_...) the root view was last seen in, for the state listeners. */
    private int stateMask;

    /** The listener is told each change of the root view's states, as masks of 1 << STATE_.... */
    public void addStateChangeListener(LogStateChangedListener listener) {
        if (stateChangeListeners == null) {
            stateChangeListeners = new ArrayList<>();
        }
        stateChangeListeners.add(listener);
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        if (stateChangeListeners != null) {
            int oldMask = stateMask;
            stateMask = 0;
            for (int s = STATE_ACTIVATED; s <= STATE_FOCUSED; s++) {
                if (hasState(s)) {
                    stateMask |= 1 << s;
                }
            }
            if (oldMask != stateMask) {
                for (LogStateChangedListener listener : new ArrayList<>(stateChangeListeners)) {
                    listener.onStateChanged(this, oldMask, stateMask);
                }
            }
        }
    }

    /** The pool that the lists of this model share for their rows; see getViewPool. */
    public ModelRecycledPool getRecycledViewPool() {
        return getViewPool();
    }

    /** The pool of the model's view and of the rows it holds; see getViewPool. */
    public ModelRecycledPool getModelRecycledPool() {
        return getViewPool();
    }

    /** The base focus handling (listener, focus animation), for a model that overrides onFocusChange. */
    protected void handleFocusChange(View view, boolean focused) {
        if (focusListener != null) {
            focusListener.onFocusChange(view, focused);
        }
        if (!animateFocus || hasFlag(5)) {
            onFocusApplied(view, focused);
        } else {
            applyFocus(view, focused);
        }
        super.onFocusChange(view, focused);
    }
}
