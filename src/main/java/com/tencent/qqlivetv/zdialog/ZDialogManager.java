package com.tencent.qqlivetv.zdialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * The dialog that a page may show above everything (the "Z" dialog) while it is in front: show
 * puts it over the activity, dismiss takes it away.
 */
public class ZDialogManager {
    private static final ZDialogManager INSTANCE = new ZDialogManager();

    private Dialog dialog;
    private String message = "";

    public static ZDialogManager getInstance() {
        return INSTANCE;
    }

    /** The text of the next dialog. */
    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void show(Activity activity) {
        dismiss();
        if (activity == null || activity.isFinishing() || message.isEmpty()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity).setMessage(message).create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
