/*
 * Builds a dialog whose texts and mode can be set at any time, before or after it is shown. Each
 * setter stores the value and calls refresh, which copies every stored value onto the views once
 * onCreate has found them. The confirm button hands off to the shared UpgradePerformer, so the
 * dialog keeps no upgrade state beyond the progress number it is given.
 */
package com.lanvenex.video.activity.self;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.upgrade.UpgradePerformer;

/**
 * Offers a new version (title, text, an update and a cancel button) or, in progress mode, shows
 * how far its download is. Update starts the upgrade; cancel closes the dialog.
 */
public class UpgradeDialog extends Dialog {
    /**
     * Texts start empty, and refresh hides the content and both buttons while their text is empty,
     * so a dialog with nothing set shows only a blank title.
     */
    private String title = "";
    private String content = "";
    private String confirmText = "";
    private String cancelText = "";
    private boolean progressMode;
    private int progress;
    /**
     * The views stay null until onCreate; refresh takes a null titleView as the sign that the
     * layout is not inflated yet.
     */
    private TextView titleView;
    private TextView contentView;
    private ProgressBar progressBar;
    private Button confirmButton;
    private Button cancelButton;

    public UpgradeDialog(Context context) {
        super(context, R.style.CommonDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upgrade);
        titleView = findViewById(R.id.upgrade_title);
        contentView = findViewById(R.id.upgrade_content);
        progressBar = findViewById(R.id.upgrade_progress);
        confirmButton = findViewById(R.id.upgrade_confirm);
        cancelButton = findViewById(R.id.upgrade_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upgrade is requested before dismiss, so the dialog closes only after the
                // request has gone to UpgradePerformer.
                UpgradePerformer.getInstance().performUpgrade();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Applies whatever the setters stored before the dialog was created, since their own
        // refresh calls returned early.
        refresh();
    }

    public void setTitleText(String text) {
        title = text == null ? "" : text;
        refresh();
    }

    public void setContentText(String text) {
        content = text == null ? "" : text;
        refresh();
    }

    public void setConfirmText(String text) {
        confirmText = text == null ? "" : text;
        refresh();
    }

    public void setCancelText(String text) {
        cancelText = text == null ? "" : text;
        refresh();
    }

    /** In progress mode the dialog shows the download's progress instead of the offer. */
    public void setProgressMode(boolean progressMode) {
        this.progressMode = progressMode;
        refresh();
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: setProgress(140) stores 100 and setProgress(-3) stores 0.
        this.progress = Math.max(0, Math.min(100, progress));
        refresh();
    }

    public int getProgress() {
        return progress;
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        titleView.setText(title);
        contentView.setText(content);
        // Content shows only outside progress mode and only when non-empty; in progress mode the
        // bar takes its place.
        contentView.setVisibility(progressMode || TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(progressMode ? View.VISIBLE : View.GONE);
        progressBar.setProgress(progress);
        confirmButton.setText(confirmText);
        confirmButton.setVisibility(progressMode || TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        cancelButton.setText(cancelText);
        cancelButton.setVisibility(TextUtils.isEmpty(cancelText) ? View.GONE : View.VISIBLE);
        // In progress mode focus goes to cancel, since confirm is hidden there; otherwise it goes
        // to confirm when visible, e.g. confirmText "Update" with progressMode false.
        if (progressMode) {
            cancelButton.requestFocus();
        } else if (confirmButton.getVisibility() == View.VISIBLE) {
            confirmButton.requestFocus();
        }
    }
}
