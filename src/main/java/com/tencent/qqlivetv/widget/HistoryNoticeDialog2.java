/*
 * Shows a modal notice with a title, a message and two buttons over a blurred capture of the
 * current activity. The constructor inflates the layout, starts the blur, fills in the texts and
 * wires both buttons to this class as click and focus listener. The exit button, the back key, the
 * escape key and onBackPressed all lead to exitApp, which finishes the top activity, while the
 * back button only dismisses the dialog. Focus starts on the back button each time show runs.
 */
package com.tencent.qqlivetv.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.databinding.HistoryNoticeDialog2Binding;
import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;
import com.tencent.qqlive.utils.BitmapBlur;
import com.tencent.qqlive.utils.ScreenCapture;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.lanvenex.video.ui.animation.FocusAnimator;

public class HistoryNoticeDialog2 extends ConfirmDialog implements View.OnClickListener, View.OnFocusChangeListener {
    private Context context = null;
    private HistoryNoticeDialog2Binding binding = null;
    private Bitmap blurBitmap = null;

    public HistoryNoticeDialog2(Context context, String titleText, String messageText) {
        super(context, R.style.CommonDialog);
        initView(context, titleText, messageText);
    }

    private void initView(Context context, String titleText, String messageText) {
        this.context = context;
        // No parent is given and attach is false, so the root only joins the dialog through
        // setContentView below; the binding must exist before loadBlurBackground, whose callback
        // writes into it.
        binding = (HistoryNoticeDialog2Binding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.history_notice_dialog2, null, false);
        loadBlurBackground();
        binding.titleText.setText(titleText);
        binding.messageText.setText(messageText);
        binding.exitButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.exitButton.setFocusable(true);
        binding.backButton.setFocusable(true);
        binding.exitButton.setOnFocusChangeListener(this);
        binding.backButton.setOnFocusChangeListener(this);
        setContentView(binding.getRoot());
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show so the button is in an attached window and can take focus.
        binding.backButton.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Both buttons scale by the same factor; gaining focus passes 550 and losing focus passes
        // 140 to the animator.
        FocusAnimator.animate(v, hasFocus, 1.1f, hasFocus ? 550 : 140);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Exit is triggered on the down action only; the event still goes on to the default
        // dispatch afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN && this.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {
                exitApp();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.exitButton) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("TVHistoryNoticeDialog", "onClick exitApp");
            }
            exitApp();
        } else if (v == binding.backButton) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("TVHistoryNoticeDialog", "onClick backPrivacy");
            }
            dismiss();
        }
        // Reporting runs for every click, after the exit or dismiss has already been started.
        BindUpBuriedPoint.getInstance().doReport(v);
    }

    /**
     * Dismisses this dialog and finishes whatever activity is on top with RESULT_CANCELED.
     * With no top activity, nothing happens.
     */
    private void exitApp() {
        Activity activity = FrameManager.getInstance().getTopActivity();

        if (activity != null) {
            dismiss();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    private void loadBlurBackground() {
        try {
            // The context must be an Activity; only OutOfMemoryError is caught, which leaves
            // blurBitmap null and skips the blur.
            blurBitmap = ScreenCapture.capture((Activity) context);
        } catch (OutOfMemoryError e) {
            TVCommonLog.e("TVHistoryNoticeDialog", "initView OutOfMemoryError " + e.getMessage());
        }
        if (blurBitmap != null) {
            BitmapBlur bitmapBlur = new BitmapBlur(context, blurBitmap, 8, 0.0625f);
            bitmapBlur.start(new BitmapBlur.OnBlurFinishedListener() {
                @Override
                public void onBlurFinished(Bitmap bitmap) {
                    // A null result from the blur leaves the layout's own background in place.
                    if (bitmap != null) {
                        binding.background.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                }
            });
        }
    }
}
