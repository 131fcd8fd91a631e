/*
 * A dialog with two buttons from its layout. The go button turns the "actionurl" string of the
 * params into a jump action, runs it and dismisses the dialog. The back button only dismisses, and
 * it gets the first focus. A null params becomes an empty map, so later lookups need no null
 * check.
 */
package com.tencent.qqlivetv.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.model.open.OpenJumpAction;
import com.tencent.qqlivetv.model.open.OpenJumpActions;

/**
 * Asks whether to cancel the account: going on opens the cancel page of the config (its
 * "actionurl"), cancel closes the dialog.
 */
public class CancelAccountDialog extends Dialog {
    private final ActionValueMap params;

    public CancelAccountDialog(Context context, ActionValueMap params) {
        super(context, R.style.CommonDialog);
        this.params = params == null ? new ActionValueMap() : params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_account);
        Button go = findViewById(R.id.cancel_account_go);
        Button back = findViewById(R.id.cancel_account_back);
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCancelPage();
                dismiss();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Focus starts on back, so a first confirm press closes the dialog without opening the
        // cancel page.
        back.requestFocus();
    }

    private void openCancelPage() {
        String url = params.getString("actionurl");
        // The owner activity is used first, then the dialog's context if it is an Activity. With
        // neither, or with an empty url, nothing opens, but the go handler still dismisses.
        Activity activity = getOwnerActivity() != null ? getOwnerActivity()
                : getContext() instanceof Activity ? (Activity) getContext() : null;
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        OpenJumpAction action = OpenJumpActions.parseAction(activity, url);
        // A null action is skipped, so an unparsable url only closes the dialog.
        if (action != null) {
            action.doAction(true);
        }
    }
}
