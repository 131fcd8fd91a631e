/*
 * Builds the privacy settings screen as a vertical list of rows, each a SettingGroup read from
 * config whose buttons get click listeners before the whole list goes to SettingsAdapter.
 * loadPrivacyConfigs decides which groups appear, and it runs only after onViewCreated has bound
 * the adapter. The click handlers store each choice in DeviceHelper or MmkvUtils, start or stop
 * projection and mirroring, and uncheck the other buttons in the focused row. The projection
 * switch also inserts or removes the mirror and cloud-projection rows in settingItems while the
 * screen is open, telling the adapter at the same indexes. Left-key handling hands focus back to
 * the host activity's menu list.
 */
package com.tencent.qqlivetv.child.history;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.ActivitySelfConfig;
import com.lanvenex.video.activity.self.CloudProjectionManageActivity;
import com.lanvenex.video.activity.self.SettingButtonComponent;
import com.lanvenex.video.activity.self.SettingGroup;
import com.lanvenex.video.activity.self.SettingItem;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.vipPannelInfo.LoginPanel;
import com.lanvenex.video.data.jce.vipPannelInfo.VipPanelButton;
import com.lanvenex.video.databinding.PrivacySettingsBinding;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.projection.ProjectionHelper;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.child.ChildSettingsActivity;
import com.tencent.qqlivetv.child.adapter.SettingsAdapter;
import com.tencent.qqlivetv.framemgr.ActionValue;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.open.OpenJumpAction;
import com.tencent.qqlivetv.model.open.OpenJumpActions;
import com.tencent.qqlivetv.model.open.OpenPermissionChecker;
import com.tencent.qqlivetv.model.provider.AppEventBus;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.report.VideoReportUtils;
import com.tencent.qqlivetv.uikit.widget.TVCompatFrameLayout;
import com.tencent.qqlivetv.uikit.widget.TVCompatRelativeLayout;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.widget.CancelAccountDialog;
import com.tencent.qqlivetv.widget.HistoryNoticeDialog;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.tads.main.AdToggle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A fragment hosted in the child settings screen; each row's buttons sit in a HorizontalGridView
 * at child index 1 of the row layout, which the key and selection code depends on.
 */
public class UserPrivacySettingFragment extends ChildHistoryPlaceholder {

    private static final String TAG = "UserPrivacySettingFragment";
    /**
     * Ordered rows of the screen, handed to the adapter in setData; onProjectionSwitchClicked
     * inserts and removes entries here and notifies the adapter at the same indexes, so list index
     * and adapter position must stay in step.
     */
    private final ArrayList<SettingGroup> settingItems = new ArrayList<>();
    private PrivacySettingsBinding binding;
    private SettingsAdapter adapter;
    /**
     * Bound to the main looper in onCreate; onDestroy drops its pending callbacks and nulls it.
     */
    private Handler mainHandler;

    public static UserPrivacySettingFragment newInstance() {
        return new UserPrivacySettingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.privacy_settings, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached to the list before loadPrivacyConfigs hands it the rows.
        bindAdapter();
        loadPrivacyConfigs();
    }

    private void loadPrivacyConfigs() {
        // The personal-recommend group comes first when present; its items are tagged with row
        // number 0.
        SettingGroup Group = CommonCfgUtils.getPrivacyButtonConfig("privacy_personnal_config");
        if (Group != null) {
            for (SettingItem Item : Group.items) {
                if (Item != null) {
                    Item.setPosition(0);
                    Item.setClickListener(new SettingItem.SettingItemClickListener() {
                        @Override
                        public void onClick(HiveView view, SettingItem settingItem, int position) {
                            onPersonalRecommendClicked(view, settingItem);
                        }
                    });
                }
            }
            // The saved recommend choice decides which button of this row starts selected.
            Group.selectedIndex = ActivitySelfConfig.getPersonalRecommendIndex();
            settingItems.add(Group);
        }
        // Row counter for setPosition tags: the projection group is tagged 1 even when the
        // recommend group is missing, and each later group that is present adds one. Example:
        // recommend, projection, mirror and cloud all present gives 0, 1, 2, 3, and the history
        // row then gets 4.
        int position = 0;
        // Projection-related rows appear only when projection is set to auto start and is enabled;
        // otherwise position stays 0 here.
        if (ProjectionHelper.shouldAutoStart() && ProjectionHelper.isProjectionEnabled()) {
            TVCommonLog.i(TAG, "Projection is  support, can show projection switch");
            SettingGroup projectionGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_projection_config");
            if (projectionGroup != null) {
                for (SettingItem projectionItem : projectionGroup.items) {
                    if (projectionItem != null) {
                        projectionItem.setPosition(1);
                        projectionItem.setClickListener(new SettingItem.SettingItemClickListener() {
                            @Override
                            public void onClick(HiveView view, SettingItem settingItem, int position) {
                                onProjectionSwitchClicked(view, settingItem, settingItems);
                            }
                        });
                    }
                }
                // Button 0 stands for on and button 1 for off, so the saved switch state maps
                // straight to the selected index.
                projectionGroup.selectedIndex = isProjectionSwitchOn() ? 0 : 1;
                settingItems.add(projectionGroup);
                // Set only when the projection row was really added, so the following rows count
                // on from 1.
                position = 1;
            }

            // The mirror row depends on projection being switched on and on device mirror support;
            // the same pair of checks guards its later insertion in onProjectionSwitchClicked.
            if (isProjectionSwitchOn() && ProjectionHelper.isSupportMirror()) {
                SettingGroup mirrorGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_mirror_config");
                if (mirrorGroup != null) {
                    position += 1;
                    for (SettingItem mirrorItem : mirrorGroup.items) {
                        mirrorItem.setPosition(position);
                        mirrorItem.setClickListener(new SettingItem.SettingItemClickListener() {
                            @Override
                            public void onClick(HiveView view, SettingItem settingItem, int position) {
                                onMirrorSwitchClicked(view, settingItem);
                            }
                        });
                    }
                    // Same 0 = on, 1 = off mapping as the projection row, read from the current
                    // mirror state.
                    mirrorGroup.selectedIndex = ProjectionHelper.isOpenMirror() ? 0 : 1;
                    settingItems.add(mirrorGroup);
                }
            }

            if (isProjectionSwitchOn()) {
                SettingGroup cloudProjectionGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_cloud_projection_config");
                if (cloudProjectionGroup != null) {
                    position += 1;
                    // Set to -1, unlike the 0/1 of the switch rows, since this row's button opens
                    // the device management screen instead of storing a choice.
                    cloudProjectionGroup.selectedIndex = -1;
                    for (SettingItem cloudItem : cloudProjectionGroup.items) {
                        cloudItem.setPosition(position);
                        cloudItem.setClickListener(new SettingItem.SettingItemClickListener() {
                            @Override
                            public void onClick(HiveView view, SettingItem settingItem, int position) {
                                openCloudProjectionManage();
                            }
                        });
                    }
                    settingItems.add(cloudProjectionGroup);
                }
            }
        }

        // The history-share row is shown only when config provides it and at least one of the
        // three sync permissions in isOpenJumpEnabled is granted.
        SettingGroup historyShareGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_history_share");
        if (historyShareGroup != null && isOpenJumpEnabled()) {
            position += 1;
            for (SettingItem item : historyShareGroup.items) {
                if (item != null) {
                    item.setPosition(position);
                    item.setClickListener(new SettingItem.SettingItemClickListener() {
                        @Override
                        public void onClick(HiveView view, SettingItem settingItem, int position) {
                            onHistoryShareClicked(view, settingItem);
                        }
                    });
                }
            }
            settingItems.add(historyShareGroup);
        }

        SettingGroup activityGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_personnal_activity_config");
        if (activityGroup != null) {
            position += 1;
            for (SettingItem activityItem : activityGroup.items) {
                if (activityItem != null) {
                    activityItem.setPosition(position);
                    activityItem.setClickListener(new SettingItem.SettingItemClickListener() {
                        @Override
                        public void onClick(HiveView view, SettingItem settingItem, int position) {
                            onPersonalActivityClicked(view, settingItem);
                        }
                    });
                }
            }
            // The stored choice (0 开启, 1 关闭, as the click handler stores it) is the button's index.
            activityGroup.selectedIndex = activityGroup.cachedValue;
            settingItems.add(activityGroup);
        }

        SettingGroup adGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_personnal_ad_config");
        if (adGroup != null) {
            position += 1;
            for (SettingItem adItem : adGroup.items) {
                if (adItem != null) {
                    adItem.setPosition(position);
                    adItem.setClickListener(new SettingItem.SettingItemClickListener() {
                        @Override
                        public void onClick(HiveView view, SettingItem settingItem, int position) {
                            onPersonalAdClicked(view, settingItem);
                        }
                    });
                }
            }
            // As with the activity row, the cached 0/1 written by onPersonalAdClicked is used
            // directly as the selected button index.
            adGroup.selectedIndex = adGroup.cachedValue;
            settingItems.add(adGroup);
        }

        // Loaded with loadPrivacyButtonConfig(..., false) instead of getPrivacyButtonConfig; its
        // buttons only open the configured action URL through ActionJumpListener.
        SettingGroup manageGroup = CommonCfgUtils.loadPrivacyButtonConfig("privacy_personnal_info_management_config", false);
        if (manageGroup != null) {
            position += 1;
            for (SettingItem manageItem : manageGroup.items) {
                if (manageItem != null) {
                    manageItem.setPosition(position);
                    manageItem.setClickListener(new ActionJumpListener());
                }
            }
            settingItems.add(manageGroup);
        }

        SettingGroup downloadGroup = CommonCfgUtils.loadPrivacyButtonConfig("privacy_personnal_info_download_config", false);
        if (downloadGroup != null) {
            position += 1;
            for (SettingItem downloadItem : downloadGroup.items) {
                if (downloadItem != null) {
                    downloadItem.setPosition(position);
                    downloadItem.setClickListener(new ActionJumpListener());
                }
            }
            settingItems.add(downloadGroup);
        }

        SettingGroup cancelGroup = CommonCfgUtils.loadPrivacyButtonConfig("privacy_account_cancel_config", false);
        // The account-cancel row is left out when config hides it, even if its group loaded.
        if (cancelGroup != null && !(CommonCfgUtils.isAccountCancelHidden())) {
            position += 1;
            for (SettingItem cancelItem : cancelGroup.items) {
                if (cancelItem != null) {
                    cancelItem.setPosition(position);
                    cancelItem.setClickListener(new SettingItem.SettingItemClickListener() {
                        @Override
                        public void onClick(HiveView view, SettingItem settingItem, int position) {
                            showCancelAccountDialog();
                        }
                    });
                }
            }
            settingItems.add(cancelGroup);
        }
        // Rows are handed over once, after every group is built; later changes go through
        // notifyItemInserted and notifyItemRemoved.
        getAdapter().setData(settingItems);
        // Registers the cancel-account action from the login panel with the account info manager,
        // which showCancelAccountDialog later reads its config from.
        initCancelAccountInfo();
    }

    /**
     * Does nothing when no login panel is loaded; for each account-destroy button (type 4) with
     * non-empty action args it forwards the "actionurl" and "hippyConfig" values, which may be
     * null when a key is absent. With several such buttons the last one wins.
     */
    private void initCancelAccountInfo() {
        LoginPanel loginPanel = UserAccountInfoServer.getInstance().getPanelInfoManager().getLoginPanel();
        if (loginPanel == null) {
            return;
        }
        int buttonCount = loginPanel.buttons.size();
        for (int i = 0; i < buttonCount; i++) {
            VipPanelButton panelButton = loginPanel.buttons.get(i);
            ItemInfo newBtn = new ItemInfo();
            newBtn.action = panelButton.action;
            newBtn.reportInfo = panelButton.reportInfo;
            // Buttons of other types are copied into newBtn but not used further.
            if (panelButton.buttonType == 4) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "initCancelAccountInfo: _ACCOUNT_DESTROY_BUTTON");
                }
                Action action = newBtn.action;
                if (action == null) {
                    continue;
                }
                Map<String, Value> extraData = action.getActionArgs();
                if (extraData == null || extraData.isEmpty()) {
                    continue;
                }
                Value actionUrl = extraData.get("actionurl");
                Value hippyCfg = extraData.get("hippyConfig");
                UserAccountInfoServer.getInstance().getAccountInfoManager().setCancelAccountAction(actionUrl, hippyCfg);
            }

        }
    }

    @Override
    public void update() {
        // Restores focus to the list; when no row is selected (-1), row 0 is selected first so
        // focus lands on a real row.
        if (binding.settingsList.getSelectedPosition() != -1) {
            binding.settingsList.requestFocus();
        } else {
            binding.settingsList.setSelectedPosition(0);
            binding.settingsList.requestFocus();
        }
    }

    private void bindAdapter() {
        // Turns off item animations so rows inserted or removed by the projection switch appear
        // and vanish at once.
        binding.settingsList.setItemAnimator(null);
        binding.settingsList.setAdapter(getAdapter());
    }

    private boolean isProjectionSwitchOn() {
        // The config value picks the default used when the switch was never stored: with 1 (also
        // the fallback) an unset key means on, with any other value an unset key means off.
        int defaultOpen = ConfigManager.getInstance().getConfigIntValue("is_open_default_project", 1);
        if (defaultOpen == 1) {
            return DeviceHelper.getBoolForKey("projection_switch_key", true);
        } else {
            return DeviceHelper.getBoolForKey("projection_switch_key", false);
        }
    }

    /**
     * Linear search by group name returning the first matching row index, or -1 when no row has
     * that name.
     */
    private int findItemIndex(String itemName) {
        int index = -1;
        for (int i = 0; i < settingItems.size(); i++) {
            String name = settingItems.get(i).name;
            if (TextUtils.equals(name, itemName)) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Casts the view's component unchecked, so the view must host a SettingButtonComponent.
     */
    private void setButtonChecked(HiveView view, boolean select) {
        SettingButtonComponent buttonComponent = (SettingButtonComponent) view.getComponent();
        buttonComponent.setChecked(select);
    }

    private void openCloudProjectionManage() {
        TVCommonLog.i(TAG, "device manage btn click");
        Intent intent = new Intent(getActivity(), CloudProjectionManageActivity.class);
        // The extra tells the management screen it was opened from this settings page.
        intent.putExtra("key_of_value_from", "from_advanced");
        FrameManager.getInstance().startActivity(getActivity(), intent);
    }

    /**
     * Does nothing when the clicked button is already selected. Row indexes p, m and c are read
     * once, before any change. The allow branch adds the mirror row directly below p when
     * supported and missing, then the cloud row below the mirror row (p + 2) or below p (p + 1).
     * Example: rows [recommend, 投屏开关] with p = 1 get mirror at 2 and cloud at 3. The close branch
     * removes whichever of those rows exist.
     */
    private void onProjectionSwitchClicked(HiveView view, SettingItem settingItem, ArrayList<SettingGroup> settingItems) {
        if (view.getComponent() instanceof SettingButtonComponent) {
            SettingButtonComponent buttonComponent = (SettingButtonComponent) view.getComponent();
            if (buttonComponent.isSelected()) {
                return;
            }
        }
        clearRowSelection(view);
        int p = findItemIndex("投屏开关");
        int m = findItemIndex("镜像开关");
        int c = findItemIndex("云投屏管理");
        // Everything, including checking the clicked button, happens only when the 投屏开关 row is in
        // the list.
        if (p != -1) {
            setButtonChecked(view, true);
            String buttonStr = settingItem.getValue();
            // The choice is read by comparing the button text with the allow string resource; any
            // other text is treated as close.
            if (TextUtils.equals(getString(R.string.privacy_projection_allow), buttonStr)) {
                TVCommonLog.i(TAG, "allow projection btn clicked");
                DeviceHelper.setValueForKey("projection_switch_key", true);
                ProjectionHelper.startProjectionCast();

                if (ProjectionHelper.isSupportMirror() && m == -1) {
                    SettingGroup mirrorGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_mirror_config");
                    if (mirrorGroup != null) {
                        for (SettingItem mirrorItem : mirrorGroup.items) {
                            mirrorItem.setClickListener(new SettingItem.SettingItemClickListener() {
                                @Override
                                public void onClick(HiveView view, SettingItem settingItem, int position) {
                                    onMirrorSwitchClicked(view, settingItem);
                                }
                            });
                        }
                        mirrorGroup.selectedIndex = ProjectionHelper.isOpenMirror() ? 0 : 1;
                        // Inserted at p + 1 so the mirror row sits right under the projection
                        // switch; the adapter is told at the same index to keep both in step.
                        settingItems.add(p + 1, mirrorGroup);
                        adapter.notifyItemInserted(p + 1);
                    }
                }

                if (c == -1) {
                    SettingGroup cloudProjectionGroup = CommonCfgUtils.getPrivacyButtonConfig("privacy_cloud_projection_config");
                    if (cloudProjectionGroup != null) {
                        for (SettingItem cloudItem : cloudProjectionGroup.items) {
                            cloudItem.setClickListener(new SettingItem.SettingItemClickListener() {
                                @Override
                                public void onClick(HiveView view, SettingItem settingItem, int position) {
                                    openCloudProjectionManage();
                                }
                            });
                        }
                        cloudProjectionGroup.selectedIndex = -1;
                        // Looked up again because the mirror row may have just been inserted,
                        // which moves the cloud row's target index down by one.
                        int mirrorIndex = findItemIndex("镜像开关");
                        if (mirrorIndex == -1) {
                            settingItems.add(p + 1, cloudProjectionGroup);
                            adapter.notifyItemInserted(p + 1);
                        } else {
                            settingItems.add(p + 2, cloudProjectionGroup);
                            adapter.notifyItemInserted(p + 2);
                        }
                    }
                }
            } else {
                TVCommonLog.i(TAG, "close projection btn clicked");
                DeviceHelper.setValueForKey("projection_switch_key", false);
                ProjectionHelper.stopProjection();

                if (c != -1 && m != -1) {
                    // Removing c before m keeps m valid when the cloud row lies below the mirror
                    // row, as after an insert here. Example: m = 2, c = 3 removes index 3, then
                    // index 2.
                    settingItems.remove(c);
                    settingItems.remove(m);
                    adapter.notifyItemRemoved(c);
                    adapter.notifyItemRemoved(m);
                } else if (c != -1) {
                    settingItems.remove(c);
                    adapter.notifyItemRemoved(c);
                } else if (m != -1) {
                    settingItems.remove(m);
                    adapter.notifyItemRemoved(m);
                }
            }
            // Runs after either branch once the switch row was found.
            VideoReportUtils.stopReport();
        }
    }

    /**
     * Ignores clicks on the already selected button; the clicked button is checked before the
     * parent test, but mirroring is started or stopped and the choice stored only when the button
     * sits in a TVCompatFrameLayout.
     */
    private void onMirrorSwitchClicked(HiveView view, SettingItem settingItem) {
        if (view.getComponent() instanceof SettingButtonComponent) {
            SettingButtonComponent buttonComponent = (SettingButtonComponent) view.getComponent();
            if (buttonComponent.isSelected()) {
                return;
            }
        }
        clearRowSelection(view);
        setButtonChecked(view, true);
        if (view.getParent() instanceof TVCompatFrameLayout) {
            String buttonStr = settingItem.getValue();
            if (TextUtils.equals(getString(R.string.privacy_mirror_allow), buttonStr)) {
                TVCommonLog.i(TAG, "allow mirror btn clicked");
                ProjectionHelper.startMirror();
            } else {
                TVCommonLog.i(TAG, "close mirror btn clicked");
                ProjectionHelper.stopMirror();
            }
            // Stores true only when the button text equals the allow-mirror string, matching which
            // branch ran above.
            DeviceHelper.setValueForKey("projection_mirror_switch_key", TextUtils.equals(getString(R.string.privacy_mirror_allow), buttonStr));
        }
    }

    /**
     * Already selected buttons are ignored. Choosing "关闭" does not change the selection here;
     * showHistoryNoticeDialog does that once the dialog closes and the setting reads as closed.
     * Any other button stores 0 and is checked at once.
     */
    private void onHistoryShareClicked(HiveView view, SettingItem settingItem) {
        SettingButtonComponent buttonComponent = (SettingButtonComponent) view.getComponent();
        if (buttonComponent.isSelected()) {
            return;
        }
        if (TextUtils.equals(settingItem.getValue(), "关闭"))
            showHistoryNoticeDialog(view);
        else {
            clearRowSelection(view);
            MmkvUtils.setInt("privacy_history_share", 0);
            setButtonChecked(view, true);
        }
    }

    /**
     * Unlike the switch handlers it does not ignore a re-click on the selected button. Any text
     * other than "开启" stores 1, "开启" stores 0; the account manager is then told to update privacy
     * settings.
     */
    private void onPersonalActivityClicked(HiveView view, SettingItem settingItem) {
        clearRowSelection(view);
        String buttonStr = settingItem.getValue();
        int settingValue = !TextUtils.equals(buttonStr, "开启") ? 1 : 0;
        MmkvUtils.setInt("privacy_personnal_activity_config", settingValue);
        setButtonChecked(view, true);
        UserAccountInfoServer.getInstance().getAccountInfoManager().updatePrivacySettings();
        // The projection sync runs through the event bus instead of inline in the click.
        AppEventBus.getInstance().post(() -> syncProjectionState());
    }

    /**
     * Restarts the config channel only when it is already running, so a stopped channel stays
     * stopped.
     */
    private static void syncProjectionState() {
        if (ProjectionHelper.isConfigWssRunning()) {
            ProjectionHelper.startConfigWssChannel();
        }
    }

    /**
     * Stores the choice twice: the DeviceHelper key gets the value from toPersonalRecommendValue,
     * and MMKV gets 0 for "开启" and 1 for anything else, the form loadPrivacyConfigs and the
     * account manager read back.
     */
    private void onPersonalRecommendClicked(HiveView view, SettingItem settingItem) {
        clearRowSelection(view);
        String buttonStr = settingItem.getValue();
        DeviceHelper.setValueForKey("personal_recommend_key", ActivitySelfConfig.toPersonalRecommendValue(buttonStr));
        int settingValue = !TextUtils.equals(buttonStr, "开启") ? 1 : 0;
        MmkvUtils.setInt("privacy_personnal_config", settingValue);
        UserAccountInfoServer.getInstance().getAccountInfoManager().updatePrivacySettings();
        setButtonChecked(view, true);
    }

    /**
     * Stores 0 for "开启" and 1 otherwise, and tells the ad toggle that privacy-based recommendation
     * is disabled for any text other than "开启".
     */
    private void onPersonalAdClicked(HiveView view, SettingItem settingItem) {
        clearRowSelection(view);
        String buttonStr = settingItem.getValue();
        int settingValue = !TextUtils.equals(buttonStr, "开启") ? 1 : 0;
        MmkvUtils.setInt("privacy_personnal_ad_config", settingValue);
        setButtonChecked(view, true);
        AdToggle.getInstance().setPrivacyRecommendDisabled(getActivity(), !TextUtils.equals(buttonStr, "开启"));
    }

    /**
     * Created lazily on first call; onProjectionSwitchClicked uses the field directly, which holds
     * because bindAdapter has already called this.
     */
    public SettingsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new SettingsAdapter();
        }
        return adapter;
    }

    /**
     * A left key press on the first button (grid position 0) of the focused row moves focus to the
     * host activity's menu list and consumes the event; any other key, or a row without the
     * expected layout, goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            int currentSelectedPosition = binding.settingsList.getSelectedPosition();
            // The row view must be a TVCompatRelativeLayout whose child 1 is the button grid for
            // the check to apply.
            View selectedView = binding.settingsList.getLayoutManager().findViewByPosition(currentSelectedPosition);
            if (selectedView instanceof TVCompatRelativeLayout) {
                TVCompatRelativeLayout relativeLayout = (TVCompatRelativeLayout) selectedView;
                if (relativeLayout.getChildAt(1) instanceof HorizontalGridView) {
                    HorizontalGridView gridView = (HorizontalGridView) relativeLayout.getChildAt(1);
                    if (gridView.getSelectedPosition() == 0 && getActivity() instanceof ChildSettingsActivity) {
                        // The menu's selected position is read before requestFocus and set again
                        // after it, so the menu keeps the entry it showed.
                        int listPositon = ((ChildSettingsActivity) getActivity()).mDataBinding.menuList.getSelectedPosition();
                        ((ChildSettingsActivity) getActivity()).mDataBinding.menuList.requestFocus();
                        ((ChildSettingsActivity) getActivity()).mDataBinding.menuList.setSelectedPosition(listPositon);
                        gridView.clearFocus();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns without a dialog when the activity is gone or finishing, or when the configured
     * close tips are empty, so the close click then has no effect.
     */
    private void showHistoryNoticeDialog(HiveView view) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            TVCommonLog.w(TAG, "showHistoryNoticeDialog: invalid activity: " + activity);
            return;
        }
        String historyNotice;
        historyNotice = CommonCfgUtils.getPrivacyHistoryCloseTips();
        if (TextUtils.isEmpty(historyNotice)) {
            return;
        }
        HistoryNoticeDialog noticeDialog = new HistoryNoticeDialog(activity, historyNotice);
        if (!noticeDialog.isShowing()) {
            noticeDialog.show();
        }
        // The listener is attached after show; on dismiss the close button is marked only if the
        // history share setting now reads as closed, and nothing here writes that setting.
        noticeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!ActivitySelfConfig.isHistoryShareOpen()) {
                    clearRowSelection(view);
                    setButtonChecked(view, true);
                } else {
                    TVCommonLog.i(TAG, "showHistoryNoticeDialog onDismiss: not closed");
                }
            }
        });
    }

    /*
     * 显示注销账号弹窗
     * */
    private void showCancelAccountDialog() {
        // Guards against showing a dialog on a missing or finishing activity.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            TVCommonLog.i(TAG, "showCancelAccountDialog: invalid state activity: " + activity);
            return;
        }

        // getCancelAccountConfig builds a new map on each call, so it runs again below for the
        // dialog itself.
        if (getCancelAccountConfig() == null) {
            TVCommonLog.i(TAG, "showCancelAccountDialog: can't find cancelAccountConfig");
            return;
        }
        CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(getActivity(), getCancelAccountConfig());
        if (!cancelAccountDialog.isShowing()) {
            cancelAccountDialog.show();
        }
    }

    /**
     * 获取注销账号配置信息
     */
    private ActionValueMap getCancelAccountConfig() {
        // Returns null only when the account manager has no cancel-account extra data; missing
        // keys still give a map, with null entries for "actionurl" or "hippyConfig".
        HashMap<String, Value> extraData = UserAccountInfoServer.getInstance().getAccountInfoManager().getCancelAccountExtraData();
        if (extraData == null) {
            return null;
        }

        Value actionVal = extraData.get("cancel_acc_actionurl");
        Value hippyVal = extraData.get("cancel_acc_hippyCfg");

        ActionValue actionValue = null;
        ActionValue hippyVaue = null;

        if (actionVal != null) {
            // Each stored Value is converted to an ActionValue with the flag false before going
            // into the map.
            actionValue = DateUtils.toActionValue(actionVal, false);
        }

        if (hippyVal != null) {
            hippyVaue = DateUtils.toActionValue(hippyVal, false);
        }

        ActionValueMap cancelAccountConfigs = new ActionValueMap();
        cancelAccountConfigs.put("actionurl", actionValue);
        cancelAccountConfigs.put("hippyConfig", hippyVaue);

        return cancelAccountConfigs;
    }

    /**
     * Works on the list's currently selected row, so it assumes the clicked button belongs to the
     * focused row.
     */
    private void clearRowSelection(HiveView view) {
        int currentSelectedPosition = binding.settingsList.getSelectedPosition();
        View selectedView = binding.settingsList.getLayoutManager().findViewByPosition(currentSelectedPosition);
        clearOtherSelectedButtons(selectedView, view);
    }

    /**
     * Unchecks every button in the row's grid whose tag is BUTTON_SELECT, except the clicked view;
     * it returns silently when the row is not a RelativeLayout or child 1 is not a
     * HorizontalGridView.
     */
    private void clearOtherSelectedButtons(View parentView, HiveView view) {
        if (!(parentView instanceof RelativeLayout)) {
            return;
        }
        RelativeLayout relativeLayout = (RelativeLayout) parentView;
        View childView = relativeLayout.getChildAt(1);
        if (!(childView instanceof HorizontalGridView)) {
            return;
        }
        HorizontalGridView childGridView = (HorizontalGridView) childView;
        for (int i = 0; i < childGridView.getChildCount(); i++) {
            // Grid positions 0 up to the number of attached children are looked up; positions with
            // no laid-out view return null and are skipped by the instanceof test.
            View child = childGridView.getLayoutManager().findViewByPosition(i);
            if (child instanceof TVCompatFrameLayout) {
                TVCompatFrameLayout frameLayout = (TVCompatFrameLayout) child;
                View firstChild = frameLayout.getChildAt(0);
                if (firstChild instanceof HiveView && firstChild != view && firstChild.getTag() == SettingButtonComponent.ButtonStatus.BUTTON_SELECT) {
                    SettingButtonComponent buttonComponent = (SettingButtonComponent) ((HiveView) firstChild).getComponent();
                    buttonComponent.setChecked(false);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending callback and message, since null matches all tokens.
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler = null;
    }

    /**
     * True when any one of the history, follow or account sync permissions is granted.
     */
    private boolean isOpenJumpEnabled() {
        boolean historyAllowed = OpenPermissionChecker.getInstance().isSyncHistoryAllowed();
        boolean followAllowed = OpenPermissionChecker.getInstance().isSyncFollowAllowed();
        boolean accountAllowed = OpenPermissionChecker.getInstance().isSyncAccountAllowed();

        return historyAllowed || followAllowed || accountAllowed;
    }

    /**
     * Opens whatever the clicked item's action URL parses to, against the current activity.
     */
    public class ActionJumpListener implements SettingItem.SettingItemClickListener {

        @Override
        public void onClick(HiveView view, final SettingItem settingItem, int position) {
            String actionUrl = settingItem.getActionUrl();
            OpenJumpAction action = OpenJumpActions.parseAction(getActivity(), actionUrl);
            if (action != null) {
                TVCommonLog.i(TAG, "onClickAction jump to url: " + actionUrl);
                // A URL that fails to parse is only logged; nothing is shown to the user.
                action.doAction(true);
            } else {
                TVCommonLog.i(TAG, "onClickAction: parse action url failed!! " + actionUrl);
            }
        }
    }

}
