/*
 * Shows a QR code image fetched over the network, or a tip and a toast when that fails. onCreate
 * binds the views and starts loadQrCode, which runs getWeiXinQRCodeByNet on an IO thread. That
 * method builds a request URL from device and account values and reads data.url from the JSON
 * reply. It then downloads and decodes the image at that URL. The result goes back as a message to
 * QrCodeHandler, which updates the views on the thread that created it.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.helper.autosize.internal.CancelAdapt;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.CommonUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.ktkid.video.R;
import com.tencent.qqlive.constants.AppConstants;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.uikit.widget.TvToastUtil;
import com.tencent.qqlivetv.utils.TVUtils;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能: 显示发布二维码，通过访问Cgi获取二维码
 */
public class ChildrenHistoryPubActivity extends BaseActivity implements CancelAdapt {

    private static final String TAG = "ChildrenHistoryPubActivity";

    private ImageView qrCodeView;
    private ProgressBar progressBar;
    private TextView tipView;
    private TextView subtitleView;
    /**
     * Built in onCreate with the no-argument Handler constructor, so it is bound to that thread's
     * Looper and its messages run on the UI thread.
     */
    private QrCodeHandler qrCodeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_children_history_pub);
        TVUtils.setBackground(this, findViewById(R.id.children_history_pub_root_view));

        qrCodeView = (ImageView) findViewById(R.id.childern_pub_qr_image_view);
        progressBar = (ProgressBar) findViewById(R.id.children_wechat_pub_progress);
        tipView = (TextView) findViewById(R.id.children_privilege_qr_code_tip);
        subtitleView = (TextView) findViewById(R.id.children_privilege_qr_code_subtitle);

        qrCodeHandler = new QrCodeHandler(this);

        loadQrCode();
    }

    private void loadQrCode() {
        // The network calls run here, off the UI thread; only the handler touches views.
        ThreadPoolUtils.execIo(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = getWeiXinQRCodeByNet();
                if (bitmap != null) {
                    qrCodeHandler.sendMessage(qrCodeHandler.obtainMessage(QrCodeHandler.BITMAP_SUCCESS, bitmap));
                } else {
                    qrCodeHandler.sendEmptyMessage(QrCodeHandler.BITMAP_ERROR);
                }
            }
        });
    }

    private static class QrCodeHandler extends Handler {
        public static final int BITMAP_SUCCESS = 1;
        public static final int BITMAP_ERROR = 2;

        /**
         * A weak reference, so a queued message does not keep a closed activity alive;
         * handleMessage returns if it has been collected.
         */
        private WeakReference<ChildrenHistoryPubActivity> activityRef;

        public QrCodeHandler(ChildrenHistoryPubActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() == null) {
                return;
            }
            ChildrenHistoryPubActivity activity = activityRef.get();
            switch (msg.what) {
                case BITMAP_SUCCESS:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    activity.qrCodeView.setImageBitmap(bitmap);
                    activity.progressBar.setVisibility(View.GONE);
                    break;
                case BITMAP_ERROR:
                    // Drops any other queued error messages, so several failures in a row show the
                    // toast once.
                    removeMessages(BITMAP_ERROR);
                    activity.showQrCodeContent();
                    TvToastUtil.showToast(activity, activity.getResources().getString(R.string.children_privilege_net_work_error));
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    // 隐藏进度条，显示下面的文字信息
    private void showQrCodeContent() {
        progressBar.setVisibility(View.GONE);
        tipView.setVisibility(View.VISIBLE);
        subtitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null for an empty reply, a JSONException, a missing url, or no image bytes.
     * BitmapFactory also returns null for bytes it cannot decode.
     */
    public static Bitmap getWeiXinQRCodeByNet() {
        String videoUrl;
        // Combines the GUID and the OS release into one URL-encoded query value.
        String info = URLEncoder.encode(DeviceHelper.getGUID() + "_" + Build.VERSION.RELEASE);
        String urlAPI = (HttpHelper.getAPPRequestType() + GlobalCompileConfig.getVideoDomain() + "/weixinact/wx/wxb/scenecode?id=children&");
        // userid is the absolute value of the GUID's hashCode, not the GUID itself.
        String query = "userid=" + Math.abs(DeviceHelper.getGUID().hashCode()) + "&info=" + info + "&pt=" + TvBaseHelper.getPt() + "&pr=" + DeviceHelper.getPr() + "&openid=" + UserAccountInfoServer.getInstance().getAccountInfo().getOpenId();
        String tail = "&appid=" + AppConstants.OPEN_APP_ID + "&VN=" + AppUtils.getAppVersion() + "&VN_CODE=" + DeviceHelper.getAppVersionCode() +
                "&VN_BUILD=" + getBuildNumber() + "&CHID=" + DeviceHelper.getChannelID() + "&guid=" + DeviceHelper.getGUID() + "&qua=" + DeviceHelper.getTvAppQua(true);
        // access_token 不写入日志
        TVCommonLog.i(TAG,"getWeiXinQRCodeByNet URL:" + urlAPI + query + "&access_token=***" + tail);
        // Adds the real access token only after the masked URL has been logged.
        urlAPI = urlAPI + query + "&access_token=" + UserAccountInfoServer.getInstance().getAccountInfo().getAccountInfo().accessToken + tail;
        String cookie = UserAccountInfoServer.getInstance().getAccountInfo().getCookie();
        try {
            String httpGet = CommonUtils.doHttpGet(urlAPI, cookie);
            if (TextUtils.isEmpty(httpGet)) {
                videoUrl = null;
            } else {
                // getString throws JSONException when "data" or "url" is missing, which the catch
                // below turns into null.
                videoUrl = new JSONObject(httpGet).getJSONObject("data").getString("url");
                if (videoUrl == null) {
                    TVCommonLog.i(TAG,"getWeiXinQRCodeByNet error ");
                    return null;
                }
            }
        } catch (JSONException e) {
            TVCommonLog.e(TAG, "getWeiXinQRCodeByNet getUrl exception: " + e.getMessage());
            videoUrl = null;
        }
        if (videoUrl == null) {
            return null;
        }
        // Second request, sent with the same cookie, which downloads the image bytes.
        byte[] httpGet4Bytes = CommonUtils.doHttpGet4Bytes(videoUrl, cookie);
        if (httpGet4Bytes != null) {
            return BitmapFactory.decodeByteArray(httpGet4Bytes, 0, httpGet4Bytes.length);
        }
        TVCommonLog.e(TAG, "getWeiXinQRCodeByNet picData is null");
        return null;
    }

    private static String getBuildNumber() {
        String[] split = AppUtils.getAppVersion().split("\\.");
        if (split.length > 3) {
            return split[3];
        }
        return "0";
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Reports the touch before dispatch and again after it, with the dispatch result.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, motionEvent, false, true);
        boolean handled = super.dispatchTouchEvent(motionEvent);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, motionEvent, handled, false);

        return handled;
    }

    @Override
    protected String getPathName() {
        // Reports this activity's TAG as its path name.
        return TAG;
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }
}
