/*
 * Shows a notice about downloading personal information, with a single back button over a blurred
 * screenshot. The text comes from common config and falls back to a bundled string when the config
 * is empty. The layout is inflated, filled and wired in the constructor, and show then moves focus
 * to the back button. Clicking that button dismisses the dialog and reports the click.
 */
package com.tencent.qqlivetv.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.lanvenex.utils.dialog.SafeDismissDialog;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.databinding.PersonalInfoDownloadBinding;
import com.tencent.qqlive.module.videoreport.tracker.BindUpBuriedPoint;
import com.tencent.qqlive.utils.BitmapBlur;
import com.tencent.qqlive.utils.ScreenCapture;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.lanvenex.video.ui.animation.FocusAnimator;

public class PersonalInfoDownloadDialog extends SafeDismissDialog implements View.OnClickListener, View.OnFocusChangeListener {
    private PersonalInfoDownloadBinding binding = null;
    private Context context = null;
    private Bitmap blurBitmap = null;

    public PersonalInfoDownloadDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    public PersonalInfoDownloadDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        binding = (PersonalInfoDownloadBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.personal_info_download, null, false);
        // The blur is started before the content view is set; its result arrives later through a
        // callback that writes into the same binding.
        loadBlurBackground();
        updateTitle();
        binding.backButton.setOnFocusChangeListener(this);
        binding.backButton.setOnClickListener(this);
        setContentView(binding.getRoot());
    }

    private void updateTitle() {
        CharSequence contentText = CommonCfgUtils.getPrivacyPersonalInfoDownloadTips();
        // isEmpty treats both null and "" as empty, so either one falls back to the default tip
        // string.
        if (TextUtils.isEmpty(contentText)) {
            contentText = this.getContext().getText(R.string.privacy_personal_info_download_tips_default);
        }

        binding.titleText.setText(contentText);
    }

    @Override
    public void show() {
        super.show();
        // Focus is requested after super.show so that the back button is attached to the window
        // when it asks for it.
        binding.backButton.requestFocus();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused button scales to 1.1, with 550 passed when focus is gained and 140 when it
        // is lost.
        FocusAnimator.animate(v, hasFocus, 1.1f, hasFocus ? 550 : 140);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backButton) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("TVPersonalInfoDownloadDialog", "onClick back");
            }
            dismiss();
        }
        // Every click is reported, including clicks on views other than the back button.
        BindUpBuriedPoint.getInstance().doReport(v);
    }

    private void loadBlurBackground() {
        // A context that is not an Activity cannot be captured, so the blur is skipped and the
        // layout background stays as it is.
        if (!(context instanceof Activity)) {
            return;
        }
        try {
            // Running out of memory during capture is logged and leaves blurBitmap null, which
            // skips the blur.
            blurBitmap = ScreenCapture.capture((Activity) context);
        } catch (OutOfMemoryError e) {
            TVCommonLog.e("TVPersonalInfoDownloadDialog", "initView OutOfMemoryError " + e.getMessage());
        }
        if (blurBitmap != null) {
            BitmapBlur bitmapBlur = new BitmapBlur(context, blurBitmap, 8, 0.0625f);
            bitmapBlur.start(new BitmapBlur.OnBlurFinishedListener() {
                @Override
                public void onBlurFinished(Bitmap bitmap) {
                    // A null blur result leaves the existing background in place.
                    if (bitmap != null) {
                        binding.background.setImageDrawable(new BitmapDrawable(bitmap));
                    }
                }
            });
        }
    }
}
