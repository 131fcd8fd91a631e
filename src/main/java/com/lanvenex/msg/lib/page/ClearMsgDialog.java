package com.lanvenex.msg.lib.page;

import android.app.AlertDialog;
import android.content.Context;

import com.lanvenex.msg.lib.AppResources;

/** Asks to clear the message list: confirm clears, cancel keeps it. */
public class ClearMsgDialog {
    private final Context context;
    private Listener listener;
    private AlertDialog dialog;

    /** Hears the choice. */
    public interface Listener {
        void onCancelClick();

        void onConfirmClick();
    }

    public ClearMsgDialog(Context context) {
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        if (dialog == null) {
            // A title from the start, so the one set after show() has a view to show in.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(AppResources.string.msg_lib_list_clear_title,
                            context.getString(AppResources.string.msg_lib_all_msg)))
                    .setPositiveButton(android.R.string.ok, (d, w) -> {
                        if (listener != null) {
                            listener.onConfirmClick();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, (d, w) -> {
                        if (listener != null) {
                            listener.onCancelClick();
                        }
                    })
                    .create();
        }
        dialog.show();
    }

    public void setTitle(String title) {
        if (dialog != null) {
            dialog.setTitle(title);
        }
    }
}
