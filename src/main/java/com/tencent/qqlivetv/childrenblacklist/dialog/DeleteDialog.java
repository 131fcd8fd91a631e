/*
 * Builds a delete confirmation dialog through DeleteDialogBuilder, since the constructor is
 * private. It fills its layout with the message and wires the two buttons and the dismiss event to
 * one listener. A button press reports its own answer first and then dismisses the dialog. So
 * onDialogDismiss follows every answer.
 */
package com.tencent.qqlivetv.childrenblacklist.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenex.video.R;

/**
 * Asks whether to delete: the message, a delete button (onDialogDetermine) and a cancel button
 * (onDialogCancel); the listener also hears when the dialog is gone (onDialogDismiss).
 */
public class DeleteDialog extends Dialog {

    /** Hears the delete dialog's answer. */
    public interface DialogListener {
        /**
         * Called when delete is pressed, before the dialog dismisses.
         */
        void onDialogDetermine();

        void onDialogCancel();

        /**
         * Called on every dismissal, after Determine or Cancel, and alone when the dialog closes
         * without a button.
         */
        void onDialogDismiss();
    }

    /** The same answers, for pages that call it a callback. */
    public interface DialogCallback extends DialogListener {
    }

    /**
     * Context is required; the listener and the message are optional.
     */
    public static class DeleteDialogBuilder {
        private final Context context;
        private DialogListener listener;
        private String message;

        public DeleteDialogBuilder(Context context) {
            this.context = context;
        }

        public DeleteDialogBuilder setListener(DialogListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Lets a DialogCallback stand in for the listener; both kinds go to the same field, and
         * the last one set wins.
         */
        public DeleteDialogBuilder setCallback(DialogCallback callback) {
            return setListener(callback);
        }

        public DeleteDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A null or empty message falls back to the default delete message string resource.
         */
        public DeleteDialog build() {
            return new DeleteDialog(context, listener,
                    TextUtils.isEmpty(message) ? context.getString(R.string.delete_dialog_default_message) : message);
        }
    }

    private final DialogListener listener;
    private final String message;

    /**
     * Private, so every dialog gets its default message from build().
     */
    private DeleteDialog(Context context, DialogListener listener, String message) {
        super(context, R.style.CommonDialog);
        this.listener = listener;
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        ((TextView) findViewById(R.id.delete_dialog_message)).setText(message);
        Button delete = findViewById(R.id.delete_dialog_determine);
        Button cancel = findViewById(R.id.delete_dialog_cancel);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogDetermine();
                }
                // Dismissing here fires the dismiss listener set below, so the listener hears
                // Determine and then Dismiss.
                dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDialogCancel();
                }
                dismiss();
            }
        });
        // Registered in onCreate, so it is in place before the dialog can first be dismissed.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogDismiss();
                }
            }
        });
        // Focus starts on cancel, so pressing confirm on the remote right away does not delete.
        cancel.requestFocus();
    }
}
