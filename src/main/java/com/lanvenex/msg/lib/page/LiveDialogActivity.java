package com.lanvenex.msg.lib.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.lanvenex.msg.lib.PushMsgController;
import com.lanvenex.msg.lib.item.PushMsgItem;

/**
 * Shows the waiting timeless message as a dialog; the controller hears whether it was cancelled
 * (closing it counts as a cancel). The "finish_live_dialog_ation" broadcast closes it.
 */
public class LiveDialogActivity extends Activity {

    /** Hears how the dialog ended. */
    public interface LiveDialogCallback {
        void onDialogResult(boolean isConfirm, PushMsgItem item);
    }

    private final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };
    private boolean answered;
    private PushMsgItem item;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(finishReceiver, new IntentFilter("finish_live_dialog_ation"));
        item = PushMsgController.getInstance().getTimelessItem();
        if (item == null) {
            finish();
            return;
        }
        dialog = new AlertDialog.Builder(this)
                .setMessage(item.timelessContent == null || item.timelessContent.isEmpty() ? item.content : item.timelessContent)
                .setPositiveButton(android.R.string.ok, (d, w) -> answer(false, item))
                .setNegativeButton(android.R.string.cancel, (d, w) -> answer(true, item))
                .setOnDismissListener(d -> finish())
                .show();
    }

    /** The controller's callback opens the link on false (OK) and counts true as a cancel. */
    private void answer(boolean cancel, PushMsgItem item) {
        if (!answered) {
            answered = true;
            PushMsgController.getInstance().getLiveDialogCallback().onDialogResult(cancel, item);
        }
    }

    @Override
    protected void onDestroy() {
        if (item != null) {
            answer(true, item);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        unregisterReceiver(finishReceiver);
        super.onDestroy();
    }
}
