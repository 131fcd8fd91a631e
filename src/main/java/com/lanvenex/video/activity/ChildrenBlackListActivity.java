/*
 * Shows a four-column grid of videos from a view model's videoList and lets the user remove the
 * selected one through a confirm dialog. initData creates the adapter, observes videoList and
 * starts loadBlackList. Each list update refills the adapter, switches between grid and empty
 * views, and refreshes the side scroll bar and bottom hint. Clicking a HistoryViewHolder card or
 * pressing MENU opens a DeleteDialog, and confirming removes the card selected at that moment.
 * While started, the activity is on the event bus so that a BlacklistUpdateEvent reloads the list;
 * voice intents are answered through the voice handlers.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.iflytek.xiri.Feedback;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.databinding.ActivityChildrenBlacklistBinding;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.ui.animation.BoundItemAnimator;
import com.lanvenex.video.util.DrawableGetter;
import com.lanvenex.video.voice.VoiceHandlerFactory;
import com.lanvenex.video.voice.feedback.HeyDialogFeedback;
import com.lanvenex.video.voice.feedback.VoiceFeedbackHelper;
import com.lanvenex.video.voice.util.VoiceUtils;
import com.lanvenex.video.widget.PageScrollHelper;
import com.lanvenex.voice.feedback.VoiceFeedBack;
import com.ktkid.video.R;
import com.tencent.qqlive.utils.DialogStateUtils;
import com.tencent.qqlivetv.arch.mvvm.BaseMvvmActivity;
import com.tencent.qqlivetv.arch.util.ExposureHelper;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.event.BlacklistUpdateEvent;
import com.tencent.qqlivetv.childrenblacklist.adapter.BlacklistAdapter;
import com.tencent.qqlivetv.childrenblacklist.dialog.DeleteDialog;
import com.tencent.qqlivetv.childrenblacklist.repository.BlackListRepository;
import com.tencent.qqlivetv.childrenblacklist.viewmodel.ChildrenBlackListViewModel;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.uikit.lifecycle.TVLifecycle;
import com.tencent.qqlivetv.uikit.widget.IPageScrollListenerHolder;
import com.tencent.qqlivetv.uikit.widget.OnPageScrollListener;
import com.tencent.qqlivetv.utils.ThrottleUtils;
import com.tencent.qqlivetv.utils.adapter.ViewHolderListener;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.gridview.BaseGridView;
import com.tencent.qqlivetv.widget.gridview.ChildViewHolderSelectedListener;
import com.tencent.qqlivetv.widget.gridview.GridLayoutManager;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DeleteDialog.DialogCallback, so the dialog's confirm, cancel and dismiss arrive in
 * the onDialog methods below. It is also passed to PageScrollHelper as the scroll-state holder.
 */
public class ChildrenBlackListActivity extends BaseMvvmActivity<ChildrenBlackListViewModel> implements DeleteDialog.DialogCallback, IPageScrollListenerHolder {

    private static final String TAG = "ChildrenBlackListActivity";
    private ActivityChildrenBlacklistBinding binding;
    /**
     * 是否需要主动获取一次焦点，因为进入时，数据还未加载好，第一个item耽误了。
     */
    private boolean pendingFocus = false;
    /**
     * Created only in setupViewModel during initData and null before that, which is why the key,
     * back and dialog paths test it.
     */
    private BlacklistAdapter adapter;
    /**
     * Kept so showBlackListDialog can skip building a second dialog while one is still showing.
     */
    private DeleteDialog dialog = null;

    private PageScrollHelper scrollHelper = new PageScrollHelper();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TVCommonLog.i(TAG, "onCreate");
        // Set before super.onCreate so the flag is already true for any setup the base onCreate
        // triggers; it is cleared only once the list first has items.
        pendingFocus = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void addBackground() {
        Window window = getWindow();
        if (window != null) {
            // Two colours drawn top to bottom as the window background; nothing is set when there
            // is no window.
            int[] colors = new int[2];
            colors[0] = DrawableGetter.getColor(R.color.color_FF2B2A2A);
            colors[1] = DrawableGetter.getColor(R.color.color_FF342628);
            GradientDrawable ensureDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            window.setBackgroundDrawable(ensureDrawable);
        }
    }

    @Override
    public ChildrenBlackListViewModel initViewModel() {
        ChildrenBlackListViewModel viewModel = createViewModel(this, ChildrenBlackListViewModel.class);
        // Every initViewModel call gives the view model a fresh BlackListRepository.
        viewModel.setRepository(new BlackListRepository());
        return viewModel;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_children_blacklist);

        final ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        //因为有些对焦效果超出了边界
        container.setClipChildren(false);
        container.setClipToPadding(false);

        // Binds the already inflated content_view subtree, so it must run after setContentView
        // above.
        binding = (ActivityChildrenBlacklistBinding) DataBindingUtil.bind(findViewById(R.id.content_view));
        binding.setViewModel(viewModel);
        binding.gridView.setItemAnimator(null); //防止带进来删除动画，新添加动画。
        binding.gridView.setNumColumns(4); // four cards a row, as the key handling below counts them
        binding.gridView.setHasFixedSize(true);
        binding.gridView.setExtraLayoutSpace(AutoDesignUtils.designpx2px(90));
        GridLayoutManager layoutManager = (GridLayoutManager) (binding.gridView.getLayoutManager());
        layoutManager.setFocusMemorized(true);

        // On the first or last row, a short DPAD press plays a bounce animation and is consumed,
        // so focus cannot leave the grid. Long presses and other keys pass through to the grid.
        binding.gridView.setOnKeyInterceptListener(new BaseGridView.OnKeyInterceptListener() {
            @Override
            public boolean onInterceptKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && !event.isLongPress()) {
                    int currentPosition = layoutManager.getFocusPosition();
                    // Rows are index/4. With 10 items the last index 9 is row 2, so focus at 8
                    // (row 2) bounces, while focus at 5 (row 1) moves down normally.
                    // ThrottleUtils.canTrigger(100L) limits bounces to one per 100 ms.
                    if (adapter != null && currentPosition != -1 && ((adapter.getItemCount()-1)/4 == currentPosition/4) && ThrottleUtils.canTrigger(100L)) { //最后一排
                        BoundItemAnimator.animate(binding.gridView, BoundItemAnimator.Boundary.DOWN);
                        return true;
                    }
                } else if (event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && !event.isLongPress()) {
                    int currentPosition = layoutManager.getFocusPosition();
                    // Row 0 is positions 0 to 3; pressing up from any of them bounces instead of
                    // moving.
                    if (adapter != null && currentPosition != -1 && currentPosition / 4 == 0 && ThrottleUtils.canTrigger(100L)) { // 第一排
                        BoundItemAnimator.animate(binding.gridView, BoundItemAnimator.Boundary.UP);
                        return true;
                    }
                }

                return false;
            }
        });

        // Empty-state views start hidden until the first list arrives.
        updateEmptyState(false);

        // Attached here and detached in onDestroy.
        scrollHelper.attach(binding.gridView, this, this);
    }

    @Override
    public void initData() {
        //ViewModel
        setupViewModel();
        viewModel.videoList.observe(this, new Observer<List<VideoInfo>>() {
            @Override
            public void onChanged(@Nullable List<VideoInfo> groupInfoList) {
                handleGroups(groupInfoList);
            }

            public void handleGroups(List<VideoInfo> groupInfoList) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "observe groupInfo");
                }
                // The adapter gets the list first, so the item counts checked below and in the
                // hint methods already reflect it.
                adapter.setData(groupInfoList);

                // Both null and empty lists hide the grid and show the empty state.
                if (groupInfoList == null || groupInfoList.size() == 0) {
                    binding.gridView.setVisibility(View.GONE);
                    updateEmptyState(true);

                } else {
                    binding.gridView.setVisibility(View.VISIBLE);
                    updateEmptyState(false);
                    updateTopHint(binding.gridView.getSelectedPosition());
                    updateBottomHint(binding.gridView.getSelectedPosition());
                }

                // Focus is requested only on the first non-empty list, so later reloads don't pull
                // focus back to the grid.
                if (pendingFocus && adapter.getItemCount() > 0) {
                    binding.gridView.requestFocus();
                    pendingFocus = false;
                }

            }
        });

        // First load; later reloads come from onBlackListUpdateEvent.
        viewModel.loadBlackList();

    }

    private void updateEmptyState(boolean isEmpty) {
        // INVISIBLE rather than GONE keeps the empty views' layout space reserved.
        binding.emptyIcon.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        binding.emptyTitle.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);
        binding.emptyTip.setVisibility(isEmpty ? View.VISIBLE : View.INVISIBLE);

    }

    /**
     * Only clicks on HistoryViewHolder cards open the delete dialog; super.onClick runs for every
     * click.
     */
    private ViewHolderListener viewHolderListener = new ViewHolderListener() {
        @Override
        public void onClick(RecyclerView.ViewHolder vh) {
            super.onClick(vh);

            if (vh instanceof HistoryViewHolder) {
                tryShowExitDialog();
            }
        }
    };

    private void setupViewModel() {
        adapter = new BlacklistAdapter();
        adapter.setViewHolderListener(viewHolderListener);
        adapter.setLifecycleOwner(this);
        binding.gridView.setAdapter(adapter);
        // Moving the selection refreshes both hints from the new position.
        binding.gridView.addOnChildViewHolderSelectedListener(selectionListener);
    }

    private ChildViewHolderSelectedListener selectionListener = new ChildViewHolderSelectedListener() {
        @Override
        public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
            updateTopHint(position);
            updateBottomHint(position);
        }
    };

    private void updateTopHint(int position) {
        // Two rows of four fill a screen, so 8 or fewer items hide the scroll bar, as does having
        // no selection.
        if (adapter == null || adapter.getItemCount() <= 8 || position == -1) { //一屏幕(两排八个item)不显示
            binding.scrollBar.setVisibility(View.GONE);
            return;
        }

        // The bar's step uses the view model's total count, not the adapter's item count.
        int total = viewModel.getTotalCount();

        if (total <= 0) {
            binding.scrollBar.setVisibility(View.GONE);
            return;
        }

        binding.scrollBar.setVisibility(View.VISIBLE);

        int lineNumber = position / 4 + 1;  // 计算是第几排

        int marginTop; //滚动条 margeinTop 值
        if (lineNumber <= 1) {
            marginTop = 0;
        } else {
            //滚动条 margeinTop == 屏幕高*当前排数/传递个总数
            marginTop = AutoDesignUtils.designpx2px(1080) * lineNumber / total;
        }

        int designps160px = AutoDesignUtils.designpx2px(160);
        int designps940px = AutoDesignUtils.designpx2px(940);

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.scrollBar.getLayoutParams();
        if (params != null) {
            params.topMargin = Math.max(Math.min(marginTop, designps940px), designps160px);
            binding.scrollBar.setLayoutParams(params);
        }
    }

    private void updateBottomHint(int position) {
        // Needs a non-null adapter; both callers run only after setupViewModel. It shows from
        // position 4 (row 2) onward and only when there are more than 8 items.
        if (position / 4 >= 1 && adapter.getItemCount() > 8) { // 从第二排才进行显示
            binding.bottomHintView.setVisibility(View.VISIBLE);
        } else {
            binding.bottomHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public OnPageScrollListener getOnPageScrollListener() {
        return null;
    }

    @Override
    protected String getPathName() {
        return null;
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected boolean isSupportZDialog() {
        return false;
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The isRegistered guard prevents registering twice with EventBus, which would throw.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // While stopped, update events are not delivered to this page.
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //PV
        NullableProperties p = new NullableProperties();
        // Reports a page "show" stat on every resume, not only the first.
        UniformStatData statData = StatUtil.getInitedStatData();
        statData.setElementData("BlackListPage", "", "", "", "", "", "ParentSettingPage_BlackListPage_load_finished");
        StatUtil.setUniformStatData(statData, p, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(statData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TVCommonLog.i(TAG, "onDestroy");
        // Pairs with attach in initView.
        scrollHelper.detach();
    }

    @Override
    public void onConfigurationChanged(Configuration overrideConfig) {
        super.onConfigurationChanged(overrideConfig);

        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, overrideConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch before dispatch and again after it, with the dispatch result.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, event, result, false);

        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the MENU press is consumed here; its key-up still goes through super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
            tryShowExitDialog();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // With more than one item and a selection past the first, back jumps to item 0. Only a
        // back press from item 0, or with one item, leaves the page.
        if (adapter != null && adapter.getItemCount() > 1 && binding.gridView.getSelectedPosition() >= 1) {
            binding.gridView.setSelectedPosition(0);
            binding.gridView.requestFocus();

            return;
        }
        super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackListUpdateEvent(BlacklistUpdateEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onBlackListUpdateEvent:" + event);
        }
        // Reloads the whole list, whose new value reaches the videoList observer.
        viewModel.loadBlackList();
    }

    private void tryShowExitDialog() {
        // The dialog opens only when cards exist and the grid is visible, so it never opens over
        // the empty state.
        if (adapter != null && adapter.getItemCount() > 0 && binding.gridView.getVisibility() == View.VISIBLE) {
            showBlackListDialog();
        }
    }

    private void showBlackListDialog() {
        // A new dialog is built each time, but not while the previous one is still showing.
        if (dialog == null || !dialog.isShowing()) {

            // Paired with notifyDismiss in onDialogDismiss.
            DialogStateUtils.notifyShow(this, false);
            DeleteDialog.DeleteDialogBuilder builder = new DeleteDialog.DeleteDialogBuilder(this);
            builder.setCallback(this);
            dialog = builder.build();
            dialog.show();
        }

    }

    @Override
    public void onDialogDismiss() {
        DialogStateUtils.notifyDismiss(this);
    }

    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onDialogDetermine() {
        if (adapter != null && adapter.getItemCount() > 0) {
            // Reads the selection when the user confirms, and returns if it is out of range, such
            // as -1.
            int selectPosition = binding.gridView.getSelectedPosition();
            if (selectPosition < 0 || selectPosition >= adapter.getItemCount()) {
                return;
            }
            VideoInfo videoInfo = adapter.getItem(selectPosition);
            viewModel.removeVideo(videoInfo);
        }
    }

    private boolean scrolling = false;

    @Override
    public void setScrolling(boolean scrolling) {
        // Acts only on a change, so each scroll gives one start and one end.
        if (this.scrolling != scrolling) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "setScrolling " + scrolling);
            }
            this.scrolling = scrolling;
            if (isScrolling()) {
                onScrollStart();
            } else {
                onScrollEnd();
            }
        }
    }

    @Override
    public boolean isScrolling() {
        return scrolling;
    }

    public void onScrollStart() {
        // Glide requests are paused during a scroll and resumed after it, but only once the
        // lifecycle is at least INITIALIZED.
        if (getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.INITIALIZED)) {
            GlideTV.with(this).pauseRequests();
        }
    }

    public void onScrollEnd() {
        if (getTVLifecycle().getCurrentState().isAtLeast(TVLifecycle.State.INITIALIZED)) {
            GlideTV.with(this).resumeRequests();
        }
    }

    @Override
    protected void onVoiceQuery(HashMap<String, String[]> queryData) {
        // Parses "key:v1,v2&key2:v3" into key → [v1, v2] and key2 → [v3]. A part with no colon, or
        // with more than one colon, is skipped.
        String voiceQuery = ExposureHelper.getVoiceQuery();
        if (!TextUtils.isEmpty(voiceQuery)) {
            String[] array = voiceQuery.split("&");
            for (String element : array) {
                String[] keyAndValues = element.split(":");
                if (keyAndValues.length == 2) {
                    queryData.put(keyAndValues[0], keyAndValues[1].split(","));
                }
            }
        }
    }

    @Override
    public void onExecute(Intent intent) {
        // Handler 1 gives the feedback text; an empty result falls back to command handling with
        // id 1.
        String command = VoiceHandlerFactory.getHandler(1).handle(intent);
        if (TextUtils.isEmpty(command)) {
            handleVoiceFallback(intent, 1);
        } else {
            Feedback voiceFeedback = new Feedback(this);
            voiceFeedback.begin(intent);
            voiceFeedback.feedback(command, 3);
        }
    }

    @Override
    public void onVoiceExecute(Intent intent) {
        if (intent == null) {
            return;
        }
        VoiceFeedbackHelper.recordIntent(intent);
        VoiceUtils.parseIntent(intent);
        // Tries handler 2 first, then the action feedback for "_action", and only then the
        // fallback with id 2.
        String jsl = VoiceHandlerFactory.getHandler(2).handle(intent);
        if (TextUtils.isEmpty(jsl)) {
            jsl = VoiceUtils.getInstance().getActionFeedback(intent.getStringExtra("_action"));
            if (TextUtils.isEmpty(jsl)) {
                handleVoiceFallback(intent, 2);
                return;
            }
        }

        HeyDialogFeedback feedback = new HeyDialogFeedback(this);
        feedback.begin(intent);
        feedback.feedback(0, jsl, VoiceUtils.getFeedbackExtra());
    }

    private void handleVoiceFallback(Intent intent, int id) {
        // The fallback branches on "_command". A null extra skips every branch, and a null result
        // is still sent as feedback.
        String componentName = intent == null ? "" : intent.getStringExtra("_command");
        String result = null;
        if (TextUtils.equals("0_episode", componentName)) {
            if (intent != null) {
                result = MediaPlayerLifecycleManager.getInstance().executeVoice(intent, id);
            }
        } else if (TextUtils.equals(componentName, "0_exit")) {
            // This goes through onBackPressed, so with a later card selected it moves to item 0
            // instead of leaving.
            onBackPressed();
            result = VoiceFeedbackHelper.getString(this, R.string.voice_feedback_open_back);
        } else if (componentName != null) {
            result = ExposureHelper.handleCommand(componentName);
        }
        TVCommonLog.i(TAG, "command: " + componentName + ",index: -1");
        // Id 2 answers through VoiceFeedBack with extras; any other id uses Feedback with 3.
        if (id == 2) {
            VoiceFeedBack voiceFeedback = new VoiceFeedBack(this);
            if (intent != null) {
                voiceFeedback.begin(intent);
            }
            voiceFeedback.feedback(0, result, VoiceUtils.getFeedbackExtra());
        } else {
            Feedback voiceFeedback = new Feedback(this);
            if (intent != null) {
                voiceFeedback.begin(intent);
            }
            voiceFeedback.feedback(result, 3);
        }
    }
}
