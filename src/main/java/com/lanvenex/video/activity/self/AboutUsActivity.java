/*
 * Shows a TV "about us" page: a header with two logos and a description read from remote config,
 * and a grid of rows for the app version, software info and protocol links that come from config.
 * Creating the page registers it on the shared event bus and starts an upgrade check at once
 * unless the update row is hidden. Results come back only through the two subscribed handlers: a
 * new-version event marks the version row and prompts the user, and download progress drives a
 * shared UpgradeDialog. Dismissing the progress dialog, or destroying the page, unregisters it
 * from the bus. Page shows, row clicks and upgrade checks each send a statistics report.
 */
package com.lanvenex.video.activity.self;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.protocol.ProtocolButtonAdapter;
import com.lanvenex.video.activity.self.protocol.ProtocolButtonData;
import com.lanvenex.video.activity.self.protocol.ProtocolButtonType;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.SchemeUtils;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.logic.stat.NullableProperties;
import com.lanvenex.video.logic.stat.UniformStatData;
import com.lanvenex.video.upgrade.self.UpgradeManager;
import com.lanvenex.video.util.AppUtils;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.arch.viewmodels.event.DownloadProgressEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.UpgradeNewVersionEvent;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;
import com.tencent.qqlivetv.model.open.OpenJumpAction;
import com.tencent.qqlivetv.model.open.OpenJumpActions;
import com.tencent.qqlivetv.model.path.PathRecorder;
import com.tencent.qqlivetv.model.stat.StatUtil;
import com.tencent.qqlivetv.upgrade.UpgradePerformer;
import com.tencent.qqlivetv.widget.gridview.VerticalGridView;
import com.tencent.qqlivetv.zdialog.ZDialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutUsActivity extends TVActivity implements ProtocolButtonAdapter.ButtonClickListener {
    public static final String TITLE = "title";
    private VerticalGridView protocolGridView;
    private ProtocolButtonAdapter protocolAdapter;
    private NetworkImageView licenseLogoView;
    private NetworkImageView tencentLogoView;
    private TextView appDescriptionView;
    private View headDescriptionContainer;
    /**
     * Read once in initData; when true the version row is never built, no automatic check runs,
     * and taps on the version row start nothing.
     */
    private boolean hideUpdate;
    /**
     * One dialog instance serves as both the upgrade prompt and the progress display; showDialog
     * replaces it and showUpgradeProgress reuses whatever instance is held.
     */
    private UpgradeDialog progressDialog;
    private String upgradeStrategyTag;
    /**
     * Row order matters: when present, the version row is always at index 0, which
     * updateVersionState relies on when it edits the row in place.
     */
    private ArrayList<ProtocolButtonData> protocolButtons;
    /**
     * Mirrors whether a newer target version is known; a tap or auto check uses it together with
     * isUpgradeReady to choose between prompting at once and starting a fresh upgrade.
     */
    private boolean hasNewVersion = false;
    /**
     * Set by both the automatic check and a manual tap; progress events update the progress
     * dialog, and completion dismisses it, only while this is true.
     */
    private boolean upgradeInProgress = false;

    /**
     * Dismissing the progress dialog unregisters this activity, so later upgrade and progress
     * events are no longer received. Registration happens again in initData, which runs from
     * onCreate, and when a tap on the version row starts an upgrade.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            unregisterEventBus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initViews();
        // initData must run after initViews because it writes into the views and the adapter
        // created there.
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a child page reports another page show.
        reportPageShow();
    }

    private void initData() {
        // Registering before autoCheckNewVersion ensures events raised by the upgrade it starts
        // can reach this page.
        registerEventBus();
        hideUpdate = TvBaseHelper.isHideUpdateOnAboutPage();
        upgradeStrategyTag = TvBaseHelper.getUpgradeStrategyTag();
        TVCommonLog.i("AboutUsActivity", "init upgradeTag: " + upgradeStrategyTag + " isHideUpdate: "
                + hideUpdate);
        showHeadDescription();
        // This runs before setupProtocolButtons, so protocolButtons is still null and
        // updateVersionState only sets hasNewVersion; setupProtocolButtons then reads that flag to
        // label the version row.
        if (!TextUtils.isEmpty(UpgradeManager.getInstance().getTargetVersion())) {
            updateVersionState(true);
        }
        setupProtocolButtons();
        autoCheckNewVersion();
    }

    private void initViews() {
        appDescriptionView = (TextView) findViewById(R.id.app_description);
        licenseLogoView = (NetworkImageView) findViewById(R.id.license_logo);
        tencentLogoView = (NetworkImageView) findViewById(R.id.tencent_logo);
        headDescriptionContainer = findViewById(R.id.head_description_container);
        protocolGridView = (VerticalGridView) findViewById(R.id.protocol_grid_view);
        protocolGridView.setGravity(Gravity.CENTER);
        // The adapter is created once and kept for the activity's lifetime; later calls to
        // setItems replace its rows rather than its instance.
        if (protocolAdapter == null) {
            protocolAdapter = new ProtocolButtonAdapter();
            protocolAdapter.setButtonClickListener(this);
        }
        protocolGridView.setAdapter(protocolAdapter);
    }

    private void setupProtocolButtons() {
        // Rows are built in a fixed order: version (unless hidden), software info, then every
        // configured protocol row. For example, with update shown and two configured links the
        // list has four rows, version first.
        protocolButtons = new ArrayList<>();
        // version button
        if (!hideUpdate) {
            ProtocolButtonData versionButtonData = new ProtocolButtonData(ProtocolButtonType.BTN_SOFT_VERSION_INFO);
            versionButtonData
                    .setLeftText(getResources().getString(R.string.about_us_version) + "：" + AppUtils.getAppVersionName(this));
            versionButtonData.setRightText(getResources().getString(R.string.about_us_check_version));
            versionButtonData.setShowRightArrow(true);
            // A version already known at creation replaces the "check version" label with the "new
            // version" label.
            if (hasNewVersion) {
                versionButtonData.setRightText(getResources().getString(R.string.about_us_new_version));
            }
            protocolButtons.add(versionButtonData);
        }
        // software button
        ProtocolButtonData sofewareButtonData = new ProtocolButtonData(ProtocolButtonType.BTN_SOFT_WARE_INFO);
        sofewareButtonData.setLeftText(getResources().getString(R.string.software_info));
        // On launcher builds the software row and the configured rows get no right arrow, while
        // the version row always has one.
        if (!TvBaseHelper.isLauncher()) {
            sofewareButtonData.setShowRightArrow(true);
        }
        protocolButtons.add(sofewareButtonData);
        // common buttons
        List<ProtocolButtonData> aboutUsProtocolList = CommonCfgUtils.getAboutUsProtocolList();
        if (aboutUsProtocolList != null && !aboutUsProtocolList.isEmpty()) {
            // The objects returned by CommonCfgUtils are modified in place before being added to
            // the list.
            for (ProtocolButtonData buttonData : aboutUsProtocolList) {
                if (!TvBaseHelper.isLauncher()) {
                    buttonData.setShowRightArrow(true);
                }
            }
            protocolButtons.addAll(aboutUsProtocolList);
        }
        protocolAdapter.setItems(protocolButtons);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // With the dialog feature on, a menu key press (down action only) closes any open ZDialog
        // and shows it again for this page, and the key is consumed so the superclass never sees
        // it.
        if (Z_DIALOG_ENABLED) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_DOWN) {
                ZDialogManager.getInstance().dismiss();
                ZDialogManager.getInstance().show(this);
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported twice: once before dispatch, and once after with the real
        // dispatch result.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }
    @Override
    protected String getPathName() {
        return "AboutUsActivity";
    }

    @Override
    protected void onPageInit() {

    }

    @Override
    protected String getExtras() {
        return "";
    }

    private void showHeadDescription() {
        ConfigManager configManager = ConfigManager.getInstance();
        // The config is one JSON object with three string keys. getString throws on a missing key,
        // so values read before the failure are kept and later ones stay empty; if only the
        // description is present it still shows, but the header container is hidden.
        String config = configManager.getConfig("about_app_description", "");
        String mAppDescription = "";
        String mLicenseLogoUrl = "";
        String mTencentLogoUrl = "";
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject jsonObject = new JSONObject(config);
                mAppDescription = jsonObject.getString("app_description");
                mLicenseLogoUrl = jsonObject.getString("license_logo_url");
                mTencentLogoUrl = jsonObject.getString("tencent_logo_url");

                TVCommonLog.i("AboutUsActivity", "showHeadDescription" +
                        " mAppDescription : " + mAppDescription +
                        " mLicenseLogoUrl : " + mLicenseLogoUrl +
                        " mTencentLogoUrl : " + mTencentLogoUrl);
            } catch (JSONException e) {
                TVCommonLog.e("AboutUsActivity", "Json Error : " + e);
            }
        } else {
            TVCommonLog.i("AboutUsActivity", "showHeadDescription, config.empty()");
        }

        // The container needs both logo URLs; with either one empty it is GONE, even though a
        // single logo view may still be made visible inside it below.
        if (TextUtils.isEmpty(mLicenseLogoUrl) || TextUtils.isEmpty(mTencentLogoUrl)) {
            headDescriptionContainer.setVisibility(View.GONE);
        } else {
            headDescriptionContainer.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mLicenseLogoUrl)) {
            licenseLogoView.setVisibility(View.VISIBLE);
            licenseLogoView.setImageUrl(mLicenseLogoUrl);
        }
        if (!TextUtils.isEmpty(mTencentLogoUrl)) {
            tencentLogoView.setVisibility(View.VISIBLE);
            tencentLogoView.setImageUrl(mTencentLogoUrl);
        }
        if (!TextUtils.isEmpty(mAppDescription)) {
            appDescriptionView.setVisibility(View.VISIBLE);
            // setTextAlignment exists only from API 17, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                appDescriptionView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            }
            appDescriptionView.setText(mAppDescription);
            // Launcher builds with the license tag "icntv" draw the description in white at 80%
            // opacity.
            if (TvBaseHelper.isLauncher() && DeviceHelper.getLicenseTag().equals("icntv")) {
                appDescriptionView.setTextColor(Color.WHITE);
                appDescriptionView.setAlpha(0.8f);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onButtonClick(HiveView view, ProtocolButtonData buttonData) {
        // A null row is logged and ignored, so no report is sent.
        if (buttonData == null) {
            TVCommonLog.e("AboutUsActivity", "buttonClickEvent: get empty data");
            return;
        }
        ProtocolButtonType type = buttonData.getType();
        switch (type) {
            case BTN_SOFT_VERSION_INFO:
                // The check report below is sent even when update is hidden, though in that case
                // no version row is built.
                if (!hideUpdate) {
                    // If the version is known and the package is ready, the prompt is shown
                    // directly; otherwise a new upgrade run starts. The bus is registered again
                    // first because dismissing an earlier progress dialog may have unregistered
                    // this page.
                    if (hasNewVersion && hasUpgradeAvailable()
                    ) {
                        // already fetch newest version info
                        showUpgradeDialog();
                    } else {
                        registerEventBus();
                        startUpgrade();
                        upgradeInProgress = true;
                    }
                }
                reportUpgradeChecked("about_manual");
                break;
            case BTN_SOFT_WARE_INFO:
                reportSoftwareInfoClick();
                Intent intent = new Intent(this, SoftwareInfoActivity.class);
                FrameManager.getInstance().startActivity(this, intent);
                break;
            case BTN_COMMON:
                // Rows without a jump URL return early, so neither a click report nor a jump
                // happens.
                if (TextUtils.isEmpty(buttonData.getJumpUrl())) {
                    TVCommonLog.w("AboutUsActivity", "buttonClickEvent: empty jumpUrl for: " + buttonData);
                    return;
                }
                String jumpUrl = SchemeUtils.wrap(buttonData.getJumpUrl());
                reportProtocolClick(buttonData);
                // The wrapped URL is turned into an action; if none can be made the click is only
                // logged, though it has already been reported.
                OpenJumpAction action = OpenJumpActions.createAction(this, jumpUrl);
                if (action != null) {
                    TVCommonLog.i("AboutUsActivity", "buttonClickEvent jump to url: " + jumpUrl);
                    action.doAction(true);
                } else {
                    TVCommonLog.i("AboutUsActivity", "buttonClickEvent: parse action url failed!! " + jumpUrl);
                }
                break;
            default:
                TVCommonLog.w("AboutUsActivity", "buttonClickEvent: unKnown button type");
                break;
        }
    }

    private void reportProtocolClick(ProtocolButtonData buttonData) {
        // Rows without an id are not reported.
        if (buttonData != null && !TextUtils.isEmpty(buttonData.getId())) {
            reportElementClick(buttonData.getId());
        }
    }

    private void reportElementClick(String elename) {
        Properties customProperty = new NullableProperties();
        customProperty.put("event_name", "aboutus_page_click");
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData("AboutusPage", elename, "", "", null, null);
        StatUtil.setUniformStatData(uniformStatData, customProperty, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(uniformStatData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here keeps the bus from delivering events to a destroyed activity when no
        // progress dialog was dismissed.
        unregisterEventBus();
    }

    private void reportSoftwareInfoClick() {
        Properties customProperty = new NullableProperties();
        customProperty.put("event_name", "aboutus_page_click");
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData("AboutusPage", "swinfo", "", "", null, null);
        StatUtil.setUniformStatData(uniformStatData, customProperty, PathRecorder.getInstance().getPath(), "click", "");
        StatUtil.reportUAStream(uniformStatData);
    }

    private void reportPageShow() {
        Properties customProperty = new NullableProperties();
        customProperty.put("event_name", "aboutus_page_show");
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        uniformStatData.setElementData("AboutusPage", "aobout_us", "", "", null, null);
        StatUtil.setUniformStatData(uniformStatData, customProperty, PathRecorder.getInstance().getPath(), "show", "");
        StatUtil.reportUAStream(uniformStatData);
    }

    private void showUpgradeDialog() {
        // The target version from UpgradeManager is formatted into the dialog message.
        String msg = getResources().getString(R.string.update_dialog_content, getTargetVersion());
        showDialog(getResources().getString(R.string.update_dialog_title), msg,
                getResources().getString(R.string.update_dialog_update),
                getResources().getString(R.string.update_dialog_cancel));
    }

    private void showDialog(String title, String content, String update, String cancel) {
        // An open dialog is dismissed before being replaced; a held dialog that is not showing is
        // simply dropped. The new dialog gets no dismiss listener, so closing the prompt leaves
        // the bus registration as it was.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new UpgradeDialog(this);
        progressDialog.setTitleText(title);
        progressDialog.setContentText(content);
        progressDialog.setConfirmText(update);
        progressDialog.setCancelText(cancel);
        progressDialog.show();
        // Every prompt shown here also sends an upgrade-tips report.
        reportUpgradeTips();
    }

    /**
     * If a dialog is already showing, even the upgrade prompt, only its progress value changes;
     * title, cancel text and progress mode are set just when it is first shown. Attaching
     * dismissListener means closing it unregisters the page.
     */
    private void showUpgradeProgress(int progress) {
        if (progressDialog == null) {
            progressDialog = new UpgradeDialog(this);
        }
        progressDialog.setOnDismissListener(dismissListener);

        if (!progressDialog.isShowing()) {
            progressDialog.setTitleText(getResources().getString(R.string.update_progress_title));
            progressDialog.setCancelText(getResources().getString(R.string.update_progress_cancel));
            progressDialog.show();
            progressDialog.setProgressMode(true);
        }
        progressDialog.setProgress(progress);
    }

    private void autoCheckNewVersion() {
        if (hideUpdate) {
            return;
        }
        // Set before the check so progress events from the started upgrade open the progress
        // dialog.
        upgradeInProgress = true;
        TVCommonLog.i("AboutUsActivity", "AboutUsActivity::autoCheckNewVersion");
        if (hasNewVersion && hasUpgradeAvailable()
        ) {
            // already fetch the new version
            showUpgradeDialog();
        } else {
            startUpgrade();
        }
        reportUpgradeChecked("about_auto");
    }

    private void updateVersionState(boolean hasNewVersion) {
        // The row is edited only when the state really changes and row 0 is the version row, found
        // by its left text containing the version label; otherwise only the flag is updated.
        if (this.hasNewVersion != hasNewVersion) {
            if (protocolButtons != null && !protocolButtons.isEmpty()) {
                if (protocolButtons.get(0).getLeftText().contains(getString(R.string.about_us_version))) {
                    protocolButtons.get(0)
                            .setRightText(hasNewVersion ? getString(R.string.about_us_new_version)
                                    : getString(R.string.about_us_check_version));
                    // refresh the ui
                    protocolAdapter.notifyItemChanged(0);
                }
            }
        }
        this.hasNewVersion = hasNewVersion;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUpgradeNewVersion(UpgradeNewVersionEvent event) {
        // Only a non-null event whose version is empty counts as "no new version"; any other event
        // marks a new version and shows the prompt.
        if (event != null && TextUtils.isEmpty(event.version)) {
            TVCommonLog.i("AboutUsActivity", "onGetUpgradeNewVersion no new version");
            updateVersionState(false);
        } else {
            updateVersionState(true);
            showUpgradeDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUpgradeProgress(DownloadProgressEvent event) {
        if (event == null) {
            return;
        }
        int progress = event.progress;
        // Values below 100 update the progress dialog; 100 or more ends it. For example, 42 shows
        // a progress dialog at 42, and 100 turns progress mode off, dismisses it (firing
        // dismissListener, which unregisters the page) and then opens the upgrade prompt.
        if (progress < 100) {
            if (upgradeInProgress) {
                showUpgradeProgress(progress);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.setProgressMode(false);
                if (upgradeInProgress) {
                    progressDialog.dismiss();
                }
            }
            showUpgradeDialog();
        }
    }

    private void registerEventBus() {
        // The isRegistered checks make register and unregister safe to call repeatedly from the
        // several paths that reach them.
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    private void unregisterEventBus() {
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
    }

    private String getTargetVersion() {
        return UpgradeManager.getInstance().getTargetVersion();
    }

    private void startUpgrade() {
        UpgradePerformer.getInstance().performUpgrade();
    }

    private boolean hasUpgradeAvailable() {
        return UpgradeManager.getInstance().isUpgradeReady();
    }

    private void reportUpgradeTips() {
        Properties attrs = new NullableProperties();
        attrs.put("current_version", AppUtils.getAppVersionName(this));
        attrs.put("target_version", getTargetVersion());
        attrs.put("entrance", "about");
        attrs.put("exp_batch_id", StatUtil.getBatchId(UpgradeManager.getInstance().getUpgradeInfo()));
        attrs.put("exp_batch_group", StatUtil.getBatchGroup(UpgradeManager.getInstance().getUpgradeInfo()));
        // The status code is a fixed value sent with every tips report from this page.
        attrs.put("status_code", "301");
        StatUtil.reportUpgradeShowTips(attrs);
    }

    /**
     * entrance is "about_manual" for a row tap or "about_auto" for the check at creation. Two
     * reports go out: a custom "upgrade_checked" event with the entrance, and a UA stream click
     * whose data carries no custom properties.
     */
    private void reportUpgradeChecked(String entrance) {
        Properties customProperty = new NullableProperties();
        customProperty.put("entrance", entrance);
        UniformStatData uniformStatData = StatUtil.getInitedStatData();
        StatUtil.reportCustomEvent("upgrade_checked", customProperty);
        uniformStatData.setElementData("PERSONLAPAGE", "UserInfo", "About", "", "", "",
                "upgrade_checked");
        StatUtil.setUniformStatData(uniformStatData, null, PathRecorder.getInstance().getPath(), "click", "upgrade");
        StatUtil.reportUAStream(uniformStatData);
    }

}
