/*
 * Shows a short "entering mode" screen over a blurred snapshot of the current activity. setMode
 * stores the source and position and binds an icon set and message for positions 0 to 2. show then
 * starts a looping dots animation and a 200 ms scale-in of the centre view, and reports the stored
 * source and mode. dismiss cancels the dots animator, so a later show builds a new one; setMode
 * has to run before show for the report to carry real values.
 */
package com.tencent.qqlivetv.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.data.ModeItemData;
import com.lanvenex.video.databinding.MultiModeSwitchBinding;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.tencent.qqlive.utils.BitmapBlur;
import com.tencent.qqlive.utils.ScreenCapture;
import com.tencent.qqlivetv.model.multimode.report.HistoryReporter;

public class MultiModeSwitchDialog extends ConfirmDialog {
    private MultiModeSwitchBinding binding = null;
    private Context context = null;
    private ValueAnimator dotsAnimator = null;
    /**
     * The four strings are shown in turn, from blank to three dots, to build the loading suffix.
     */
    private static final String[] loadingDots = new String[]{
            "", " .", " . .", " . . ."
    };
    /**
     * Both mode and source stay 0 until setMode is called.
     */
    private int mode;
    private int source;

    public MultiModeSwitchDialog(Context context, int themeResId){
        super(context, themeResId);
        init(context);
    }

    public MultiModeSwitchDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    private void init(Context context) {
        this.context = context;
        binding = (MultiModeSwitchBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.multi_mode_switch, null, false);
        setContentView(binding.getRoot());
        initBlurBackground();
    }

    private void initBlurBackground() {
        Bitmap captureBitmap = null;
        try {
            // The context must be an Activity for this cast to work. Running out of memory is only
            // logged and ends the blur setup, leaving the layout background.
            captureBitmap = ScreenCapture.capture((Activity) context);
        } catch (OutOfMemoryError e) {
            TVCommonLog.e("TVMultiModeSwitchDialog", "initView OutOfMemoryError " + e.getMessage());
        }
        if (captureBitmap == null) {
            TVCommonLog.e("TVMultiModeSwitchDialog", "mBackgroundBitmap == null");
            return;
        }
        // 把捕获图像进行模糊处理
        BitmapBlur bitmapBlur = new BitmapBlur(context, captureBitmap, 8, 0.0625f);
        // The blur finishes through a callback, and setBlurBackground ignores a null result.
        bitmapBlur.start(this::setBlurBackground);
    }

    private void setBlurBackground(Bitmap bitmap) {
        if (bitmap != null) {
            binding.background.setImageDrawable(new BitmapDrawable(bitmap));
        }
    }

    @Override
    public void show() {
        super.show();
        startAnimations();
        HistoryReporter.report(source, mode);
    }

    private void startAnimations() {
        // The animated value runs from 0 to 4 over 1000 ms and repeats forever, so each dot string
        // shows for about a quarter second.
        dotsAnimator = ValueAnimator.ofInt(0, 4).setDuration(1000);
        dotsAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dotsAnimator.addUpdateListener(this::updateDots);
        dotsAnimator.start();

        // The view scales from 0 to full size around an absolute pivot at design pixels 200 and
        // 220, converted to real pixels for the current screen.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, AutoDesignUtils.designpx2px(200.0f), AutoDesignUtils.designpx2px(220.0f));
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.setDuration(200);
        // fillAfter keeps the view at full size once the 200 ms scale ends, instead of snapping
        // back.
        animationSet.setFillAfter(true);
        binding.animView.startAnimation(animationSet);
    }

    private void updateDots(ValueAnimator animation) {
        int index = (int) animation.getAnimatedValue();
        // The modulo folds the end value 4 back to index 0, because ofInt can reach 4 and the
        // array has only indices 0 to 3.
        binding.dotsText.setText(loadingDots[index % loadingDots.length]);
    }

    private void stopAnimations() {
        if (dotsAnimator != null) {
            dotsAnimator.cancel();
            // Listeners are removed and the field is cleared, so no more text updates happen and a
            // later show starts a new animator.
            dotsAnimator.removeAllUpdateListeners();
            dotsAnimator = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        stopAnimations();
    }

    public void setMode(int source, int position) {
        this.mode = position;
        this.source = source;
        ModeItemData modeItemData = new ModeItemData();
        // Positions other than 0, 1 or 2 leave ModeItemData with its default fields, and that is
        // still bound below.
        switch (position) {
            case 0:
                modeItemData.mode = 0;
                modeItemData.icon = R.drawable.care_normal;
                modeItemData.iconFocus = R.drawable.care_normal_select;
                modeItemData.iconPressed = R.drawable.care_normal_pressed;
                modeItemData.text = "正在进入标准模式";
                break;
            case 1:
                modeItemData.mode = 1;
                modeItemData.icon = R.drawable.care_kids_unselect;
                modeItemData.iconFocus = R.drawable.care_kids_select;
                modeItemData.iconPressed = R.drawable.care_kids_pressed;
                modeItemData.text = "正在进入少儿模式";
                break;
            case 2:
                modeItemData.mode = 2;
                modeItemData.icon = R.drawable.care_elder_unselect;
                modeItemData.iconFocus = R.drawable.care_elder_select;
                modeItemData.iconPressed = R.drawable.care_elder_pressed;
                modeItemData.text = "正在进入长辈模式";
                break;
            default:
                break;
        }
        binding.setData(modeItemData);
    }

    @Override
    protected boolean supportEyeProtectMode() {
        return true;
    }
}
