/*
 * Shows the list of push messages on a TV screen, with PushMsgViewModel holding the data, the
 * adapter, observable flags and the callbacks that drive the page. initViewModel supplies the view
 * model, initView inflates and binds the layout, and initData reads the intent and wires the
 * adapter, listeners and statistics. initData relies on the binding and dialog that initView
 * creates, so it must run after it. Each gain of window focus posts message 101 to
 * ActivityHandler, which loads the first page, and moving the selection onto the last row loads
 * more. The view model reports back through PushMsgCallback, and every input event broadcasts a
 * screensaver reset.
 */
package com.lanvenex.msg.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.ObservableBoolean;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanvenex.msg.lib.MsgLog;
import com.lanvenex.msg.lib.R;
import com.lanvenex.msg.lib.SelectedPositionTracker;
import com.lanvenex.msg.lib.databinding.PushMsgActivityBinding;
import com.lanvenex.msg.lib.db.MsgRecord;
import com.lanvenex.msg.lib.mvvm.BaseMvvmActivity;
import com.lanvenex.msg.lib.page.ClearMsgDialog;
import com.lanvenex.msg.lib.page.CustomRecyclerView;
import com.lanvenex.msg.lib.page.FullScreenMsgFragment;
import com.lanvenex.msg.lib.report.MsgReporter;
import com.lanvenex.msg.lib.utils.ChannelUtils;
import com.lanvenex.msg.lib.utils.MsgEnvUtils;
import com.lanvenex.msg.lib.utils.MsgFilterMng;
import com.lanvenex.msg.lib.viewmodel.PushMsgViewModel;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.stat.StatHelper;
import com.tencent.odk.OdkStatReportStrategy;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * Activity for viewing all push msg
 */
public class PushMsgActivity extends BaseMvvmActivity<PushMsgViewModel> implements PushMsgViewModel.PushMsgCallback {
    private static final String TAG = "PushMsgActivity";
    /**
     * Broadcast on each user input by resetScreenSaver; it is public so other code can use the
     * same action string.
     */
    public static final String SS_RESET_ACTION = "com.lanvenex.video.screensaver.reset";
    /**
     * 当前的界面数据与布局的绑定对象
     */
    private PushMsgActivityBinding binding;
    /**
     * Handler
     */
    private ActivityHandler mHandler;
    /**
     * Clear All dialog
     */
    private ClearMsgDialog mClearDialog;

    /**
     * Full screen dialog
     */
    private FullScreenMsgFragment fullScreenDialog = null;
    /**
     * Context of this activity
     */
    private Context mContext;
    /**
     * 消息scope
     */
    private String mStrScope = "";

    /**
     * 消息from包名
     */
    private String mFromPkgName = "";

    /**
     * 消息是否被清除
     */
    private volatile boolean msgCleared;

    /**
     * Window features must be requested before any content view is set, so the request comes ahead
     * of super.onCreate; the fullscreen flag is set afterwards on the created window.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        MsgLog.info(TAG, "hsjmsg onCreate(Bundle savedInstanceState)");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        initWindow();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }


    @Override
    public PushMsgViewModel initViewModel() {
        MsgLog.info(TAG, "hsjmsg initViewModel");
        return createViewModel(this, PushMsgViewModel.class);
    }

    @Override
    public void initView() {
        MsgLog.info(TAG, "hsjmsg initView");
        mContext = this;
        // 绑定数据即可，View可以不在此处赋值
        binding = android.databinding.DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_push_msg, null, false);
        // 将绑定的逻辑View贴到Activity上去
        setContentView(binding.getRoot());
        // 将ViewModel设置为Binding的内部变量，其属性可以直接用于和界面的关联
        binding.setViewModel(viewModel);
        // 禁止更新动画和可见区域的移动闪屏飘动
        binding.msgListView.setItemAnimator(null);
        // The handler, dialog and fragment are created here, so methods that use them work only
        // after initView has run.
        mHandler = new ActivityHandler(this);
        mClearDialog = new ClearMsgDialog(this);
        fullScreenDialog = new FullScreenMsgFragment();
        // The list starts in the empty state; message 101 replaces it once the window gains focus.
        viewModel.showEmptyState();
    }

    /**
     * Order matters: the scope and package must reach the view model before any load, and the
     * adapter and callback must be in place before the listeners and loading observer can react.
     */
    @Override
    public void initData() {
        MsgLog.info(TAG, "hsjmsg initData");
        readIntentData();
        setupAdapter();
        bindListeners();
        observeInitState();
        initStatistics();
    }

    /**
     * Mirrors readIntentData for an intent delivered to an existing instance: an extra that is
     * absent keeps the earlier value, so a new intent with only "scope" keeps the previous package
     * name. It does not trigger a reload itself.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent.getStringExtra("scope") != null) {
            mStrScope = intent.getStringExtra("scope");
        }

        if (intent.getStringExtra("from_package_name") != null) {
            mFromPkgName = intent.getStringExtra("from_package_name");
        }

        viewModel.setMsgParams(mStrScope, mFromPkgName);
        MsgLog.debug(TAG, "hsjmsg onNewIntent mStrScope: " + mStrScope + ", mFromPkgName: " + mFromPkgName);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        TVCommonLog.d(TAG, "hsjmsg onWindowFocusChanged hasFocus：" + hasFocus);
        super.onWindowFocusChanged(hasFocus);
        // Skips the reload once the messages were deleted through the clear dialog, or after
        // onDestroy has cleared the handler.
        if (!hasFocus || mHandler == null || msgCleared) return;
        // 101: load the message list
        mHandler.removeMessages(101);
        mHandler.sendEmptyMessage(101);
    }

    /**
     * The adapter is attached to this activity before the list uses it, and the callback lets the
     * view model call the PushMsgCallback methods below.
     */
    private void setupAdapter() {
        TVCommonLog.d(TAG, "hsjmsg setAdapter");
        viewModel.adapter.attach(this);
        binding.msgListView.setAdapter(viewModel.adapter);
        viewModel.setCallback(this);
    }

    /**
     * Only changes of isLoading are observed; propertyChangedListener decides what to do with the
     * new value.
     */
    private void observeInitState() {
        viewModel.isLoading.addOnPropertyChangedCallback(propertyChangedListener);
    }

    private void bindListeners() {
        binding.msgListView.setOnKeyInterceptListener(keyInterceptListener);
        binding.clearMsgBtn.setOnFocusChangeListener(clearMsgFocusListener);
        binding.clearMsgBtn.setOnHoverListener(clearMsgHoverListener);

        binding.readAllBtn.setOnFocusChangeListener(readAllFocusListener);
        binding.readAllBtn.setOnHoverListener(readAllHoverListener);
        mClearDialog.setListener(clearDialogListener);
        binding.msgListView.addOnScrollListener(scrollListener);
        binding.msgListView.setOnChildViewHolderSelectedListener(groupSelectedListener);
    }

    /**
     * Statistics are always initialised through MsgReporter, but the app key, channel and instant
     * send strategy are set only when the filter type is ALL. The log records only whether a key
     * exists, never the key itself.
     */
    private void initStatistics() {
        MsgReporter.init(this);
        if (MsgFilterMng.getInstance().getFilterType() == MsgFilterMng.MsgFilterType.ALL) {
            // MTA
            StatHelper.setDebugEnable(false);
            String msgAppKey = MsgEnvUtils.getMtaAppKey(mContext);
            MsgLog.info(TAG, "hsjmsg onCreate, mtaAppKey set: " + (msgAppKey != null && !msgAppKey.isEmpty()));
            StatHelper.setAppKey(msgAppKey);
            StatHelper.setInstallChannel(ChannelUtils.getInstance(mContext).getChannel());
            StatHelper.setStatSendStrategy(mContext, OdkStatReportStrategy.INSTANT);
        }
    }

    /**
     * Opens the clear-all confirmation; the title is set after show, and the result arrives
     * through clearDialogListener.
     */
    @Override
    public void onRchBtnClick(String title) {
        MsgLog.info(TAG, "hsjmsg onRchBtnClick==");
        if (mClearDialog != null) {
            mClearDialog.show();
            mClearDialog.setTitle(title);
        }
    }

    /**
     * Marks every message as read in the view model, then shows a toast saying all were marked
     * read.
     */
    @Override
    public void onReadAllMsgBtnClick() {
        MsgLog.info(TAG, "hsjmsg onReadAllMsgBtnClick==");
        viewModel.readAllMsgs();
        TvToastUtil.showToast(mContext, "已全部标为已读");
    }

    /**
     * Moves the list selection to the row at the given index after a partial update.
     */
    @Override
    public void onParticalUpdate(int index) {
        this.binding.msgListView.setSelectedPosition(index);
    }

    @Override
    public void onShowMsgFullScreenDialog(final MsgRecord msg) {
        if (fullScreenDialog != null) {
            showMsgFullScreenDialog(msg);
        }
    }

    @Override
    public void onFinish() {
        finish();
    }

    /**
     * 显示弹层
     */
    private void showMsgFullScreenDialog(final MsgRecord msg) {
        // The fragment reads the action name, content and receive time from these keys.
        Bundle bundle = new Bundle();
        bundle.putString("msg_act_name", msg.actName);
        bundle.putString("msg_content", msg.content);
        bundle.putLong("msg_rcv_time", msg.rcvTime);
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(TAG);
        MsgLog.debug(TAG, "hsjmsg showMsgFullScreenDialog fragment:" + fragmentByTag);
        // When no fragment with this tag is attached, the shared fragment is given the new
        // arguments and shown. Otherwise the attached one is shown again through showExisting.
        if (fragmentByTag == null) {
            fullScreenDialog.setArguments(bundle);
            fullScreenDialog.show(getSupportFragmentManager(), TAG);
        } else {
            fullScreenDialog.showExisting(getSupportFragmentManager(), fragmentByTag);
            TVCommonLog.i(TAG, "hsjmsg showMsgFullScreenDialog fragment is added! msg=" + msg);
        }
    }

    /**
     * 加载消息
     */
    private void initMsg() {
        TVCommonLog.d(TAG, "hsjmsg initMsg()");
        // true asks the view model for the first load, as opposed to the paging load with false in
        // groupSelectedListener.
        viewModel.loadMsgs(true);
    }


    /**
     * 读取跳转信息
     */
    private void readIntentData() {
        Intent intent = getIntent();
        // Missing extras leave the field at its empty-string default.
        if (intent.getStringExtra("scope") != null) {
            mStrScope = intent.getStringExtra("scope");
        }

        if (intent.getStringExtra("from_package_name") != null) {
            mFromPkgName = intent.getStringExtra("from_package_name");
        }

        viewModel.setMsgParams(mStrScope, mFromPkgName);
        MsgLog.debug(TAG, "hsjmsg getDataFromIntent mStrScope: " + mStrScope + ", mFromPkgName: " + mFromPkgName);
    }

    @Override
    protected void onStop() {
        // Only tells FrameManager the app went to the background when no other foreground task of
        // the app remains.
        if (!isAppOnForeground(getApplicationContext())) {
            FrameManager.getInstance().setAppForeGround(false);
        }
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Returns the launching intent as the result, pops this page from FrameManager and updates
        // the new-message state before the default back handling finishes the activity.
        setResult(Activity.RESULT_OK, getIntent());
        FrameManager.getInstance().popBack(this, true);
        viewModel.updateNewAddState();
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        FrameManager.getInstance().removeActivity(this);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up resets the screensaver, so one press sends one broadcast, while touch,
        // trackball and generic motion send one per event.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            resetScreenSaver();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        com.tencent.qqlive.module.videoreport.b.b.a().a(this, event, false, true);
        resetScreenSaver();
        boolean consume = super.dispatchTouchEvent(event);
        com.tencent.qqlive.module.videoreport.b.b.a().a(this, event, consume, false);
        return consume;
    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        resetScreenSaver();
        return super.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        resetScreenSaver();
        return super.dispatchGenericMotionEvent(event);
    }

    private void resetScreenSaver() {
        sendBroadcast(new Intent(SS_RESET_ACTION));
    }


    @Override
    protected void onPostInit() {

    }

    @Override
    protected void onDestroy() {
        // Clearing mHandler stops onWindowFocusChanged from posting further loads, and clearing
        // the callback stops the view model from calling into this destroyed activity.
        FrameManager.getInstance().removeActivity(this);
        mHandler = null;
        viewModel.setCallback(null);
        super.onDestroy();
    }

    @Override
    protected String getScreenName() {
        return null;
    }

    /**
     * Activity Handler
     */
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference lets queued messages outlive the activity without keeping it alive;
         * handleMessage ignores messages once it is collected.
         */
        private WeakReference<PushMsgActivity> mActRef;

        public ActivityHandler(PushMsgActivity activity) {
            super();
            mActRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            // get activity
            final PushMsgActivity activity = mActRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // 101 is the only message handled; it runs the first-page load.
                    case 101:
                        activity.initMsg();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private SelectedPositionTracker groupSelectedListener = new SelectedPositionTracker() {
        @Override
        public void onSelectedPositionChanged(int oldSelection, int curSelection) {
            TVCommonLog.d(TAG, "hsjmsg mPushMsgGroupSelectedListener:oldSelection=" + oldSelection + ",curSelection=" + curSelection);
            // Ignores the first selection (old is -1) and repeated reports of the same row. Paging
            // starts when the selection reaches the last row: with 20 items, moving from 18 to 19
            // gives 19 >= 19 and calls loadMsgs(false).
            if (oldSelection != -1 && oldSelection != curSelection) {
                if (curSelection >= 0 && curSelection >= viewModel.adapter.getItemCount() - 1) {
                    viewModel.loadMsgs(false);
                }
            }
        }
    };

    /**
     * 第一次进入时，等待数据加载完成再重置焦点
     */
    Observable.OnPropertyChangedCallback propertyChangedListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int propertyId) {
            ObservableBoolean field = (ObservableBoolean) observable;
            MsgLog.debug(TAG, "hsjmsg mOnInitedPropertyChanged onPropertyChanged selected:" + field.get());
            // When isLoading becomes true, the bottom area is shown and the list takes focus; a
            // change to false does nothing.
            if (field.get()) {
                viewModel.isBottomVisible.set(true);
                binding.msgListView.requestFocus();
            }
        }
    };


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            MsgLog.debug(TAG, "onScrollListener onScrollStateChanged newState:" + newState);
            // While the list settles after a fling, the clear button cannot take focus; it becomes
            // focusable again when scrolling stops. Dragging leaves its state unchanged.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                binding.clearMsgBtn.setFocusable(true);
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                binding.clearMsgBtn.setFocusable(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            MsgLog.debug(TAG, "onScrollListener onScrolled");
        }

    };

    private View.OnFocusChangeListener clearMsgFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            MsgLog.info(TAG, "hsjmsg mClearMsgBtn hasFocus=" + hasFocus);
            // Unfocused the button uses the dimmed white colour and normal weight; focused it uses
            // the item text colour and fake bold, so focus is visible on a TV.
            if (!hasFocus) {
                binding.clearMsgBtn.setTextColor(getResources().getColor(R.color.ui_color_white_60));
                binding.clearMsgBtn.getPaint().setFakeBoldText(false);
            } else {
                binding.clearMsgBtn.setTextColor(getResources().getColor(R.color.msg_lib_msg_item_text));
                binding.clearMsgBtn.getPaint().setFakeBoldText(true);
            }
        }
    };

    /**
     * Returning true consumes only the hover-enter event; all other hover events go on to default
     * handling.
     */
    private View.OnHoverListener clearMsgHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View view, MotionEvent motionEvent) {
            // When a pointer enters, the button takes focus, so the focus styling follows the
            // pointer.
            if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                return true;
            }
            return false;
        }
    };

    private View.OnFocusChangeListener readAllFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            MsgLog.info(TAG, "hsjmsg mClearMsgBtn hasFocus=" + hasFocus);
            if (!hasFocus) {
                binding.readAllBtn.setTextColor(getResources().getColor(R.color.ui_color_white_60));
                binding.readAllBtn.getPaint().setFakeBoldText(false);
            } else {
                binding.readAllBtn.setTextColor(getResources().getColor(R.color.msg_lib_msg_item_text));
                binding.readAllBtn.getPaint().setFakeBoldText(true);
            }
        }
    };

    private View.OnHoverListener readAllHoverListener = new View.OnHoverListener() {
        @Override
        public boolean onHover(View view, MotionEvent motionEvent) {
            // The same rule as the clear button.
            if (motionEvent.getAction() == MotionEvent.ACTION_HOVER_ENTER) {
                view.setFocusableInTouchMode(true);
                view.requestFocus();
                return true;
            }
            return false;
        }
    };

    private CustomRecyclerView.OnKeyInterceptListener keyInterceptListener = new CustomRecyclerView.OnKeyInterceptListener() {
        @Override
        public boolean onInterceptKeyEvent(KeyEvent keyEvent) {
            MsgLog.info(TAG, "hsjmsg mMsgListView onInterceptKeyEvent keycode=" + keyEvent.getKeyCode());
            // Pressing up inside the list moves focus to the clear button. The listener returns
            // false for every key.
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                binding.clearMsgBtn.requestFocus();
            }
            return false;
        }
    };

    /**
     * clear all dialog的响应
     */
    private ClearMsgDialog.Listener clearDialogListener = new ClearMsgDialog.Listener() {
        @Override
        public void onCancelClick() {
            MsgLog.info(TAG, "hsjmsg clearDialogListener onCancelClick");
            // Cancelling leaves the messages untouched and only reports the cancel.
            viewModel.reportClearCancel();
        }

        @Override
        public void onConfirmClick() {
            MsgLog.info(TAG, "hsjmsg clearDialogListener onConfirmClick");
            viewModel.deleteMsgs();
            // Set after deleting so later window focus gains no longer reload the deleted list.
            msgCleared = true;
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        com.tencent.qqlive.module.videoreport.b.b.a().a(this, newConfig);
    }
}
