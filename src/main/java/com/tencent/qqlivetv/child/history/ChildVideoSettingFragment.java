/*
 * Builds a TV settings page of button rows, writes each choice to a device key and reports it. On
 * view creation it reads device capability flags, fills every row with focusable buttons and
 * checks the stored choice. The definition row is a grid fed by a SettingButtonAdapter whose
 * clicks reach onResolutionSelected, while every other button goes through onSettingItemSelected.
 * D-pad keys are handled by hand in dispatchKeyEvent, which keeps rowIndex, columnIndex and
 * lastRowIndex to move focus between visible rows and back to the host activity's tab grid. A
 * definition that needs login or VIP sends the user to another page and leaves pending flags,
 * which onResume and the EventBus callbacks use to finish the choice later.
 */
package com.tencent.qqlivetv.child.history;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.ActivitySelfConfig;
import com.lanvenex.video.activity.self.QualityParams;
import com.lanvenex.video.activity.self.SettingButtonAdapter;
import com.lanvenex.video.activity.self.SettingButtonComponent;
import com.lanvenex.video.activity.self.SettingItem;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.LoginPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.databinding.GridContentBinding;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.autosize.utils.AutoSizeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.keyevent.KeyEventHelper;
import com.tencent.qqlivetv.arch.viewmodels.event.VipInfoUpdateEvent;
import com.tencent.qqlivetv.child.ChildSettingsActivity;
import com.tencent.qqlivetv.detail.event.CacheSizeEvent;
import com.tencent.qqlivetv.detail.event.ClearCacheSuccessEvent;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.menu.MenuKeyDispatcher;
import com.tencent.qqlivetv.model.screensaver.ScreenSaverManager;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.playerparam.DefinitionSupportHelper;
import com.tencent.qqlivetv.tvplayer.playerparam.PlayerConfigLogic;
import com.tencent.qqlivetv.tvplayer.playerparam.VideoFormatHelper;
import com.tencent.qqlivetv.utils.DefinitionUtils;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves both as the focus listener of every row and as the click listener of the definition
 * adapter, so both input paths end in methods of this class.
 */
public class ChildVideoSettingFragment extends ChildHistoryPlaceholder implements View.OnFocusChangeListener, SettingButtonAdapter.ButtonClickListener {

    private static final String TAG = "ChildVideoSettingFragment";
    /**
     * Left margin given to every setting button: 14 design pixels converted to screen pixels once,
     * when the class loads.
     */
    private static final int itemLeftMargin = AutoDesignUtils.designpx2px(14f);
    /**
     * Adapter of the definition grid, created on the first buildResolutionList call and reused by
     * later rebuilds, so its click listener is set only once.
     */
    private SettingButtonAdapter adapter;
    public GridContentBinding binding;
    /**
     * Capability flags, read in initSupportFlags and read again after a video format change. They
     * decide which definition items are built and also feed getDefaultResolutionIndex, so both
     * must see the same values.
     */
    private boolean isSupportHdr;
    private boolean isSupport3D;
    private boolean isSupportDolby;
    private boolean isSupportImax;
    private boolean isSupportUhd;
    private boolean isSupport8K;
    /**
     * Main-thread handler created in onCreate, passed to PlayerUtils and used for the delayed grid
     * reset; onDestroy empties its queue and sets it to null.
     */
    private Handler handler;
    /**
     * Login panel fetched by loadAccountButtons; when it is null nothing is read from it.
     */
    private LoginPanel loginPanel;
    private boolean isAutoBootSupported;
    private boolean isScreenSaverSupported;
    /**
     * Set when a chosen definition needs login (pendingNeedLogin) or VIP (pendingPayCheck,
     * pendingPayRefresh) and another page is opened. pendingVideoName holds the definition code to
     * apply once the condition is met and is set back to "" after use.
     */
    private boolean pendingNeedLogin;
    private boolean pendingPayCheck;
    private boolean pendingPayRefresh;
    private String pendingVideoName;

    /**
     * Stored choice indexes read at init. Each one is used as a child index into its row to check
     * the matching button, so an index with no child leaves the row unchecked.
     */
    private int skipSettingIndex;
    private int playerSettingIndex;
    private int ratioSettingIndex;
    private int screenSaverSettingIndex;
    /**
     * Used as a child index into the auto boot row, like the other indexes.
     */
    private int autoBootSettingValue;
    private int accelerationSettingIndex;
    private int formatSettingIndex;
    /**
     * Index in binding.settingRows of the row that owns focus. It stays -1 until update sets it to
     * 0, and dispatchKeyEvent only navigates while it lies inside the child range.
     */
    private int rowIndex = -1;
    /**
     * Row index recorded by switchRowFocus; it is restored when a vertical move finds no usable
     * row.
     */
    private int lastRowIndex;
    /**
     * Position inside the current row. Left and right moves change it, and every vertical move
     * resets it to 0.
     */
    private int columnIndex;
    ArrayList<ActivitySelfConfig.SettingOption> screenSaverItems;//填充屏保时间内容
    ArrayList<ActivitySelfConfig.SettingOption> autoBootItems;//填充开机自启内容

    /**
     * Helper handed to MenuKeyDispatcher and fed MENU key events in dispatchKeyEvent.
     */
    private KeyEventHelper keyHandler = new KeyEventHelper();

    public static ChildVideoSettingFragment newInstance() {
        return new ChildVideoSettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onViewCreated, where initSettingItems passes
        // the handler to PlayerUtils and clearGridSelection later posts to it.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated through data binding, so rows, titles and tips are reached as fields of
        // binding. The view is not attached to container here; the fragment framework adds the
        // returned view.
        binding = (GridContentBinding) DataBindingUtil.inflate(inflater, R.layout.grid_content, container, false);
        View rootView = binding.getRoot();
        // The root view goes to the report injector before it is returned.
        com.tencent.qqlive.module.videoreport.inject.fragment.FragmentReportInjector.onFragmentViewCreated(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // greenrobot EventBus throws when one subscriber registers twice, hence the isRegistered
        // check. Registration follows the view's lifetime, so the @Subscribe methods, which touch
        // binding, run only while the view exists.
        if (!InterfaceTools.getEventBus().isRegistered(this))
            InterfaceTools.getEventBus().register(this);
        // Builds every row and sets the focus listeners; loadAccountButtons only reads account
        // panel data and adds nothing to the page.
        initSupportFlags();
        loadAccountButtons();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onViewCreated, so no event reaches this fragment after its
        // view is gone.
        if (InterfaceTools.getEventBus().isRegistered(this))
            InterfaceTools.getEventBus().unregister(this);
    }

    /**
     * Scans the login panel's buttons. For the button type named in the comment below, it passes
     * the "actionurl" and "hippyConfig" arguments of that button's action to the account manager;
     * nothing is shown on screen. The method returns at once when the panel is null, and a missing
     * key yields a null Value.
     */
    private void loadAccountButtons() {
        loginPanel = UserAccountInfoServer.getInstance().getPanelManager().getLoginPanel();
        if (loginPanel == null) return;
        int count = loginPanel.buttons.size();
        for (int index = 0; index < count; index++) {
            VipPanelButton data = loginPanel.buttons.get(index);
            ItemInfo itemInfo = new ItemInfo();
            itemInfo.action = data.action;
            itemInfo.extraData = data.extraData;
            if (data.buttonType == 4) {// 4: 注销账号按钮
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "loadButtons _ACCOUNT_DESTROY_BUTTON");
                }
                // Only an action with a non-empty argument map updates the account manager; any
                // other button of this type is passed over without a log.
                if (itemInfo.action != null) {
                    Map<String, Value> map = itemInfo.action.getActionArgs();
                    if (map != null && !map.isEmpty()) {
                        Value action = map.get("actionurl");
                        Value extra = map.get("hippyConfig");
                        UserAccountInfoServer.getInstance().getAccountManager().setDestroyAccountAction(action, extra);
                    }
                }
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Pending actions and the focus restore run only when the host is ChildSettingsActivity
        // with its tab grid at position 1; in any other host or tab the method returns before
        // touching focus.
        if (!(getActivity() instanceof ChildSettingsActivity) || ((ChildSettingsActivity) getActivity()).mDataBinding.tabGrid.getSelectedPosition() != 1) {
            return;
        }
        // handlePendingActions picks the button to mark from the definition grid's currently
        // focused child, so it runs before focus is moved below.
        handlePendingActions();
        // rowIndex of -1 means navigation never started, so focus is left alone. Otherwise the
        // tracked row gets focus, then its child 1 if it has one.
        if (rowIndex != -1) {
            View view = binding.settingRows.getChildAt(rowIndex);
            if (view instanceof LinearLayout) {
                view.requestFocus();
                if (((LinearLayout) view).getChildAt(1) != null) {
                    ((LinearLayout) view).getChildAt(1).requestFocus();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed Runnable from clearGridSelection so it cannot run after destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * Finishes a definition choice that needed login or VIP once the user is back. The login case
     * applies the saved code only if login now succeeds, and in both outcomes clears the name so
     * it is never applied twice. The payment case requests fresh VIP info when logged in and runs
     * refreshDefPayInfo. It leaves pendingPayCheck set, so a later VipInfoUpdateEvent can still
     * apply the choice; the next resume without a pending refresh clears pendingPayCheck.
     */
    private void handlePendingActions() {
        if (pendingNeedLogin) {
            pendingNeedLogin = false;
            if (UserAccountInfoServer.getInstance().getAccountManager().isLogin()) {
                // Each grid item is a FrameLayout whose child 0 is the HiveView button, so the
                // focused child is unwrapped first. Other checked buttons are unchecked before
                // this one is marked.
                if (binding.definitionGrid != null && binding.definitionGrid.getFocusedChild() instanceof FrameLayout) {
                    HiveView buttonView = (HiveView) ((FrameLayout) binding.definitionGrid.getFocusedChild()).getChildAt(0);
                    clearOtherSelections(binding.definitionGrid, buttonView);
                    if (buttonView != null && adapter != null) {
                        adapter.setButtonSelected(buttonView, true);
                    }
                }
                DefinitionUtils.applyDefinition(pendingVideoName, getContext());
            }
            pendingVideoName = "";
        }
        if (pendingPayRefresh) {
            if (UserAccountInfoServer.getInstance().getAccountManager().isLogin()) {
                UserAccountInfoServer.getInstance().getVipManager().requestVipInfo();
            }
            refreshDefPayInfo();
            pendingPayRefresh = false;
        } else if (pendingPayCheck) {
            pendingPayCheck = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetCacheSizeCallback(CacheSizeEvent cacheInfo) {
        if (cacheInfo != null) {
            // The size is divided by 2^20 before the cast to int.
            // For example, 5,242,880 bytes gives "清除(5M)".
            String buttonText = "清除(" + ((int) (cacheInfo.cacheSize >> 20)) + "M)";
            if (binding.clearCacheRow.getChildCount() > 0 && binding.clearCacheRow.getChildAt(1) instanceof HiveView) {
                ((SettingButtonComponent) ((HiveView) binding.clearCacheRow.getChildAt(1)).getComponent()).setText(buttonText);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearCacheSuccess(ClearCacheSuccessEvent clearSuccess) {//清除缓存之后的回调
        // Asks for the cache size again after clearing; the new figure comes back through
        // onGetCacheSizeCallback and replaces the button label.
        ActivitySelfConfig.requestCacheSize();
        TvBaseHelper.showToast("清除成功");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipInfoUpdate(VipInfoUpdateEvent updateEvent) {
        refreshDefPayInfo();
    }

    /**
     * Applies the pending definition only when pendingPayCheck is set, the VIP check passes and
     * pendingVideoName is non-empty; otherwise it only logs false or true. On success it marks the
     * focused grid button and applies the code. It then clears both the name and pendingPayCheck,
     * so later VIP updates do nothing.
     */
    private void refreshDefPayInfo() {
        boolean isVip = false;
        if (pendingPayCheck && UserAccountInfoServer.getInstance().getVipManager().isVip(13)) {
            isVip = true;
        }
        TVCommonLog.i(TAG, "refreshDefPayInfo : " + isVip);
        if (isVip && !TextUtils.isEmpty(pendingVideoName)) {
            if (binding.definitionGrid.getFocusedChild() instanceof FrameLayout) {
                HiveView buttonView = (HiveView) ((FrameLayout) binding.definitionGrid.getFocusedChild()).getChildAt(0);
                clearOtherSelections(binding.definitionGrid, buttonView);
                if (buttonView != null && adapter != null) {
                    adapter.setButtonSelected(buttonView, true);
                }
            }
            DefinitionUtils.applyDefinition(pendingVideoName, getContext());
            pendingVideoName = "";
            pendingPayCheck = false;
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view instanceof LinearLayout) {
            if (view == binding.definitionRow) {
                if (hasFocus) {
                    // Child 1 of the definition row is the grid. Its buttons sit in FrameLayouts,
                    // so each one is unwrapped to its HiveView before the component is reached.
                    HorizontalGridView horizontalGridView = (HorizontalGridView) binding.definitionRow.getChildAt(1);
                    for (int i = 0; i < horizontalGridView.getChildCount(); i++) {
                        ((SettingButtonComponent) ((HiveView) ((FrameLayout) horizontalGridView.getChildAt(i)).getChildAt(0)).getComponent()).setRowFocused(true);
                    }
                }
            } else {
                LinearLayout linearLayout = (LinearLayout) view;
                if (linearLayout.getChildCount() > 1) {
                    // Starts at index 1, so child 0 is never marked, and children that are not
                    // HiveViews are passed over.
                    for (int index = 1; index < linearLayout.getChildCount(); index++) {
                        if (linearLayout.getChildAt(index) instanceof HiveView && hasFocus) {
                            ((SettingButtonComponent) ((HiveView) linearLayout.getChildAt(index)).getComponent()).setRowFocused(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onButtonClick(HiveView buttonView) {
        onSettingItemSelected(buttonView, true);
    }

    /**
     * Attaches this fragment as focus listener to the nine rows, reads the capability flags, then
     * builds the items. The flags must be set first because buildResolutionList and
     * getDefaultResolutionIndex read them.
     */
    private void initSupportFlags() {
        binding.definitionRow.setOnFocusChangeListener(this);
        binding.skipTitleRow.setOnFocusChangeListener(this);
        binding.playerRow.setOnFocusChangeListener(this);
        binding.proportionRow.setOnFocusChangeListener(this);
        binding.autoBootRow.setOnFocusChangeListener(this);
        binding.clearCacheRow.setOnFocusChangeListener(this);
        binding.accelerationRow.setOnFocusChangeListener(this);
        binding.videoFormatRow.setOnFocusChangeListener(this);
        binding.screenSaverRow.setOnFocusChangeListener(this);
        isSupportHdr = DefinitionSupportHelper.isSupportHdr();
        isSupport3D = DefinitionSupportHelper.isSupport3D();
        isSupportDolby = DefinitionSupportHelper.isSupportDolby();
        isSupportImax = DefinitionSupportHelper.isSupportImax();
        isSupportUhd = VideoFormatHelper.isSupportUhd();
        isSupport8K = VideoFormatHelper.isSupport8K();
        TVCommonLog.i(TAG, "isSupportImax : " + isSupportImax + " isSupportDolby : " + isSupportDolby + " isSupportHdr : " + isSupportHdr + "isSupportUhd ： " + isSupportUhd + " isSupport3D: " + isSupport3D + " isSupport8K: " + isSupport8K);
        initSettingItems();
    }

    /**
     * Each optional row is made visible before its init method runs, because those init methods
     * return at once when their row is not visible. The definition grid and the always-present
     * rows are filled after the optional ones.
     */
    private void initSettingItems() {
        if (isSupportDolby) {
            binding.dolbyTip.setVisibility(View.VISIBLE);
            binding.dolbyTip.setText(R.string.video_dolby_title);
        }
        binding.definitionTip.setText(R.string.video_def_title);
        // The screen saver row appears only when the platform reports support and TvBaseHelper
        // does not ask to hide it.
        boolean isHideScreenSaver = TvBaseHelper.isHideScreenSaver();
        isScreenSaverSupported = AndroidNDKSyncHelper.isScreenSaverSupport();
        if (isScreenSaverSupported && !isHideScreenSaver) {
            binding.screenSaverTitle.setVisibility(View.VISIBLE);
            binding.screenSaverRow.setVisibility(View.VISIBLE);
            initScreenSaverItems();
        }
        isAutoBootSupported = AndroidNDKSyncHelper.isAutoBootSupport();
        if (isAutoBootSupported) {
            binding.autoBootTitle.setVisibility(View.VISIBLE);
            binding.autoBootRow.setVisibility(View.VISIBLE);
            initAutoBootItems();
        }
        // The format row appears when the device supports UHD or H.265, or when "video_format_key"
        // holds something other than its -1 default, so a format saved earlier can still be
        // changed.
        if (isSupportUhd || VideoFormatHelper.isSupportH265() || DeviceHelper.getIntegerForKey("video_format_key", -1) != -1) {
            binding.videoFormatTitle.setVisibility(View.VISIBLE);
            binding.videoFormatRow.setVisibility(View.VISIBLE);
            initFormatItems();
        }
        // The handler goes to PlayerUtils before the rows are built.
        PlayerUtils.setHandler(handler);
        initResolutions();//初始化清晰度
        initSkipItems();
        initPlayerItems();
        initRatioItems();
        initCacheItem();
        initAccelerationItems();
    }

    private void initResolutions() {
        buildResolutionList();
    }

    @Override
    public void update() {
        resetRowIndex();
        binding.definitionRow.requestFocus();
        binding.definitionGrid.requestFocus();
        binding.definitionGrid.setSelectedPosition(getDefaultResolutionIndex());
    }

    private void resetRowIndex() {
        rowIndex = 0;
    }

    /**
     * Packs the six capability flags into QualityParams and asks ActivitySelfConfig for the
     * default position. The result matches the built list only while these flags equal those that
     * buildResolutionList used.
     */
    private int getDefaultResolutionIndex() {
        QualityParams.QualityParamsBuilder builder = new QualityParams.QualityParamsBuilder();
        QualityParams qualityParams = builder.setSupport8K(isSupport8K).setSupportImax(isSupportImax).setSupportDolby(isSupportDolby).setSupportHdr(isSupportHdr).setSupportUhd(isSupportUhd).setSupport3D(isSupport3D).build();
        int defIndex = ActivitySelfConfig.getDefaultDefinitionIndex(getContext(), qualityParams);//得到默认设置
        return defIndex;
    }

    /**
     * Rebuilds the whole definition list at init and again after player or format changes. The
     * order is an optional self-adaptive item, then 8K, IMAX, Dolby, 3D, HDR and 4K where
     * supported, then four fixed items from 1080P down to 270P. For example, self-adaptive on and
     * only 4K supported gives six items: 智能清晰度, 4K, 1080P, 720P, 480P, 270P. Each item's VIP and
     * login marks come from DefinitionUtils for its code.
     */
    private void buildResolutionList() {
        if (adapter == null) {
            adapter = new SettingButtonAdapter();
            adapter.setButtonClickListener(this);
        }
        // The same adapter instance is set again on every rebuild.
        binding.definitionGrid.setAdapter(adapter);
        ArrayList<SettingItem> items = new ArrayList<>();
        StringBuilder defs = new StringBuilder();
        // The self-adaptive item is built with no VIP or login requirement.
        if (DefinitionUtils.isSelfAdaptive()) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("智能清晰度").setVip(false).setNeedLogin(false).build());
            defs.append("self_adaptive");
            defs.append(",");
        }
        if (isSupport8K) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("8K").setVip(DefinitionUtils.isVipDefinition("8k")).setNeedLogin(DefinitionUtils.isLoginDefinition("8k")).build());
            defs.append("8k");
            defs.append(",");
        }
        if (isSupportImax) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("IMAX ENHAHCED").setImax(true).setVip(DefinitionUtils.isVipDefinition("imax")).setNeedLogin(DefinitionUtils.isLoginDefinition("imax")).build());
            defs.append("imax");
            defs.append(",");
        }
        if (isSupportDolby) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("杜比视听").setDolby(true).setVip(DefinitionUtils.isVipDefinition("dolby")).setNeedLogin(DefinitionUtils.isLoginDefinition("dolby")).build());
            defs.append("dolby");
            defs.append(",");
        }
        if (isSupport3D) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("3D").setVip(DefinitionUtils.isVipDefinition("3d")).setNeedLogin(DefinitionUtils.isLoginDefinition("3d")).build());
            defs.append("3d");
            defs.append(",");
        }
        if (isSupportHdr) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("臻彩视听").setVip(DefinitionUtils.isVipDefinition("hdr10")).setNeedLogin(DefinitionUtils.isLoginDefinition("hdr10")).build());
            defs.append("hdr10");
            defs.append(",");
        }
        if (isSupportUhd) {
            items.add(new SettingItem.QualityItemBuilder().setTitle("4K").setVip(DefinitionUtils.isVipDefinition("uhd")).setNeedLogin(DefinitionUtils.isLoginDefinition("uhd")).build());
            defs.append("uhd");
            defs.append(",");
        }
        items.add(new SettingItem.QualityItemBuilder().setTitle("蓝光 1080P").setVip(DefinitionUtils.isVipDefinition("fhd")).setNeedLogin(DefinitionUtils.isLoginDefinition("fhd")).build());
        items.add(new SettingItem.QualityItemBuilder().setTitle("超清 720P").setVip(DefinitionUtils.isVipDefinition("shd")).setNeedLogin(DefinitionUtils.isLoginDefinition("shd")).build());
        items.add(new SettingItem.QualityItemBuilder().setTitle("高清 480P").setVip(DefinitionUtils.isVipDefinition("hd")).setNeedLogin(DefinitionUtils.isLoginDefinition("hd")).build());
        items.add(new SettingItem.QualityItemBuilder().setTitle("标清 270P").setVip(DefinitionUtils.isVipDefinition("sd")).setNeedLogin(DefinitionUtils.isLoginDefinition("sd")).build());
        defs.append("fhd").append(",").append("shd").append(",").append("hd").append(",").append("sd");

        // The highlighted position comes from getDefaultResolutionIndex, computed with the same
        // flags as the items above.
        adapter.setItemsWithHighlight(items, getDefaultResolutionIndex(), false);
    }

    /**
     * Adds 跳过 and then 不跳过, so a stored index of 0 checks skip and 1 checks not-skip; any other
     * index checks neither.
     */
    private void initSkipItems() {//skip setting的位置
        skipSettingIndex = ActivitySelfConfig.getSkipTitleIndex();
        HiveView skipButton = createSettingButton("跳过");
        HiveView unskipButton = createSettingButton("不跳过");
        binding.skipTitleRow.addView(skipButton);
        // The margin is applied after addView, by which point the row has given the button layout
        // params if it had none.
        applyItemMargin(skipButton);
        binding.skipTitleRow.addView(unskipButton);
        applyItemMargin(unskipButton);
        if (binding.skipTitleRow.getChildAt(skipSettingIndex) != null) {
            ((SettingButtonComponent) ((HiveView) binding.skipTitleRow.getChildAt(skipSettingIndex)).getComponent()).setChecked(true, true);
        }
    }

    /**
     * Maps the player config: 0 allows both players, 1 only the system player, 2 only the own
     * player, and any other value neither. 默认设置 is always the first button. For example, config 2
     * gives [默认设置, 自研播放器], and a stored index of 1 checks the own player.
     */
    private void initPlayerItems() {
        int playerConfig = AndroidNDKSyncHelper.getPlayerConfig();
        boolean isOwnPlayer = false, isSystemPlayer = false;
        switch (playerConfig) {
            case 0:
                isSystemPlayer = true;
                isOwnPlayer = true;
                break;
            case 1:
                isSystemPlayer = true;
                break;
            case 2:
                isOwnPlayer = true;
                break;
            default:
                break;
        }
        TVCommonLog.i(TAG, "player Config = " + playerConfig + " supportCp = " + isSystemPlayer + " supportRp = " + isOwnPlayer);

        // The index is derived with isSystemPlayer, which decides whether the system button exists
        // in the order built below.
        playerSettingIndex = ActivitySelfConfig.getPlayerSettingIndex(isSystemPlayer);
        TVCommonLog.i(TAG, "playerSettingIndex = " + playerSettingIndex);
        HiveView defSettingButton = createSettingButton("默认设置");
        binding.playerRow.addView(defSettingButton);
        applyItemMargin(defSettingButton);
        if (isSystemPlayer) {
            HiveView cpButton = createSettingButton("系统播放器");
            binding.playerRow.addView(cpButton);
            applyItemMargin(cpButton);
        }
        if (isOwnPlayer) {
            HiveView rpButton = createSettingButton("自研播放器");
            binding.playerRow.addView(rpButton);
            applyItemMargin(rpButton);
        }
        if (binding.playerRow.getChildAt(playerSettingIndex) != null) {
            ((SettingButtonComponent) ((HiveView) binding.playerRow.getChildAt(playerSettingIndex)).getComponent()).setChecked(true, true);
        }
    }

    /**
     * 原始比例 goes in at index 0 and 全屏 at index 1, matching the stored proportion index.
     */
    private void initRatioItems() {
        ratioSettingIndex = ActivitySelfConfig.getProportionIndex();
        HiveView originButton = createSettingButton("原始比例");
        HiveView fullscreenButton = createSettingButton("全屏");
        binding.proportionRow.addView(originButton);
        applyItemMargin(originButton);
        binding.proportionRow.addView(fullscreenButton);
        applyItemMargin(fullscreenButton);
        if (binding.proportionRow.getChildAt(ratioSettingIndex) != null) {
            ((SettingButtonComponent) ((HiveView) binding.proportionRow.getChildAt(ratioSettingIndex)).getComponent()).setChecked(true, true);
        }
    }

    /**
     * Returns when the row is hidden and otherwise adds one button per non-null option. A null
     * option shifts every later button down by one compared with the option list.
     */
    private void initScreenSaverItems() {
        if (binding.screenSaverRow.getVisibility() != View.VISIBLE) {
            return;
        }
        screenSaverSettingIndex = ActivitySelfConfig.getScreenSaverIndex();
        // The options stay in a field so onSettingItemSelected can turn the chosen button text
        // back into a stored value.
        screenSaverItems = ActivitySelfConfig.getScreenSaverOptions();
        if (screenSaverItems != null && screenSaverItems.size() > 0) {
            for (int i = 0; i < screenSaverItems.size(); i++) {
                if (screenSaverItems.get(i) != null) {
                    HiveView button = createSettingButton(screenSaverItems.get(i).name);
                    binding.screenSaverRow.addView(button);
                    applyItemMargin(button);
                }
            }
        }
        if (binding.screenSaverRow.getChildAt(screenSaverSettingIndex) != null) {
            ((SettingButtonComponent) ((HiveView) binding.screenSaverRow.getChildAt(screenSaverSettingIndex)).getComponent()).setChecked(true, true);
        }
    }

    private void initAutoBootItems() {
        if (binding.autoBootRow.getVisibility() != View.VISIBLE) {
            return;
        }
        // Index of the stored auto boot option, used below as a child index.
        autoBootSettingValue = ActivitySelfConfig.getAutoBootIndex();
        TVCommonLog.i(TAG, "auto_boot setting val: " + autoBootSettingValue);
        autoBootItems = ActivitySelfConfig.getAutoBootOptions();
        if (autoBootItems != null && autoBootItems.size() > 0) {
            for (int i = 0; i < autoBootItems.size(); i++) {
                if (autoBootItems.get(i) != null) {
                    HiveView button = createSettingButton(autoBootItems.get(i).name);
                    binding.autoBootRow.addView(button);
                    applyItemMargin(button);
                }
            }
        }
        if (binding.autoBootRow.getChildAt(autoBootSettingValue) != null) {
            ((SettingButtonComponent) ((HiveView) binding.autoBootRow.getChildAt(autoBootSettingValue)).getComponent()).setChecked(true, true);//首次加载，人为点选之后才去保存
        }
    }

    /**
     * Asks for the cache size first. The button shows 清除(0M) until onGetCacheSizeCallback rewrites
     * the label.
     */
    private void initCacheItem() {
        ActivitySelfConfig.requestCacheSize();
        HiveView clearCacheButton = createSettingButton("清除(" + "0M" + ")");
        binding.clearCacheRow.addView(clearCacheButton);
        applyItemMargin(clearCacheButton);
    }

    /**
     * 开启 goes in at index 0 and 关闭 at index 1, matching the stored acceleration index.
     */
    private void initAccelerationItems() {
        accelerationSettingIndex = ActivitySelfConfig.getVideoAccelerationIndex();
        HiveView openButton = createSettingButton("开启");
        HiveView closeButton = createSettingButton("关闭");
        binding.accelerationRow.addView(openButton);
        applyItemMargin(openButton);
        binding.accelerationRow.addView(closeButton);
        applyItemMargin(closeButton);
        if (binding.accelerationRow.getChildAt(accelerationSettingIndex) != null) {
            ((SettingButtonComponent) ((HiveView) binding.accelerationRow.getChildAt(accelerationSettingIndex)).getComponent()).setChecked(true, true);
        }
    }

    /**
     * Adds the H264 button at index 0 and the H265 button at index 1, and shows the format tip; it
     * returns when the row is hidden.
     */
    private void initFormatItems() {
        if (binding.videoFormatRow.getVisibility() != View.VISIBLE) {
            return;
        }
        formatSettingIndex = ActivitySelfConfig.getVideoFormatIndex();//h265 是1 h264 0
        HiveView button264 = createSettingButton("H264(兼容好)");
        HiveView button265 = createSettingButton("H265(省带宽)");
        binding.videoFormatRow.addView(button264);
        applyItemMargin(button264);
        binding.videoFormatRow.addView(button265);
        applyItemMargin(button265);
        binding.videoFormatTip.setVisibility(View.VISIBLE);
        binding.videoFormatTip.setText(R.string.detail_format_title);
        if (binding.videoFormatRow.getChildAt(formatSettingIndex) != null) {
            ((SettingButtonComponent) ((HiveView) binding.videoFormatRow.getChildAt(formatSettingIndex)).getComponent()).setChecked(true, true);
        }
    }

    /**
     * Changes only the left margin. A button with null layout params is left unchanged.
     */
    private void applyItemMargin(HiveView setting) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) setting.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.leftMargin = itemLeftMargin;
            setting.setLayoutParams(layoutParams);
        }
    }

    /**
     * Builds a SettingButtonComponent inside a HiveView, makes it focusable, sizes it 260 by 96
     * through AutoSizeUtils and sets its label. The label later serves as the key that
     * onSettingItemSelected maps to a stored value, so each row depends on these exact texts.
     */
    private HiveView createSettingButton(String buttonText) {
        SettingButtonComponent component = new SettingButtonComponent();
        HiveView button = HiveView.create(getContext(), component, null);
        component.attachView(button);
        button.setFocusableInTouchMode(true);
        button.setFocusable(true);
        AutoSizeUtils.setViewSize(button, 260, 96);
        component.setText(buttonText);
        // On focus the component's focused state and the view's selected state follow hasFocus,
        // and FocusAnimator scales the view to 1.1 with 550 on gain and 140 on loss.
        button.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                component.setFocused(hasFocus);
                view.setSelected(hasFocus);
                FocusAnimator.animateFocus(view, hasFocus, 1.1f, hasFocus ? 550 : 140);
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is checked before onSettingItemSelected runs, which then unchecks its
                // siblings.
                if (button.getParent() != binding.clearCacheRow) {//!点击类型清除会自己归位
                    component.setChecked(true, true);
                }
                onSettingItemSelected(button, false);
                // The click report is sent after the setting has been handled.
                BindUpBuriedPoint.getInstance().doReport(view);
            }
        });
        return button;
    }

    /**
     * isClick is true only for definition buttons coming through the adapter; row buttons pass
     * false. In the row case the parent is cast to LinearLayout, so row buttons must be direct
     * children of their row. The sibling buttons are unchecked, then a value derived from the
     * button text is stored under the row's key and the click is reported.
     */
    private void onSettingItemSelected(HiveView hiveView, boolean isClick) {
        SettingButtonComponent component = (SettingButtonComponent) hiveView.getComponent();
        if (isClick) {
            // A button whose id is R.id.imax is mapped to the IMAX title string instead of its own
            // text, so getDefinitionCode receives the same title the item was built with.
            String resolutionName = (hiveView.getId() == R.id.imax) ? "IMAX ENHAHCED" : component.getText();
            onResolutionSelected(resolutionName, hiveView);
        } else {
            String selectedValue = component.getText();
            LinearLayout parent = (LinearLayout) (hiveView.getParent());
            if (parent != binding.definitionRow) {//非清晰度，清除兄弟节点
                clearOtherSelections(parent, hiveView);
            }
            if (parent == binding.skipTitleRow) {
                DeviceHelper.setValueForKey("skip_video_title_key", ActivitySelfConfig.getSkipTitleValue(selectedValue));//写入key
                ActivitySelfConfig.reportSettingClick("片头片尾", selectedValue);
            } else if (parent == binding.playerRow) {
                String playerName = ActivitySelfConfig.getPlayerName(selectedValue);
                DeviceHelper.setValueForKey("player_name_key", playerName);
                // playerSettingIndex is recomputed from the stored player name, and that new index
                // drives the self-adaptive rule below.
                playerSettingIndex = ActivitySelfConfig.getPlayerIndexByName(playerName, AndroidNDKSyncHelper.getPlayerConfig() != 1);
                AndroidNDKSyncHelper.setDafaultPlayer(getContext(), playerName);
                ActivitySelfConfig.reportSettingClick("播放设置", selectedValue);
                // When def_self_adaptive_cfg is 1, which is also its default when unset, index 1
                // or index 0 with a default that is not the own player turns self-adaptive off.
                // Under that config the list is rebuilt in every case, so the 智能清晰度 item follows
                // DefinitionUtils.isSelfAdaptive().
                if (ConfigManager.getInstance().getConfigIntValue("def_self_adaptive_cfg", 1) == 1) {
                    if (playerSettingIndex == 1 || (playerSettingIndex == 0 && !PlayerConfigLogic.isDefaultOwnPlayer())) {
                        DefinitionUtils.setSelfAdaptive(false);
                    }
                    buildResolutionList();
                }
            } else if (parent == binding.proportionRow) {
                DeviceHelper.setValueForKey("proportion_video_title_key", ActivitySelfConfig.getProportionValue(selectedValue));
                ActivitySelfConfig.reportSettingClick("画面比例", selectedValue);
            } else if (parent == binding.screenSaverRow) {
                DeviceHelper.setValueForKey("screen_saver_ads_key", ActivitySelfConfig.getScreenSaverValue(selectedValue, screenSaverItems));//屏保时间传递
                // The screen saver manager reloads its config right after the new value is stored.
                ScreenSaverManager.getInstance().refreshConfig();
                ActivitySelfConfig.reportSettingClick("屏保时间", selectedValue);
            } else if (parent == binding.autoBootRow) {
                DeviceHelper.setValueForKey("auto_boot_key", ActivitySelfConfig.getAutoBootValue(selectedValue, autoBootItems));//开机自启传递
                ActivitySelfConfig.reportSettingClick("开机自启", selectedValue);
            } else if (parent == binding.clearCacheRow) {
                // A successful clear arrives as ClearCacheSuccessEvent, whose handler requests the
                // new size and shows a toast.
                ActivitySelfConfig.clearCache();
                ActivitySelfConfig.reportSettingClick("清除缓存", selectedValue);
            } else if (parent == binding.accelerationRow) {
                boolean openVideoAcceleration = ActivitySelfConfig.isVideoAccelerationOpen(selectedValue);
                DeviceHelper.setValueForKey("video_acceleration_open_key", openVideoAcceleration);//true is open
                TVCommonLog.i(TAG, "notifyVideoAccelerationChanged SetVideoAcceleration : " + openVideoAcceleration);
                ActivitySelfConfig.reportSettingClick("视频加速", selectedValue);
            } else if (parent == binding.videoFormatRow) {
                // Stores and applies the format, then reads every capability flag again, since
                // they may change with the format, and rebuilds the definition list from them.
                int cap = ActivitySelfConfig.getVideoFormatValue(selectedValue);
                DeviceHelper.setValueForKey("video_format_key", cap);
                VideoFormatHelper.setVideoFormat(cap);
                isSupport8K = VideoFormatHelper.isSupport8K();
                isSupportImax = DefinitionSupportHelper.isSupportImax();
                isSupportDolby = DefinitionSupportHelper.isSupportDolby();
                isSupport3D = DefinitionSupportHelper.isSupport3D();
                isSupportHdr = DefinitionSupportHelper.isSupportHdr();
                isSupportUhd = VideoFormatHelper.isSupportUhd();
                buildResolutionList();
                ActivitySelfConfig.reportSettingClick("编码设置", selectedValue);
            }
        }
    }

    /**
     * Maps the button title to a definition code and picks a path from it. Self-adaptive always
     * applies. A VIP code applies only for a logged-in VIP and otherwise opens another page. A
     * login code applies only when logged in and otherwise opens login; any other code applies at
     * once. Both paths that leave for another page set pending state first.
     */
    private void onResolutionSelected(String name, HiveView hiveView) {
        String resolutionCode = ActivitySelfConfig.getDefinitionCode(name);
        // Self-adaptive needs no VIP or login check; the other grid buttons are unchecked and the
        // mode is switched on.
        if (TextUtils.equals(resolutionCode, "self_adaptive")) {
            clearOtherSelections(binding.definitionGrid, hiveView);
            DefinitionUtils.setSelfAdaptive(true);
            ActivitySelfConfig.reportDefinitionClick(name);
            return;
        }
        boolean paidResolution = DefinitionUtils.isVipDefinition(resolutionCode);
        // VIP and login status are read once here, before any branch uses them.
        boolean isVip = UserAccountInfoServer.getInstance().getVipManager().isVip(13);//对应VIP检测
        boolean isLoggedIn = UserAccountInfoServer.getInstance().getAccountManager().isLogin();
        if (paidResolution) {
            if (isVip && isLoggedIn) {//付费档位
                clearOtherSelections(binding.definitionGrid, hiveView);
                DefinitionUtils.applyDefinition(resolutionCode, getContext());
            } else {
                // Pending state is saved before another page opens, so handlePendingActions and
                // refreshDefPayInfo can finish the choice on return.
                pendingVideoName = resolutionCode;
                pendingPayCheck = true;
                pendingPayRefresh = true;
                // Each listed code sets a first-source value (from DefinitionUtils, or a fixed
                // number for 3d) and calls openVipPage with one of two numbers. A code not listed
                // skips the first-source step.
                switch (resolutionCode) {
                    case "8k":
                        AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSourceCode("8k"));
                        ActivitySelfConfig.openVipPage(getActivity(), 240);//进入vip
                        break;
                    case "imax":
                        AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSourceCode("imax"));
                        ActivitySelfConfig.openVipPage(getActivity(), 240);
                        break;
                    case "dolby":
                        AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSourceCode("dolby"));
                        ActivitySelfConfig.openVipPage(getActivity(), 240);
                        break;
                    case "hdr10":
                        AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSourceCode("hdr10"));
                        ActivitySelfConfig.openVipPage(getActivity(), 240);
                        break;
                    case "fhd":
                        AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSourceCode("fhd"));
                        ActivitySelfConfig.openVipPage(getActivity(), 230);
                        break;
                    case "uhd":
                        // When PlayerUtils asks for a device check on uhd, a different action
                        // opens and the method returns before reporting; the pending flags set
                        // above stay in place.
                        if (PlayerUtils.needsDeviceCheck("uhd")) {
                            FrameManager.getInstance().startAction(getActivity(), 87, new ActionValueMap());
                            return;
                        } else {
                            AndroidNDKSyncHelper.setFirstSource(DefinitionUtils.getFirstSourceCode("uhd"));
                            ActivitySelfConfig.openVipPage(getActivity(), 230);
                        }
                        break;
                    case "3d":
                        AndroidNDKSyncHelper.setFirstSource(773);
                        ActivitySelfConfig.openVipPage(getActivity(), 240);
                        break;
                    default:
                        ActivitySelfConfig.openVipPage(getActivity(), 230);
                        break;
                }
            }
        } else {
            // A login-only code with no login saves the code, starts the login action and returns
            // without reporting. handlePendingActions applies the code on return if login
            // succeeded.
            if (DefinitionUtils.isLoginDefinition(resolutionCode) && !isLoggedIn) {//需登录的档位
                pendingVideoName = resolutionCode;
                pendingNeedLogin = true;
                ActionValueMap actionValueMap = new ActionValueMap();
                actionValueMap.put("from", "109");
                FrameManager.getInstance().startAction(getActivity(), 53, actionValueMap);
                return;
            }
            // Codes needing neither VIP nor login take effect at once.
            clearOtherSelections(binding.definitionGrid, hiveView);
            DefinitionUtils.applyDefinition(resolutionCode, getContext());
        }
        // Reached both after applying a definition and after opening the VIP page, so a paid click
        // is reported even when nothing changed yet.
        ActivitySelfConfig.reportDefinitionClick(name);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        int action = keyEvent.getAction();
        // A MENU press is always consumed: the method returns true whether or not keyHandler
        // handled it.
        if (keyCode == KeyEvent.KEYCODE_MENU && action == KeyEvent.ACTION_DOWN) {
            if (MenuKeyDispatcher.isEnabled()) {
                MenuKeyDispatcher.getInstance().reset();
                MenuKeyDispatcher.getInstance().setKeyEventHelper(keyHandler);
                MenuKeyDispatcher.getInstance().attach(getActivity());
            }
            keyHandler.onKeyEvent(keyEvent);
            if (!MediaPlayerLifecycleManager.isFullScreen()) {
                if (keyHandler.handleKeyEvent(getContext(), keyEvent)) {
                    return true;
                }
            }
            return true;
        } else if (rowIndex >= 0 && rowIndex < binding.settingRows.getChildCount()) {
            int currentRowCount = binding.settingRows.getChildCount();
            boolean toggleResult = false;
            if (action == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Left in the definition row returns false while the grid's selection is
                        // not at 0, so the grid moves itself. At position 0 it resets the grid and
                        // scroll state and hands focus to the activity's tab grid.
                        if (binding.settingRows.getChildAt(rowIndex) == binding.definitionRow && binding.definitionRow.getChildCount() > 1) {
                            if (binding.definitionGrid.getSelectedPosition() != 0) {
                                return false;
                            }
                            if (getActivity() instanceof ChildSettingsActivity) {
                                clearGridSelection();
                                ((ChildSettingsActivity) getActivity()).mDataBinding.tabGrid.requestFocus();
                                binding.definitionRow.getChildAt(1).scrollTo(0, 0);
                                resetRowIndex();
                                binding.scrollView.scrollTo(0, 0);
                                return true;
                            }
                        }
                        moveHorizontalFocus(KeyEvent.KEYCODE_DPAD_LEFT);
                        toggleResult = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right in the definition row is passed on so the grid scrolls through its
                        // own items.
                        if (binding.settingRows.getChildAt(rowIndex) == binding.definitionRow) {
                            return super.dispatchKeyEvent(keyEvent);
                        }
                        moveHorizontalFocus(KeyEvent.KEYCODE_DPAD_RIGHT);
                        toggleResult = true;
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Up on the first row and down on the last row do nothing here and fall
                        // through to the parent.
                        if (rowIndex > 0) {
                            moveVerticalFocus(KeyEvent.KEYCODE_DPAD_UP);
                            toggleResult = true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        if (rowIndex < currentRowCount - 1) {
                            moveVerticalFocus(KeyEvent.KEYCODE_DPAD_DOWN);
                            toggleResult = true;
                        }
                        break;
                    default:
                        break;
                }
            } else if (action == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                return super.dispatchKeyEvent(keyEvent);
            }
            // Left and right always set toggleResult, so the key is consumed even when
            // moveHorizontalFocus did not move.
            return toggleResult || super.dispatchKeyEvent(keyEvent);
        } else TVCommonLog.i(TAG, "onKeyDown focus error");
        return false;
    }

    /**
     * Moves focus one child left or right inside the current row and keeps columnIndex in step. A
     * TextView neighbour undoes the index change and stops the move. Left at column 0 leaves the
     * page for the tab grid.
     */
    private void moveHorizontalFocus(int direction) {
        View focusedRow = binding.settingRows.getChildAt(rowIndex);
        if (!(focusedRow instanceof LinearLayout)) return;
        LinearLayout rowLayout = (LinearLayout) focusedRow;
        int itemCount = rowLayout.getChildCount();

        if (direction == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left moves only while columnIndex lies in 1 to itemCount-1; the pre-decrement is
            // reversed when it lands on a TextView.
            if (columnIndex > 0 && columnIndex < itemCount) {//存在有textview的情况，不支持处理
                View nextView = rowLayout.getChildAt(--columnIndex);
                if (nextView instanceof TextView) {
                    columnIndex++;
                    return;
                }
                nextView.requestFocus();
            } else if (columnIndex == 0 && getActivity() instanceof ChildSettingsActivity) {
                ((ChildSettingsActivity) getActivity()).mDataBinding.tabGrid.requestFocus();
                resetRowSelection(binding.settingRows.getChildAt(rowIndex));
                resetRowIndex();
                binding.scrollView.scrollTo(0, 0);
            }
        } else if (direction == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right stops at the last child. For example, in a row of three children at column 2
            // the test 2 < 2 fails and nothing moves.
            if (columnIndex >= 0 && columnIndex < itemCount - 1) {
                View nextView = rowLayout.getChildAt(++columnIndex);
                if (nextView instanceof TextView) {
                    columnIndex--;
                    return;
                }
                nextView.requestFocus();
            }
        }
    }

    /**
     * Steps rowIndex one row up or down and hands focus over with switchRowFocus. Title TextViews
     * are skipped by recursion, and hidden rows are skipped through findVisibleRow. Whenever no
     * row qualifies, rowIndex falls back to lastRowIndex and focus stays where it was.
     */
    private void moveVerticalFocus(int direction) {
        columnIndex = 0;
        View previousRow = binding.settingRows.getChildAt(rowIndex);
        if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
            rowIndex++;
            // Leaving the definition row scrolls the grid back to its first item and clears its
            // row-focus marks after a short delay.
            if (previousRow == binding.definitionRow) {
                ((HorizontalGridView) binding.definitionRow.getChildAt(1)).scrollToPosition(0);
                clearGridSelection();
            }
        } else if (direction == KeyEvent.KEYCODE_DPAD_UP) {
            rowIndex--;
        }
        View currentRow = binding.settingRows.getChildAt(rowIndex);
        // A title TextView is skipped by recursing in the same direction. The recursion passes the
        // title as previousRow, which switchRowFocus does not reset, so the original row is reset
        // here once the index changed. Example: from row 0 down onto a title at 1, the recursion
        // focuses row 2, and row 0 is reset here.
        if (currentRow instanceof TextView) {
            moveVerticalFocus(direction);
            if (binding.settingRows.getChildAt(rowIndex) != previousRow) resetRowSelection(previousRow);
        } else if (currentRow instanceof LinearLayout) {
            if (currentRow.getVisibility() == View.VISIBLE) {
                switchRowFocus(previousRow, currentRow);
            } else {
                // A hidden row makes findVisibleRow search onward in the same direction; -1
                // reverts rowIndex to lastRowIndex and leaves focus alone.
                rowIndex = findVisibleRow(rowIndex, direction);//不可视的才查找新的index
                if (rowIndex == -1) {
                    rowIndex = lastRowIndex;
                } else {
                    currentRow = binding.settingRows.getChildAt(rowIndex);
                    switchRowFocus(previousRow, currentRow);
                }
            }
        } else {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d(TAG, "dealVerticalFocus: revert mCurrentGpIndex: " + rowIndex + " -> last: " + lastRowIndex);
            }
            rowIndex = lastRowIndex;
        }
    }

    /**
     * Unchecks every button tagged BUTTON_SELECT in the given container except exceptView. The
     * definition grid is walked through its FrameLayout wrappers. A row is touched only when it is
     * visible and has more than one child.
     */
    private void clearOtherSelections(ViewGroup parent, HiveView exceptView) {
        if (parent == binding.definitionGrid) {
            for (int i = 0; i < binding.definitionGrid.getChildCount(); i++) {
                HiveView itemView = (HiveView) ((FrameLayout) binding.definitionGrid.getChildAt(i)).getChildAt(0);
                SettingButtonComponent component = (SettingButtonComponent) itemView.getComponent();
                if (itemView.getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT && exceptView != itemView) {
                    component.setChecked(false, true);
                }
            }
        } else if (parent.getVisibility() == View.VISIBLE && parent.getChildCount() > 1) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof HiveView && parent.getChildAt(i) != exceptView) {
                    if (parent.getChildAt(i).getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT) {
                        SettingButtonComponent component = (SettingButtonComponent) ((HiveView) parent.getChildAt(i)).getComponent();
                        component.setChecked(false, true);
                    }
                }
            }
        }
    }

    /**
     * The Runnable reads the grid when it runs, so it clears whichever item views exist at that
     * moment.
     */
    private void clearGridSelection() {//延迟30ms清除清晰度行按钮的行焦点状态
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HorizontalGridView horizontalGridView = (HorizontalGridView) binding.definitionRow.getChildAt(1);
                for (int i = 0; i < horizontalGridView.getChildCount(); i++) {
                    ((SettingButtonComponent) ((HiveView) ((FrameLayout) horizontalGridView.getChildAt(i)).getChildAt(0)).getComponent()).setRowFocused(false);
                }
            }
        }, 30);
    }

    /**
     * Clears the row-focus marks of the row being left, then focuses the new row and its child 0.
     * For the definition row it focuses the grid and selects position 0 instead. lastRowIndex
     * records the row reached.
     */
    private void switchRowFocus(View currentRow, View newRow) {
        if (currentRow instanceof LinearLayout) resetRowSelection(currentRow);
        newRow.requestFocus();
        ViewGroup rowGroup = (ViewGroup) newRow;
        if (rowGroup.getChildAt(0) != null) {
            if (newRow == binding.definitionRow) {
                HorizontalGridView grid = (HorizontalGridView) ((LinearLayout) newRow).getChildAt(1);
                grid.requestFocus();
                grid.setSelectedPosition(0);
            } else rowGroup.getChildAt(0).requestFocus();
        }
        lastRowIndex = rowIndex;
    }

    /**
     * Returns at once for the definition row, whose marks clearGridSelection handles, and for
     * anything that is not a LinearLayout; other rows are cleared from child 1 on.
     */
    private void resetRowSelection(View row) {// 除清晰度外，其他只需要将状态回至非选择
        if (row == binding.definitionRow || !(row instanceof LinearLayout)) return;
        LinearLayout rowLayout = (LinearLayout) row;
        if (rowLayout.getChildCount() > 1) {
            for (int i = 1; i < rowLayout.getChildCount(); i++) {
                View child = rowLayout.getChildAt(i);
                if (child instanceof HiveView) {
                    ((SettingButtonComponent) ((HiveView) child).getComponent()).setRowFocused(false);
                }
            }
        }
    }

    /**
     * Walks from startRow in the given direction past hidden children. A visible TextView title
     * steps one more child without further checks, and null past either end gives -1. Example
     * moving down: child 5 hidden, 6 hidden, 7 a visible title, so 8 is returned.
     */
    private int findVisibleRow(int startRow, int direction) {
        if (binding.settingRows.getChildAt(startRow) == null) return -1;
        if (binding.settingRows.getChildAt(startRow).getVisibility() == View.VISIBLE) {
            if (binding.settingRows.getChildAt(startRow) instanceof TextView) {
                if (direction == KeyEvent.KEYCODE_DPAD_UP) {
                    return startRow - 1;
                } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
                    return startRow + 1;
                }
            }
            return startRow;
        }
        if (direction == KeyEvent.KEYCODE_DPAD_UP) {
            if (binding.settingRows.getChildAt(startRow).getVisibility() != View.VISIBLE) {
                return findVisibleRow(startRow - 1, KeyEvent.KEYCODE_DPAD_UP);
            }
        } else if (direction == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (binding.settingRows.getChildAt(startRow).getVisibility() != View.VISIBLE) {
                return findVisibleRow(startRow + 1, KeyEvent.KEYCODE_DPAD_DOWN);
            }
        }
        return -1;
    }
}
