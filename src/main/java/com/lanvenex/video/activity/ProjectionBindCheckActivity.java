/*
 * Shows a CheckNumDialog carrying a check number from the launching intent, and closes itself when
 * that dialog goes away or when an in-package broadcast asks to hide it. onCreate registers the
 * receiver and handles the launch intent. onNewIntent passes later intents through the same
 * processDialog, which reuses one dialog instance. onDestroy unregisters the receiver and
 * dismisses the dialog.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.helper.autosize.internal.CancelAdapt;
import com.tencent.qqlivetv.widget.CheckNumDialog;

public class ProjectionBindCheckActivity extends BaseActivity implements CancelAdapt {
    /**
     * Created on the first visible request and reused for later intents, so a repeated request
     * updates the number instead of stacking dialogs.
     */
    CheckNumDialog dialog;

    @Override
    protected String getPathName() {
        return "ProjectionBindCheckActivity";
    }

    @Override
    protected String getExtras() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processDialog(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        // Registered here and unregistered in onDestroy, so the receiver listens only while the
        // activity exists.
        intentFilter.addAction("ACTION_BROADCAST_CHECKNUM");
        registerReceiver(checkNumReceiver, intentFilter);
        processDialog(getIntent());
    }

    private void processDialog(Intent intent) {
        // A missing visibility extra counts as false. In that case nothing is shown and the
        // activity stays open.
        boolean dialogVisibility = intent.getBooleanExtra("CHECKNUM_VISIBILITY_KEY", false);
        if (dialogVisibility) {
            String checkNum = intent.getStringExtra("PROJECTIONBINDCHECKNUMACTIVITY_CHECKNUM_KEY");
            TVCommonLog.i("ProjectionBindCheckActivity",
                    "processDialog dialogVisibility : " + dialogVisibility + " checkNum ; " + checkNum);
            if(dialog == null) {
                dialog = new CheckNumDialog(this, R.style.CheckNumDialog);
                // Cancel and dismiss both finish the activity, so closing the dialog either way
                // also closes the page.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        finish();
                    }
                });
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface di) {
                        finish();
                    }
                });
            }
            // show is skipped while the activity is finishing, but setCheckNum still runs on the
            // existing dialog.
            if (!isFinishing()) {
                dialog.show();
            }
            dialog.setCheckNum(checkNum);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (checkNumReceiver != null) {
            unregisterReceiver(checkNumReceiver);
        }
        if(dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private BroadcastReceiver checkNumReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without this app's package set explicitly is ignored, because a null
            // package is not equal to the package name.
            if (!TextUtils.equals(intent.getPackage(), context.getPackageName())) {
                // 仅接受包内广播
                return;
            }

            if (TextUtils.equals(intent.getAction(), "ACTION_BROADCAST_CHECKNUM")) {
                boolean dialogVisibilty = intent.getBooleanExtra("CHECKNUM_VISIBILITY_KEY", false);
                // Only a false visibility closes the page. A true value does nothing here; the
                // dialog is shown only from intents.
                if (!dialogVisibilty) {
                    finish();
                }
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event is reported once before dispatch and once after with the dispatch result,
        // bracketing the normal handling.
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
