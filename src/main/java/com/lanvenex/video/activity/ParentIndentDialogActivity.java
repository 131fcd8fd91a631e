/*
 * Shows the parent identity dialog through ParentIdentManager as soon as it is created. It
 * finishes when the dialog reports success (1) or failure (0). Only when the extra_data scene is
 * "pay" is that result also forwarded to ParentIdentDialogHelper. Touch and configuration events
 * are reported to BindUpBuriedPoint alongside the normal handling.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.arch.TVActivity;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.parentident.ParentIdentDialogHelper;
import com.tencent.qqlivetv.model.parentident.ParentIdentManager;
import com.tencent.qqlivetv.utils.DateUtils;

/**
 * 家长身份认证认证入口
 */
public class ParentIndentDialogActivity extends TVActivity implements ParentIdentManager.ParentIdentCallback {

    private String sceneType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionValueMap extraMap = DateUtils.getActionValueMap(getIntent(), "extra_data");
        if (TVCommonLog.isDebug()) {
            DateUtils.printActionValueMap(extraMap);
        }
        // A missing extra_data map leaves sceneType null, so isPaySceneDialog returns false.
        sceneType = extraMap == null ? null : extraMap.getString("scene");
        // The context is set before showDialog so the dialog is attached to this activity.
        ParentIdentManager.getInstance().setContext(this);
        ParentIdentManager.getInstance().showDialog(6, this);
    }

    @Override
    public void onParentIdentDialogSuccess() {
        finishWithResult(1);
    }

    @Override
    public void onParentIdentDialogFail() {
        finishWithResult(0);
    }

    /**
     * Dismissal neither finishes nor reports anything; only success or failure closes the
     * activity.
     */
    @Override
    public void onPatentIdentDialogDismiss() {

    }

    private void finishWithResult(int result) {
        TVCommonLog.i("ParentIndentDialogActivity", "finishWithResult: result: " + result);
        if (isPaySceneDialog()) {
            ParentIdentDialogHelper.notifyPayResult(result);
        }
        finish();
    }

    private boolean isPaySceneDialog() {
        return TextUtils.equals(sceneType, "pay");
    }

    @Override
    protected void checkInterceptLaunch() {
        // 空实现
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reported twice: once before dispatch with consumed as false, then again with the real
        // consumed result.
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, false, true);
        boolean isConsumeEvent = super.dispatchTouchEvent(ev);
        BindUpBuriedPoint.getInstance().reportTouchEvent(this, ev, isConsumeEvent, false);
        return isConsumeEvent;
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected String getPathName() {
        return "ParentIndentDialogActivity";
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        BindUpBuriedPoint.getInstance().reportConfigurationChanged(this, newConfig);
    }
}
