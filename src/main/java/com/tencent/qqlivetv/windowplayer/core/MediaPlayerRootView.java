/*
 * Hosts a player window's module views as one layered frame, keeps them in module order, and
 * manages one presenter per module, routing key events through an optional callback.
 * inflateModules first builds or reuses PlayerManager2 stubs from the player type's UI module
 * classes, then builds or reuses presenters keyed by each stub's simple class name;
 * addViewForModule later places each module view at a slot computed from the stub order. The
 * fields moduleStubs, modulePresenters and playerType are shared state that inflateModules and
 * updateModules replace together. Separately, child invalidations are merged into one pending
 * rectangle, and a task posted to the front of the handler queue asks the parent to re-gather the
 * transparent region when that rectangle touches the region last gathered.
 */
package com.tencent.qqlivetv.windowplayer.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bumptech.glide.RequestManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.ViewUtils;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.widget.safeinvalidate.SafeInvalidateFrameLayout;
import com.tencent.qqlivetv.windowplayer.ViewIds;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.engine.PresenterFactory;
import com.tencent.qqlivetv.windowplayer.helper.KeyEventCallback;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.BaseAdPlayerPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.BaseVideoViewPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.view.BaseVideoView;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

public class MediaPlayerRootView extends SafeInvalidateFrameLayout {
    private static final String TAG = "MediaPlayerRootView";

    /**
     * Ordered stubs; the stub at position i carries index i from getUiModules when built by
     * createModuleStubs. The list is replaced as a whole, never edited in place, except by
     * takeStubFor while a new list is being built.
     */
    private LinkedList<PlayerManager2> moduleStubs;


    /**
     * Keys are stub simple class names; insertion order follows the stub order, and findPresenter
     * tries the key before scanning values.
     */
    protected LinkedHashMap<String, AbstractModulePresenter> modulePresenters;
    private IPlayerType playerType;
    /**
     * Starts true; getDescendantFocusability reads it on every call, so setWindowType takes effect
     * on the next focus search.
     */
    private boolean fullWindow = true;
    private boolean pendingFlag = false;
    /**
     * Scratch buffers reused by the invalidation path so no objects are allocated per invalidate;
     * invalidRect is shared by both invalidate callbacks and the posted task.
     */
    private final int[] windowLocation = new int[2];
    private final Region transparentRegion = new Region();
    private final Rect invalidRect = new Rect();
    /**
     * Union of dirty rectangles since the last posted task ran; empty means no task is pending.
     */
    private final Rect pendingDirtyRect = new Rect();
    /**
     * One Runnable instance, so each post of the update task is the same object.
     */
    private final Runnable dispatchInvalidateTask = () -> requestTransparentRegionUpdate();

    /**
     * 处理按键事件的回调
     */
    private KeyEventCallback keyEventCallback = null;

    public MediaPlayerRootView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        // Each constructor sets a black background and stores the Glide request manager tag, so
        // every inflation path behaves the same.
        initGlide(context);
    }

    public MediaPlayerRootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        initGlide(context);
    }

    public MediaPlayerRootView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        initGlide(context);
    }

    /**
     * 设置按键忽略规则
     *
     * @param keyEventCallback
     */
    public void setKeyEventCallback(KeyEventCallback keyEventCallback) {
        this.keyEventCallback = keyEventCallback;
    }

    /**
     * The RequestManager is obtained for the application context, not the passed context, and
     * stored as a view tag under tag_request_manager.
     */
    private void initGlide(Context context) {
        RequestManager requestManager = GlideTV.with(context.getApplicationContext());
        setTag(ViewIds.ViewTags.tag_request_manager, requestManager);
    }

    /**
     * Walks stubs in order, counting attached ones in newIndex, and stops at the first stub whose
     * index is at least the module's: an attached stub yields its current child position, an
     * unattached one yields the count so far. Example: stubs 0 to 3 with 0 and 2 attached (two
     * children), inserting module 1 gives 1; inserting module 3 reaches the child count at stub 2
     * and gives 2, the end. The result is clamped to the range 0 to getChildCount().
     */
    private int computeInsertIndex(PlayerManager2 module) {
        int index = module.getIndex();
        if (moduleStubs == null || moduleStubs.isEmpty()) {
            TVCommonLog.e(TAG, "mModuleStubList is Empty!!!!!!!!! ");
        } else {
            int childCount = getChildCount();
            int newIndex = 0;

            for (PlayerManager2 stub : moduleStubs) {
                // Short-circuiting means newIndex is incremented only for non-null attached stubs,
                // and reaching childCount ends the walk at the end of the children.
                if (stub == null || !stub.isAttachedTo(this) || ++newIndex < childCount) {
                    if (stub == null || stub.getIndex() < index) {
                        continue;
                    }
                    if (stub.isAttachedTo(this)) {
                        newIndex = stub.getIndexInParent();
                    }
                }
                index = newIndex;
                break;
            }
        }

        if (index > getChildCount()) {
            TVCommonLog.e(TAG, "inflate mIndex >>> child count mIndex = " + index + "childCount = " + getChildCount());
            index = getChildCount();
        } else if (index < 0) {
            index = 0;
        }

        return index;
    }

    public View focusSearch(View focused, int direction) {
        return super.focusSearch(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // When the player manager reports it placed focus itself, the default descendant search is
        // skipped.
        if (PlayerManager.getInstance().reassignFocus()) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
    }

    @Override
    public int getDescendantFocusability() {
        // The value set with setDescendantFocusability is ignored; only fullWindow decides.
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "getDescendantFocusability hasFocus() = " + hasFocus());
        }

        if (!fullWindow) {
            // Outside full window, children cannot take focus, though this view itself still can.
            return FOCUS_BLOCK_DESCENDANTS;
        }

        return FOCUS_BEFORE_DESCENDANTS;
    }

    /**
     * 全屏窗口
     */
    public void setWindowType(MediaPlayerConstants.WindowType windowType) {
        if (windowType == MediaPlayerConstants.WindowType.FULL) {
            fullWindow = true;
        } else {
            fullWindow = false;
        }
    }

    public boolean isFullWindow() {
        return fullWindow;
    }

    @Override
    public boolean gatherTransparentRegion(Region region) {
        // The region is cached after super has filled it; requestTransparentRegionUpdate compares
        // it with dirty rectangles offset into window coordinates.
        boolean result = super.gatherTransparentRegion(region);
        transparentRegion.set(region);
        return result;
    }

    @Override
    public void onDescendantInvalidated(View child, View target) {
        // The target's drawing rect is mapped into this view's coordinates and then shifted by
        // this view's scroll before being recorded.
        Rect invalidRect = this.invalidRect;
        target.getDrawingRect(invalidRect);
        offsetDescendantRectToMyCoords(target, invalidRect);
        invalidRect.offset(-getScrollX(), -getScrollY());
        accumulateInvalidRect(invalidRect);
        super.onDescendantInvalidated(child, target);
    }

    @Override
    public ViewParent invalidateChildInParent(final int[] location, final Rect dirty) {
        // The rectangle is recorded before calling super, because
        // ViewGroup.invalidateChildInParent rewrites location and dirty in place.
        Rect invalidRect = this.invalidRect;
        invalidRect.set(dirty);
        invalidRect.offset(location[0] - getScrollX(), location[1] - getScrollY());
        accumulateInvalidRect(invalidRect);
        return super.invalidateChildInParent(location, dirty);
    }

    /**
     * A task is posted only when the pending rectangle goes from empty to non-empty, so a burst of
     * invalidations yields one task; postAtFrontOfQueue runs it ahead of already queued messages.
     * With no handler nothing is posted and the rectangle stays pending.
     */
    private void accumulateInvalidRect(Rect dirtyRect) {
        boolean empty = pendingDirtyRect.isEmpty();
        pendingDirtyRect.union(dirtyRect);
        if (empty && !pendingDirtyRect.isEmpty()) {
            Handler handler = getHandler();
            if (handler != null) {
                handler.postAtFrontOfQueue(dispatchInvalidateTask);
            }
        }
    }

    private void requestTransparentRegionUpdate() {
        Rect invalidRect = this.invalidRect;
        // The pending rectangle is taken and cleared first, so the next invalidation posts a new
        // task even when this run returns early below.
        invalidRect.set(pendingDirtyRect);
        pendingDirtyRect.setEmpty();

        if (!ViewCompat.isAttachedToWindow(this)) {
            return;
        }

        ViewParent parent = getParent();
        if (parent == null) {
            return;
        }

        View root = getRootView();
        ViewParent rootParent = root.getParent();
        // Skipped while the root or its parent has a layout pending.
        boolean rectRequested = rootParent == null ? root.isLayoutRequested() : rootParent.isLayoutRequested();
        if (rectRequested) {
            return;
        }

        if (transparentRegion.isEmpty()) {
            return;
        }

        getLocationInWindow(windowLocation);
        int[] windowLocation = this.windowLocation;
        invalidRect.offset(windowLocation[0], windowLocation[1]);
        // quickReject is true when the rectangle surely does not intersect the region, so the
        // parent is only asked to re-gather when the dirty area may overlap it.
        if (transparentRegion.quickReject(invalidRect)) {
            return;
        }

        parent.requestTransparentRegion(this);
    }

    /**
     * 创建当前窗口的所有模块
     */
    private LinkedList<PlayerManager2> createModuleStubs(IPlayerType playerType) {
        Class[] moduleClasses = playerType.getUiModules();
        int size = moduleClasses.length;
        if (moduleStubs == null || moduleStubs.isEmpty()) {
            moduleStubs = new LinkedList<>();
            for (int i = 0; i < size; i++) {
                PlayerManager2 stub = new PlayerManager2(moduleClasses[i], this, i);
                moduleStubs.add(stub);
            }
        } else if (playerType != this.playerType || moduleStubs.size() != size) {
            LinkedList<PlayerManager2> stubs = new LinkedList<>();

            PlayerManager2 oldStub;
            for (int i = 0; i < size; i++) {
                oldStub = takeStubFor(moduleClasses[i]);
                if (oldStub != null) {
                    oldStub.setIndex(i);
                } else {
                    oldStub = new PlayerManager2(moduleClasses[i], this, i);
                }

                stubs.add(oldStub);
            }

            moduleStubs = stubs;
        }

        return moduleStubs;
    }

    /**
     * Class objects are compared by identity. Removing the match means an old stub is reused at
     * most once, so a class listed twice gets one reused stub and one new one.
     */
    private PlayerManager2 takeStubFor(Class uiModuleClass) {
        if (moduleStubs == null || moduleStubs.isEmpty()) {
            return null;
        }

        for (int i = 0; i < moduleStubs.size(); ++i) {
            PlayerManager2 stub = moduleStubs.get(i);
            if (stub == null || stub.getModuleClass() != uiModuleClass) {
                continue;
            }

            moduleStubs.remove(i);
            return stub;
        }

        return null;
    }

    /**
     * inflate各个模块的UI
     */
    public LinkedHashMap<String, AbstractModulePresenter> inflateModules(IPlayerType newPlayerType, LinkedList<PlayerManager2> stubList) {
        createModuleStubs(newPlayerType);
        if (moduleStubs != null && !isStubListSame(stubList)) {
            stubList = (LinkedList<PlayerManager2>) moduleStubs.clone();
        }

        int size = stubList.size();
        if (newPlayerType != playerType || modulePresenters == null || modulePresenters.size() != size) {
            // First build: all children are removed and every stub gets a fresh presenter; stubs
            // sharing a simple name overwrite earlier map entries.
            if (modulePresenters == null || modulePresenters.isEmpty()) {
                playerType = newPlayerType;
                if (getChildCount() > 0) {
                    removeAllViews();
                }

                modulePresenters = new LinkedHashMap<>();
                for (PlayerManager2 stub : stubList) {
                    String className = stub.getSimpleClassName();
                    TVCommonLog.d(TAG, "playerType = " + newPlayerType + "simpleClassName = " + className);
                    AbstractModulePresenter modulePresenter = PresenterFactory.getInstance().getPresenter(newPlayerType, stub);
                    modulePresenters.put(className, modulePresenter);
                }
            } else {
                LinkedHashMap<String, AbstractModulePresenter> newModulePresenters = new LinkedHashMap<>();
                for (PlayerManager2 stub : stubList) {
                    String className = stub.getSimpleClassName();
                    AbstractModulePresenter modulePresenter = modulePresenters.get(className);
                    // A presenter is reused only when it already owns this exact stub; otherwise
                    // the factory builds a new one, and a null result leaves the module out of the
                    // new map.
                    if (modulePresenter == null || !modulePresenter.containsViewStub(stub)) {
                        modulePresenter = PresenterFactory.getInstance().getPresenter(newPlayerType, stub);
                    }

                    if (modulePresenter != null) {
                        stub.setView((View) modulePresenter.getView());
                        newModulePresenters.put(className, modulePresenter);
                    }
                }
                // Runs before playerType is updated, because it compares the old and new types.
                releaseRemovedPresenters(playerType, newPlayerType, modulePresenters, newModulePresenters);

                reorderChildren();
                playerType = newPlayerType;
                modulePresenters = newModulePresenters;
            }
        } else {
            TVCommonLog.e(TAG, "inflateModules   return mModulePresenters~~");
        }

        return modulePresenters;
    }

    /**
     * When type, map identity or stub identities differ, hides presenters that left, keeps a
     * shallow clone of the stub list and stores the given map by reference. The stub list must be
     * non-null on that path because it is cloned.
     */
    public void updateModules(IPlayerType playerType, LinkedList<PlayerManager2> moduleStubs, LinkedHashMap<String, AbstractModulePresenter> modulePresenters) {
        if (this.playerType != playerType || this.modulePresenters != modulePresenters || !isStubListSame(moduleStubs)) {
            releaseRemovedPresenters(this.playerType, playerType, this.modulePresenters, modulePresenters);
            this.playerType = playerType;
            this.moduleStubs = (LinkedList<PlayerManager2>) moduleStubs.clone();
            this.modulePresenters = modulePresenters;
        } else {
            TVCommonLog.i(TAG, "updateModules equals currentPlayerType return ``` playerType = " + playerType);
        }
    }

    private void releaseRemovedPresenters(
            IPlayerType currentType, IPlayerType newType,
            LinkedHashMap<String, AbstractModulePresenter> oldPresenters, LinkedHashMap<String, AbstractModulePresenter> newPresenters) {
        // With an unchanged type no presenter is hidden, even when keys differ.
        if (currentType == newType || oldPresenters == null) {
            return;
        }

        TVCommonLog.i(TAG, "updateModules  CHECK START last = " + currentType + "new = " + newType);

        for (Map.Entry<String, AbstractModulePresenter> entry : oldPresenters.entrySet()) {
            String className = entry.getKey();
            // A null new map hides nothing; only keys absent from a non-null new map are hidden.
            if (newPresenters != null && !newPresenters.containsKey(className)) {
                AbstractModulePresenter lastModulePresenter = oldPresenters.get(className);
                if (lastModulePresenter != null) {
                    if (TVCommonLog.isDebug()) {
                        TVCommonLog.d(TAG, "updateModules  CHECK presenter " + lastModulePresenter);
                    }

                    lastModulePresenter.hide();
                }
            }
        }

        // Also drops views ViewGroup still keeps for running disappearing animations.
        clearDisappearingChildren();
    }

    /**
     * bringChildToFront moves a child to the end, so children ahead of the slot are cycled behind
     * until the stub's view reaches it. Example: children B, A, C with stub order A, B: B is moved
     * giving A, C, B, then C is moved giving A, B, C. Attached stub views end in stub order ahead
     * of all other children.
     */
    private void reorderChildren() {
        int index = 0;
        for (PlayerManager2 stub : moduleStubs) {
            View childView = stub.getView();
            if (childView == null || childView.getParent() != this) {
                continue;
            }

            // Ends because childView is known to be a child of this view, so it must reach the
            // slot.
            while (true) {
                View child = getChildAt(index);
                if (child == childView) {
                    break;
                }

                bringChildToFront(child);
            }
            ++index;
        }
    }

    /**
     * Without a stub the view is appended on top; with one it goes to the slot that keeps module
     * views in stub order.
     */
    public void addViewForModule(View view, PlayerManager2 pm) {
        if (pm == null) {
            addView(view);
        } else {
            int index = computeInsertIndex(pm);
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "addView index = " + index + "view = " + view);
            }

            addView(view, index);
        }
    }

    /**
     * 查找相应的模块Presenter是否显示
     *
     * @return return true if visible
     */
    public boolean isPresenterActive(Class<? extends AbstractModulePresenter> clazz) {
        AbstractModulePresenter presenter = findPresenter(clazz);
        return presenter != null && presenter.isViewVisible();
    }

    /**
     * 查找相应的模块presenter
     */
    public <T extends AbstractModulePresenter> T findPresenter(Class<T> clazz) {
        if (modulePresenters == null || modulePresenters.isEmpty()) {
            return null;
        }

        String className = clazz.getSimpleName();
        if (TextUtils.isEmpty(className)) {
            return null;
        } else if (modulePresenters.containsKey(className)) {
            AbstractModulePresenter presenter = modulePresenters.get(className);
            return (T) ParamHelper.safeCast(presenter, clazz);
        }

        for (Map.Entry<String, AbstractModulePresenter> entry : modulePresenters.entrySet()) {
            AbstractModulePresenter presenter = entry.getValue();
            if (clazz.isInstance(presenter)) {
                return (T) presenter;
            }
        }

        return null;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null) {
            return false;
        }

        int keyCode = event.getKeyCode();
        int action = event.getAction();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "dispatchKeyEvent: event = [" + keyCode + "], action = " + action + " focus = [" + getFocusedChild() + "]");
        }

        // 按键码4095不分发，直接忽略
        if (keyCode == 4095) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "dispatchKeyEvent: handled: false,event = [" + event + "]");
            }
            return false;
        }

        // 消费处理前
        if (consumedBeforeDispatch(event)) {
            TVCommonLog.i(TAG, "dispatchKeyEvent: consumed by callback before dispatching");
            return true;
        }

        boolean handled = super.dispatchKeyEvent(event);

        // 消费处理后
        if (consumedAfterDispatch(event, handled)) {
            TVCommonLog.i(TAG, "dispatchKeyEvent: force consumed by callback after dispatching");
            return true;
        }

        return handled;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        TVCommonLog.i(TAG, "onViewAdded: " +
                "child = [" + (child == null ? null : child.getClass().getSimpleName()) + "], " +
                "visibility = [" + (child != null ? ViewUtils.getVisibilityName(child.getVisibility()) : null) + "]");
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        TVCommonLog.i(TAG, "onViewRemoved: " +
                "child = [" + (child == null ? null : child.getClass().getSimpleName() + "]"));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this) {
            TVCommonLog.i(TAG, "onVisibilityChanged: visibility = [" + ViewUtils.getVisibilityName(visibility) + "]");
        }
    }

    /**
     * Try to attach video view to video view presenter.
     *
     * @param view         The video view to be attached.
     * @param bringToFront Whether the video view is placed on top; otherwise a newly added video view is inserted at the bottom.
     */
    public void attachVideoView(View view, boolean bringToFront) {
        // The presenter is found through findPresenter, so any subclass of BaseVideoViewPresenter
        // matches.
        attachVideoViewTo(findPresenter(BaseVideoViewPresenter.class), view, bringToFront);
    }

    /**
     * @param bringToFront 当存在videoView时，为false则videoView插入到底部
     */
    private static void attachVideoViewTo(BaseVideoViewPresenter<?, ?, ?> presenter, View videoView, boolean bringToFront) {
        if (presenter == null) {
            TVCommonLog.w(TAG, "attachVideoView: missing video view presenter");
            return;
        }

        BaseVideoView container = (BaseVideoView) presenter.getView();
        if (container == null) {
            TVCommonLog.w(TAG, "attachVideoView: missing content view");
            return;
        }

        if (videoView.getParent() == container) {
            // The last child draws on top, so nothing happens when the view is already last;
            // without bringToFront an existing view keeps its position and is not moved to the
            // bottom.
            if (bringToFront && container.getChildAt(container.getChildCount() - 1) != videoView) {
                container.bringChildToFront(videoView);
                container.onVideoViewBroughtToFront();
            }
            return;
        }

        // The view is detached from any other parent first, since ViewGroup.addView rejects a view
        // that already has a parent.
        ParamHelper.removeFromParent(videoView);
        if (bringToFront) {
            container.addView(videoView);
            container.onVideoViewBroughtToFront();
        } else {
            container.addView(videoView, 0);
        }
    }

    /**
     * Moves adView into the ad presenter's view unless it is already there; with no ad presenter
     * nothing happens.
     */
    public void attachAdView(View adView) {
        BaseAdPlayerPresenter playerPresenter = findPresenter(BaseAdPlayerPresenter.class);
        if (playerPresenter != null) {
            ViewGroup container = (ViewGroup) playerPresenter.getView();
            ViewGroup parent = (ViewGroup) adView.getParent();
            if (parent == container) {
                // nothing.
            } else {
                if (parent != null) {
                    parent.removeView(adView);
                }
                container.addView(adView);
            }
        }
    }

    /**
     * 是否是相同的stub列表
     */
    private boolean isStubListSame(LinkedList<PlayerManager2> stubList) {
        // Compares by identity element by element; two null lists are not the same.
        if (moduleStubs == null || stubList == null) {
            return false;
        }

        if (moduleStubs == stubList) {
            return true;
        }

        int size = moduleStubs.size();
        if (stubList.size() != size) {
            return false;
        }

        for (int i = 0; i < size; i++) {
            if (moduleStubs.get(i) != stubList.get(i)) {
                return false;
            }
        }

        return true;
    }

    /**
     * keyEvent分发前调用，返回是否消费
     */
    private boolean consumedBeforeDispatch(KeyEvent event) {
        KeyEventCallback callback = keyEventCallback;
        // A null callback means nothing is consumed before dispatch.
        return callback != null && callback.interceptBeforeDispatch(event);
    }

    /**
     * 处理keyEvent后返回是否消费
     */
    private boolean consumedAfterDispatch(KeyEvent event, boolean handled) {
        KeyEventCallback callback = keyEventCallback;
        // The callback also sees whether normal dispatch handled the event, so it can force
        // consumption of unhandled keys.
        return callback != null && callback.interceptAfterDispatch(event, handled);
    }

}
