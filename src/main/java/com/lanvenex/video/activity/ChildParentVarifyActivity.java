package com.lanvenex.video.activity;

import android.os.Bundle;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.activity.TvBaseActivity;
import com.tencent.qqlivetv.model.parentident.ParentIdentManager;

/**
 * The parent check of child mode. An outside app may ask for the check
 * (QQLIVETV.OPEN.INTENT.CHILD.VARIFY); notifyAgentChildVarifyType marks that the next check
 * was asked for by that app. The page runs the parent identity check and ends with RESULT_OK
 * when it is passed.
 */
public class ChildParentVarifyActivity extends TvBaseActivity implements ParentIdentManager.ParentIdentCallback {
    private static final String TAG = "ChildParentVarifyActivity";
    private static volatile boolean agentVarify;
    private boolean checking;

    public static void notifyAgentChildVarifyType() {
        agentVarify = true;
    }

    /** Whether the current check was asked for by an outside app; asking clears the mark. */
    public static boolean takeAgentVarify() {
        boolean value = agentVarify;
        agentVarify = false;
        return value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The mark only tells whether an outside app asked for this check; take it and run the check.
        if (!takeAgentVarify()) {
            TVCommonLog.i(TAG, "check not asked for by an outside app");
        }
        checking = true;
        ParentIdentManager.getInstance().setCallback(this);
        ParentIdentManager.getInstance().setContext(this);
        ParentIdentManager.getInstance().showDialog(6, this);
    }

    @Override
    public void onParentIdentDialogSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onParentIdentDialogFail() {
        finish();
    }

    @Override
    public void onPatentIdentDialogDismiss() {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (checking) {
            ParentIdentManager.getInstance().release();
        }
        super.onDestroy();
    }
}
