/*
 * Acts as a gate in front of OpenJumpProxyActivity. onCreate runs checkAndJump, which goes through
 * the user agreement, runtime permission and privacy checks in that order, starting at the step
 * held in mode. Any check that needs the user launches a screen or a permission request and stops
 * there. onActivityResult or onRequestPermissionsResult then sets mode and calls checkAndJump
 * again, so the checks resume at a later step. A cancelled screen finishes the activity. When no
 * check is pending, jumpToTarget forwards the incoming intent's data to the proxy and finishes.
 */
package com.lanvenex.video.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.model.permission.PermissionHelper;
import com.tencent.qqlivetv.privacy.PrivacyAgreementUtils;

/**
 * 第三方跳转的入口页面:作为一个中间层，做用户协议检测、权限检测等，检测OK后再真正跳转到目标页面
 */
public class OpenJumpActivity extends Activity {
    private static final String TAG = "OpenJumpActivity";

    /**
     * No case in checkAndJump matches this value, so that switch goes straight to the privacy
     * check.
     */
    private static final int MODE_UNKNOWN = -1;

    private static final int MODE_AB_USER_AGREEMENT = 0;

    private static final int MODE_ALL_PERMISSION = 1;

    /**
     * This value also has no case label, so it behaves like MODE_UNKNOWN. It is set after the
     * privacy screen returns OK.
     */
    private static final int MODE_PART_PERMISSION = 2;

    /**
     * Starting in MODE_AB_USER_AGREEMENT, the first check begins with the user agreement and then
     * the permissions. onActivityResult changes mode for the later checks.
     */
    private int mode = MODE_AB_USER_AGREEMENT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkAndJump();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TVCommonLog.i(TAG, "onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TVCommonLog.i(TAG, "onDestroy");
    }

    /**
     * The switch relies on fall-through: a case with nothing to show drops into the next one, and
     * each break exits after launching something. Example: with mode 0, no agreement needed and no
     * missing permissions, control reaches default and then either shows the privacy screen or
     * jumps.
     */
    private void checkAndJump(){
        switch (mode) {
            case MODE_AB_USER_AGREEMENT:
                boolean needEULA = TvBaseHelper.isNeedShowUserAgreement();
                if(needEULA){
                    TVCommonLog.i(TAG, "checkAndJump need show end-user license agreements");
                    Intent userAgreement = new Intent(this, UserAgreementActivity.class);
                    // onActivityResult matches request code 3000 to continue with the permission
                    // step.
                    FrameManager.getInstance().startTvActivityForResult(this, userAgreement, 3000);
                    break;
                }
                // 无需展示用户协议时继续检查权限
            case MODE_ALL_PERMISSION:
                // Missing permissions are asked for; onRequestPermissionsResult goes on from there.
                if (PermissionHelper.requestMissingPermissions(this)) {
                    TVCommonLog.i(TAG, "checkAndJump checkPermissions lackPermissions");
                    break;
                }
            default:
                // The privacy check applies in every mode before the jump.
                if(PrivacyAgreementUtils.isNeedShowPrivacyAgreement()){
                    TVCommonLog.i(TAG, "checkAndJump showPrivacyAgreement");
                    Intent privacyUserAgreement = new Intent(this, PrivacyAgreementActivity.class);
                    FrameManager.getInstance().startTvActivityForResult(this, privacyUserAgreement, PrivacyAgreementActivity.RC_PRIVACY);
                }else{
                    TVCommonLog.i(TAG, "checkAndJump ready to jump!");
                    jumpToTarget();
                }
                break;
        }
    }

    private void jumpToTarget(){
        // An exception while building or starting the intent is only printed and skips finish(),
        // so this activity stays open.
        try {
            Intent sourceIntent = getIntent();
            Intent intent = new Intent(QQLiveApplication.getAppContext(), OpenJumpProxyActivity.class);
            copyIntent(sourceIntent, intent);//将第三方传递的参数拷贝出来
            // The proxy is launched from the current top activity. If there is none, this activity
            // is used and the intent needs FLAG_ACTIVITY_NEW_TASK.
            Activity context = FrameManager.getInstance().getTopActivity();
            if (context == null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context = this;
            }
            BroadcastUtils.startActivity(context,intent);
            TVCommonLog.i(TAG, "oncreate");
            finish();//跳转之后结束
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拷贝Intent
     * @param from 来源
     * @param to 目的
     */
    private void copyIntent(Intent from, Intent to){
        if(from == null || to == null){
            return;
        }

        if (!TextUtils.isEmpty(from.getAction())) {
            to.setAction(from.getAction());
        }

        if (from.getExtras() != null) {
            // putExtras(Intent) copies every extra of the source intent into the target.
            to.putExtras(from);
        }

        Uri uri = from.getData();

        // When getData() returns null, the data string is parsed instead. A null or empty string
        // leaves the target without data.
        if (uri == null) {
            if (!TextUtils.isEmpty(from.getDataString())) {
                uri = Uri.parse(from.getDataString());
            }
        }

        if (uri != null) {
            to.setData(uri);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3000:
            case 3001:
            case PrivacyAgreementActivity.RC_PRIVACY:
                // Result codes other than cancel and OK are ignored here, so the activity neither
                // finishes nor continues.
                if(resultCode == Activity.RESULT_CANCELED){//不同意或者未选择
                    TVCommonLog.i(TAG, "eula or permission denied by user");
                    finish();
                }else if(resultCode == Activity.RESULT_OK){//用户同意，继续检测
                    // After 3000 the agreement is not asked again. After 3002 the privacy check
                    // runs again. 3001 leads to MODE_UNKNOWN, which goes on to the privacy check.
                    if(requestCode == PrivacyAgreementActivity.RC_PRIVACY) {
                        mode = MODE_PART_PERMISSION;
                    }else if(requestCode == 3000){
                        mode = MODE_ALL_PERMISSION;
                    }else{
                        mode = MODE_UNKNOWN;
                    }
                    checkAndJump();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The flow moves on to the privacy step whether the permissions were granted or denied,
        // and they are not requested again.
        mode = MODE_UNKNOWN;
        checkAndJump();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The tracker hears the event before dispatch, then again with the dispatch result, which
        // is returned unchanged.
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
}
