/*
 * Shows a network error screen with an error image over a blurred, tinted snapshot of the owner
 * activity, using a plain color whenever that snapshot is not available. The owner activity is set
 * in the constructor only when the context is an Activity. The view is built in onCreate, so the
 * binding exists only once the dialog has been created. The dialog can be closed with Back or by
 * touching outside it.
 */
package com.tencent.qqlivetv.widget;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.databinding.NetworkErrorBinding;
import com.lanvenex.video.util.DrawableGetter;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlive.utils.BitmapBlur;
import com.tencent.qqlive.utils.ScreenCapture;

public class NetworkErrorDialog extends ConfirmDialog {

    private NetworkErrorBinding binding;

    private Bitmap errorBitmap;

    public NetworkErrorDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    public NetworkErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity) {
            // loadGaussBackground relies on the owner activity; without one it goes straight to
            // the plain color background.
            setOwnerActivity((Activity) context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        // The root view takes focus so that key events reach the dialog content from the start.
        binding.getRoot().requestFocus();
    }

    private void initView() {

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding = (NetworkErrorBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.network_error, null, false);
        setContentView(binding.getRoot());

        loadErrorImage();

        loadGaussBackground();
    }

    private void loadErrorImage() {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        int devLevel = AndroidNDKSyncHelper.getDevLevelStatic();
        // Devices at level 2 decode the image with a sample size of 2, halving each side. For
        // example, an 800x600 image becomes 400x300, a quarter of the pixels.
        int sampleSize = (devLevel != 2) ? 1 : 2;
        opt.inSampleSize = sampleSize;
        Bitmap bmp = null;
        try {
            // If decoding runs out of memory, bmp stays null and the fallback drawable below is
            // used instead.
            bmp = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_error, opt);
        } catch (OutOfMemoryError e) {
            TVCommonLog.e("TvNetworkErrorDialog", "loadErrorImage: loadErrorImage: error", e);
        }
        if (bmp != null) {
            binding.errorImage.setImageBitmap(bmp);
        } else {
            binding.errorImage.setImageDrawable(DrawableGetter.getDrawable(R.drawable.error_login_nochannel));
        }
    }

    private void loadGaussBackground() {
        Activity ownerActivity = getOwnerActivity();
        if (ownerActivity == null) {
            TVCommonLog.e("TvNetworkErrorDialog", "loadGaussBackground: context is not activity just use color!");
            binding.background.setImageDrawable(DrawableGetter.getDrawable(R.color.network_error_bg_default));
            return;
        }
        try {
            // A failed capture is logged and leaves errorBitmap null, which leads to the color
            // fallback below.
            errorBitmap = ScreenCapture.capture(ownerActivity);
        } catch (Exception e) {
            TVCommonLog.e("TvNetworkErrorDialog", "loadGaussBackground: capture error: ", e);
        }

        if (errorBitmap != null) {
            BitmapBlur bitmapBlur = new BitmapBlur(ownerActivity, errorBitmap, 10, 0.0625f);
            bitmapBlur.start(new BitmapBlur.OnBlurFinishedListener() {
                @Override
                public void onBlurFinished(Bitmap bitmap) {
                    if (bitmap != null) {
                        // The second layer is drawn on top, so the translucent color tints the
                        // blurred screenshot underneath it.
                        Drawable[] layerDrawables = new Drawable[]{
                                new BitmapDrawable(getContext().getResources(), bitmap),
                                DrawableGetter.getDrawable(R.color.transparent_aceeeeee_bg)
                        };
                        LayerDrawable layerDrawable = new LayerDrawable(layerDrawables);
                        binding.background.setImageDrawable(layerDrawable);
                    } else {
                        TVCommonLog.e("TvNetworkErrorDialog", "loadGaussBackground: failed to blur capture just use color!");
                        // A null blur result falls back to the same plain color used when there is
                        // no owner activity or capture.
                        binding.background.setImageDrawable(DrawableGetter.getDrawable(R.color.network_error_bg_default));
                    }
                }
            });
        } else {
            binding.background.setImageDrawable(DrawableGetter.getDrawable(R.color.network_error_bg_default));
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
