package com.lanvenex.video.activity;

import android.os.Bundle;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.activity.TvBaseActivity;

/**
 * The user agreement, which the home screen and the external jump show (for result 3000) while it
 * is not agreed to: its text and the agree / disagree buttons. Agreeing is kept
 * ("user_agreement_agreed", read by TvBaseHelper.isNeedShowUserAgreement) and ends the page with
 * RESULT_OK; disagreeing, or Back, ends it with RESULT_CANCELED, on which the caller exits the app.
 */
public class UserAgreementActivity extends TvBaseActivity {
    private static final String TAG = "UserAgreementActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        findViewById(R.id.agree_button).setOnClickListener(view -> onAgree());
        findViewById(R.id.disagree_button).setOnClickListener(view -> onDisagree());
        findViewById(R.id.agree_button).requestFocus();
    }

    private void onAgree() {
        TVCommonLog.i(TAG, "onAgree");
        MmkvUtils.setBoolean("user_agreement_agreed", true);
        setResult(RESULT_OK);
        finish();
    }

    private void onDisagree() {
        TVCommonLog.i(TAG, "onDisagree");
        setResult(RESULT_CANCELED);
        finish();
    }
}
