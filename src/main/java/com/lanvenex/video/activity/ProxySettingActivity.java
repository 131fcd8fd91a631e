/*
 * Lets the user view, enable or disable a proxy host and port kept in device settings. onCreate
 * finds the views, reads the saved values, wires the three buttons and shows the current state.
 * The scan button opens an H5 page, and every return from another activity reloads and redisplays
 * the settings. Enable and disable parse the input as host or host:port and validate it. They then
 * queue asynchronous writes and call triggerKillProc.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.h5.H5Helper;
import com.lanvenex.video.helper.DeviceHelper;
import com.tencent.qqlivetv.infmgr.AppRuntimeEnv;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.utils.IpUtils;

public class ProxySettingActivity extends BaseActivity implements View.OnClickListener {

    public static final String PREFS_NAME = "proxy_host";
    /**
     * Setting keys. Reads go through DeviceHelper and writes go through TvBaseHelper, both using
     * these same names.
     */
    public static final String SWITCH = "switch";
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String IS_LEGAL = "is_legal";
    public static final String IS_SCAN_H5 = "is_scan_h5";
    private EditText addressInput= null;
    private Button enableButton = null;
    private Button disableButton = null;
    private Button setIpButton = null;
    private ImageView enabledIcon = null;
    private ImageView disabledIcon = null;
    private boolean proxyEnabled = false;
    private String host = "";
    /**
     * Default port. Saving falls back to 8888 when no valid port is typed, and showAddress hides a
     * port of 8888.
     */
    private int port = 8888;
    /**
     * Stored under the key is_seted. While it is false, neither status icon is shown.
     */
    private boolean isSet = false;
    private boolean isLegal = false;
    private boolean isScanH5 = false;
    @Override
    protected String getPathName() {
        return "ProxySettingActivity";
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_setting);

        // Views must be found before updateStatus runs, because updateStatus writes to them.
        initViews();

        loadSettings();

        bindListeners();

        updateStatus();
    }

    private void loadSettings() {
        proxyEnabled = DeviceHelper.getBoolForKey(SWITCH, false);
        host = DeviceHelper.getStringForKey(HOST, "");
        port = DeviceHelper.getIntegerForKey(PORT, 8888);
        isLegal = DeviceHelper.getBoolForKey(IS_LEGAL, false);
        isScanH5 = DeviceHelper.getBoolForKey(IS_SCAN_H5, false);
        isSet = DeviceHelper.getBoolForKey("is_seted", false);

    }

    private void updateStatus (){
        TVCommonLog.i("ProxySettingActivity", "updateStatus mButtonStatus = " + proxyEnabled + ", mHost = " + host);
        updateIcons(isSet);
        //获取代理的ip和port
        String address = host + ":" + port;
        if (isScanH5) {
            //扫过二维码，如果是合法地址，显示地址，否则提示错误
            if (isLegal) {
                showAddress(address);
                //因为是扫描进来的，只提示地址设置成功
                TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_address_set));
            } else {
                //地址不合法
                TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_address_illegal));
            }
        } else {
            //未扫描过二维码，地址为空时提醒添加地址
            if (TextUtils.isEmpty(host)) {
                TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_address_empty));
            } else {
                //否则显示地址
                showAddress(address);
            }
        }
    }

    private void showAddress(String address) {
        // With port 8888 only the host is shown: host h shows as h, while port 8080 shows as
        // h:8080. The cursor moves to the end in both cases.
        if (port != 8888) {
            addressInput.setText(address);
            addressInput.setSelection(addressInput.getText().length());
        } else {
            addressInput.setText(host);
            addressInput.setSelection(addressInput.getText().length());
        }


    }

    private void updateIcons(boolean setStatus) {
        //设置状态为true，说明地址被设置过了。这时候要根据是否启动来判断显示哪个图标
        if (setStatus) {
            if (proxyEnabled) {
                //开启
                enabledIcon.setVisibility(View.VISIBLE);
                disabledIcon.setVisibility(View.GONE);
            } else {
                //代理没启动,显示disabled图标
                enabledIcon.setVisibility(View.GONE);
                disabledIcon.setVisibility(View.VISIBLE);

            }
        } else {
            //未设置过地址，默认两个图标都不显示
            enabledIcon.setVisibility(View.GONE);
            disabledIcon.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        enableButton.setOnClickListener(this);
        disableButton.setOnClickListener(this);
        setIpButton.setOnClickListener(this);
    }

    private void initViews() {
        addressInput = (EditText) findViewById(R.id.input_address);
        enableButton = (Button) findViewById(R.id.btn_enable);
        disableButton = (Button) findViewById(R.id.btn_disable);
        setIpButton = (Button) findViewById(R.id.btn_setip);
        enabledIcon= (ImageView) findViewById(R.id.image_enabled);
        disabledIcon = (ImageView) findViewById(R.id.image_disabled);
        // The scan button starts focused, and onKeyDown moves focus left from it to the address
        // input.
        setIpButton.requestFocus();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_enable) {
            saveAddressAndStatus(true);
        } else if (v.getId() == R.id.btn_disable) {
            //点击禁用按钮
            saveAddressAndStatus(false);
        } else if (v.getId() == R.id.btn_setip) {
            //点击扫描按钮
            openH5Page("https://proxy-setup.example/web/pay/setip/tvpage");
        }
        BindUpBuriedPoint.getInstance().doReport(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Left from the scan button moves focus to the address input explicitly. The key is still
        // passed on to super.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ) {
            if (setIpButton.isFocused()) {
                addressInput.requestFocus();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    private void openH5Page(String url) {
        H5Helper.startH5Page(this, url,
            true, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every returning request regardless of request code, result code or data. It
        // reloads all values from storage and redisplays them.
        TVCommonLog.i("ProxySettingActivity", "onActivityResult requestCode = " + requestCode
                + ", resultCode = " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);

        //重新加载设置后刷新状态
        loadSettings();

        updateStatus();
    }

    //保存设置到sp中
    private void saveAddressAndStatus(boolean status) {

        // proxyEnabled and port change in memory before validation, so an early return below
        // leaves them changed while nothing is saved.
        proxyEnabled = status;

        // Port resets to 8888 so that input with no port, or with one that cannot be parsed, saves
        // 8888.
        port =8888;

        String hostNow = addressInput.getText().toString();
        host = "";

        if (!TextUtils.isEmpty(hostNow)) {
            // Only the first two parts of the split are used: h:8080 gives host h and port 8080,
            // h:1:2 gives port 1, h:abc logs and keeps 8888, and :80 leaves the host empty.
            String[] splits = hostNow.split(":");
            host = splits[0];
            if (splits.length>1) {
                try {
                    port = Integer.parseInt(splits[1]);
                } catch (NumberFormatException e) {
                    TVCommonLog.e("ProxySettingActivity", "saveAddressAndButtonStatus Exception mPort: " + port);
                }
            }
        }

        if(TextUtils.isEmpty(host)) {
            TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_address_empty));
            return;
        }

        // Only the host part is checked with IpUtils.isValidIp; the parsed port is not
        // range-checked.
        isLegal = IpUtils.isValidIp(host);
        if(!isLegal) {
            TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_address_illegal));
            return;
        }

        if(proxyEnabled){
            TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_enabled));
        }else{
            TvToastUtil.showToast(this, getResources().getString(R.string.proxy_setting_disabled));
        }

        // isSet and the icons are updated only after both checks pass.
        isSet = true;

        updateIcons(isSet);

        saveSettings();

        //触发结束进程
        AppRuntimeEnv.get().triggerKillProc();
    }

    //异步保存设置
    private void saveSettings(){

        // Writes is_seted, switch, host and port. The legal and scan flags that loadSettings reads
        // are not written here.
        TvBaseHelper.setBoolForKeyAsync("is_seted", true);

        TvBaseHelper.setBoolForKeyAsync(SWITCH, proxyEnabled);

        TvBaseHelper.setStringForKeyAsync(HOST, host);

        TvBaseHelper.setIntegerForKeyAsync(PORT, port);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, result, false);
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }
}
