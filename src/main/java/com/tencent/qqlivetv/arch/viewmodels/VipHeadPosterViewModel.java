/*
 * Drives the large VIP header poster, which stacks background, title, character and optional mask
 * images on a PosterVipHeaderComponent. bindPosterInfo reads the four image URLs from the item's
 * extraData and posts a delayed refresh to a task queue. The refresh clears layers with empty URLs
 * and loads the background (and, for line type 32, the mask), then queues a task for the title and
 * character; any URL equal to the last one loaded is skipped. An event-bus subscription shows or
 * hides the mask for line type 32, fading when the tiny player is on and switching instantly
 * through a main-thread Handler otherwise.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.lanvenex.video.ui.animation.FocusAnimator;
import com.lanvenex.video.widget.task.KeyedTask;
import com.lanvenex.video.widget.task.SerialTaskHandler;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.arch.cards.ComponentViewModel;
import com.tencent.qqlivetv.arch.home.datamgr.HomeTinyPlayerManager;
import com.tencent.qqlivetv.arch.viewmodels.event.VipChangeBgEvent;
import com.tencent.qqlivetv.arch.yjview.PosterVipHeaderComponent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvglide.target.EmptyTarget;
import com.tencent.qqlivetv.uikit.lifecycle.ComponentBinder;
import com.tencent.qqlivetv.utils.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipHeadPosterViewModel extends ComponentViewModel {
    private static final String TAG = "VipHeadPosterViewModel";
    /**
     * Delay in milliseconds before a scheduled refresh runs.
     */
    private static final int REFRESH_DELAY = 500;

    /**
     * Queue for the refresh tasks. clear() on detach drops pending refreshes and follow-up
     * requests.
     */
    private SerialTaskHandler changePicState = new SerialTaskHandler("ChangePicState");
    /**
     * REFRESH_IMAGES is the key passed with each refresh task; the two MSG values are Handler
     * message codes for the mask.
     */
    private static final int REFRESH_IMAGES = 0;
    private static final int MSG_SHOW_MASK = 1;
    private static final int MSG_HIDE_MASK = 2;
    /**
     * Fade length in milliseconds for animated mask changes.
     */
    private static final int SHOW_HIDE_DURATION = 400;

    /**
     * Set in onViewBound; chooses between a fade and an instant Handler-driven toggle when the
     * mask changes.
     */
    private boolean tinyPlayerEnabled;
    /**
     * Set from outside through setLineType. Only type 32 loads the mask or reacts to mask events.
     */
    private int lineType;
    /**
     * Starts false, so showMask returns early until hideMask has run at least once.
     */
    private boolean maskHidden;
    private String bgPicUrl;
    private String titleUrl;
    private String characterUrl;
    private String maskUrl;
    /**
     * The URL last handed to Glide for each layer. The request methods compare against these so an
     * unchanged layer is not reloaded. Detach resets them so every layer is requested again after
     * the next attach.
     */
    private String lastBgPicUrl = "";
    private String lastTitleUrl = "";
    private String lastCharacterUrl = "";
    private String lastMaskUrl = "";

    @Override
    protected boolean onUpdateUI(Object value) {
        // The cast assumes the bound value is a PosterViewInfo.
        return bindPosterInfo((PosterViewInfo) value);
    }

    @Override
    public void onViewBound(View view) {
        super.onViewBound(view);
        view.setClickable(true);
        // Fixed 1500x660 size, matching the target size used when the background is preloaded.
        setSize(1500,660);

        // The tiny player is off when the device level is 2 or the manager disables the VIP tiny
        // player. The flag is mirrored to the component and later decides whether mask changes
        // fade.
        if(AndroidNDKSyncHelper.getDevLevel() == 2 || !HomeTinyPlayerManager.getInstance().isEnabled(HomeTinyPlayerManager.TinyPlayerType.TINY_VIP)){
            tinyPlayerEnabled = false;
            ((PosterVipHeaderComponent) getComponent()).setTinyPlayerEnabled(false);
        }else{
            tinyPlayerEnabled = true;
            ((PosterVipHeaderComponent) getComponent()).setTinyPlayerEnabled(true);
        }
    }

    @Override
    public PosterVipHeaderComponent createComponent() {
        return new PosterVipHeaderComponent();
    }

    @Override
    protected void onLifecycleAttach(ComponentBinder binder) {
        super.onLifecycleAttach(binder);
        // Each attach schedules a refresh, so images load from the URLs already held.
        scheduleRefresh();
    }

    @Override
    protected void onLifecycleDetach(ComponentBinder binder) {
        super.onLifecycleDetach(binder);
        // Resetting the last URLs forces reloads on the next attach. The queue and pending mask
        // messages are dropped so no toggle or load runs while detached.
        lastBgPicUrl = "";
        lastTitleUrl = "";
        lastCharacterUrl = "";
        lastMaskUrl = "";
        changePicState.clear();
        getHandler().removeMessages(MSG_SHOW_MASK);
        getHandler().removeMessages(MSG_HIDE_MASK);
    }


    @Override
    protected void onRebind() {
        super.onRebind();
        //add eventbus listener
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    @Override
    protected void onUnbindView() {
        super.onUnbindView();
        //remove eventbus listener
        InterfaceTools.getEventBus().unregister(this);
    }

    @Override
    public int getBackgroundResId() {
        return 2131232939;
    }

    @Override
    protected Class<PosterViewInfo> getDataClass() {
        return PosterViewInfo.class;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    // urls: background, title, character and mask pictures, comma separated
    public void preloadNextRes(String urls){
        String [] resUrls = null;
        if (!TextUtils.isEmpty(urls)) {
            resUrls = urls.split(",");
            if(TVCommonLog.isDebug()){
                TVCommonLog.i(TAG, "preloadNextRes resUrls：" + Arrays.toString(resUrls));
            }
        }
        if(resUrls != null && resUrls.length == 4) {
            GlideTV.with(this).asDrawable().load(resUrls[0]).into(new EmptyTarget(1500,660));
            GlideTV.with(this).asDrawable().load(resUrls[1]).into(new EmptyTarget(415,415));
            GlideTV.with(this).asDrawable().load(resUrls[2]).into(new EmptyTarget(1300,560));
            if(lineType == 32) {
                GlideTV.with(this).asDrawable().load(resUrls[3]).into(new EmptyTarget(1496,322));
            }
        }
    }

    protected boolean bindPosterInfo(PosterViewInfo posterViewInfo) {
        // The host view is handed to the component on every bind before the URLs are read.
        super.onUpdateUI(posterViewInfo);
        ((PosterVipHeaderComponent) getComponent()).setHostView(getRootView());

        ItemInfo itemInfo = getItemInfo();
        // A key missing from extraData leaves that URL at its previous value rather than clearing
        // it. For example, an item without mask_pic_1496x322 keeps the earlier mask URL.
        if(itemInfo != null && itemInfo.extraData != null) {
            if(itemInfo.extraData.containsKey("pic_1500x660")) {
                bgPicUrl = DateUtils.getString(itemInfo.extraData, "pic_1500x660", "");
            }
            if(itemInfo.extraData.containsKey("pic_415x415")) {
                titleUrl = DateUtils.getString(itemInfo.extraData, "pic_415x415", "");
            }
            if(itemInfo.extraData.containsKey("pic_850x560")) {
                characterUrl = DateUtils.getString(itemInfo.extraData, "pic_850x560", "");
            }
            if(itemInfo.extraData.containsKey("mask_pic_1496x322")) {
                maskUrl = DateUtils.getString(itemInfo.extraData, "mask_pic_1496x322", "");
            }
        }
        // When the model is not bound, the refresh is left to onLifecycleAttach.
        if(isBinded()) {
            scheduleRefresh();
        }
        return true;
    }

    /**
     * Runs on the main thread and acts only for line type 32 while bound; anything else is just
     * logged. A null event, or one that does not ask for the mask, hides the mask. Otherwise the
     * mask is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipChangeBgEvent(VipChangeBgEvent event) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "onVipChangeBgEvent event:" + event.shouldShowMask());
        }
        if(lineType == 32 && isBinded()) {
            if (event == null || !event.shouldShowMask()) {
                if(tinyPlayerEnabled){
                    hideMask(true);
                }else{
                    // Without the tiny player, pending show and hide messages are dropped and a
                    // hide is sent at once, so it also cancels a delayed show still waiting.
                    getHandler().removeMessages(MSG_SHOW_MASK);
                    getHandler().removeMessages(MSG_HIDE_MASK);
                    getHandler().sendEmptyMessage(MSG_HIDE_MASK);
                }
            } else {
                if(tinyPlayerEnabled){
                    showMask(true);
                }else{
                    // The show waits 400 ms, and only an earlier pending show is removed, so a
                    // hide event arriving within that window can still cancel it.
                    getHandler().removeMessages(MSG_SHOW_MASK);
                    getHandler().sendEmptyMessageDelayed(MSG_SHOW_MASK, 400);
                }
            }
        }else{
            TVCommonLog.i(TAG, "onVipChangeBgEvent mLineType:" + lineType + ",isBinded():" + isBinded());
        }
    }

    /**
     * Created lazily on the main looper. The callback holds the model only weakly, so queued
     * messages do not keep it reachable.
     */
    protected Handler handler = null;
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new WeakHandlerCallback(this));
        }
        return handler;
    }

    private void showMask(boolean fade) {
        DrawableElement drawable = ((PosterVipHeaderComponent) getComponent()).getMaskCanvas();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "showMask maskCanvas.isVisible():" + drawable.isVisible() + ",mIsMaskHide:" + maskHidden);
        }
        // The flag makes repeated show calls no-ops.
        if (!maskHidden) {
            return;
        }
        // The flag is cleared before the drawable is checked. If no mask image is loaded yet,
        // requestMask starts a load instead of changing visibility.
        maskHidden = false;
        if (drawable != null && drawable.hasDrawable()) {
            if (fade) {
                FocusAnimator.animateVisibility(getRootView(), drawable, true, SHOW_HIDE_DURATION, null, drawable);
            } else {
                drawable.setVisible(true);
            }
        } else {
            requestMask();
        }
    }

    private void hideMask(boolean fade) {
        DrawableElement drawable = ((PosterVipHeaderComponent) getComponent()).getMaskCanvas();
        if (TVCommonLog.isDebug()) {
            TVCommonLog.i(TAG, "hideMask maskCanvas.isVisible():" + drawable.isVisible() + ",mIsMaskHide:" + maskHidden);
        }
        // The flag makes repeated hide calls no-ops.
        if (maskHidden) {
            return;
        }
        // The flag is set even when no mask drawable exists, so a later refresh skips loading the
        // mask while it is hidden.
        maskHidden = true;
        if (drawable != null && drawable.hasDrawable()) {
            if (fade) {
                FocusAnimator.animateVisibility(getRootView(), drawable, false, SHOW_HIDE_DURATION, null, drawable);
            } else {
                drawable.setVisible(false);
            }
        }
    }

    public void scheduleRefresh(){
        // Posts the refresh after REFRESH_DELAY, tagged with REFRESH_IMAGES and the current
        // background URL.
        changePicState.postTask(new KeyedTask(refreshRunnable, REFRESH_IMAGES, bgPicUrl), REFRESH_DELAY);
    }


    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {

            // Each layer whose URL is null or empty is cleared first, so an old image does not
            // stay on screen.
            if (TextUtils.isEmpty(bgPicUrl)) {
                ((PosterVipHeaderComponent) getComponent()).setBackgroundDrawable(null);
            }
            if (TextUtils.isEmpty(titleUrl)) {
                ((PosterVipHeaderComponent) getComponent()).setTitleDrawable(null);
            }
            if (TextUtils.isEmpty(characterUrl)) {
                ((PosterVipHeaderComponent) getComponent()).setCharacterDrawable(null);
            }
            if (TextUtils.isEmpty(maskUrl)) {
                ((PosterVipHeaderComponent) getComponent()).setMaskDrawable(null);
            }
            // The background, and the mask when line type is 32 and the mask is not hidden, are
            // requested in this task. The title and character are posted as a separate task with
            // no delay, so they are requested after it.
            requestBigBackground();
            if(lineType == 32 && !maskHidden) {
                requestMask();
            }
            changePicState.postDelayed(requestRunnable, 0);
        }
    };

    private Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            requestTitle();
            requestCharacter();
        }
    };

    private void requestBigBackground() {
        // An unchanged background URL skips everything below, including the cancels.
        if (TextUtils.equals(lastBgPicUrl, bgPicUrl)) {
            TVCommonLog.i(TAG, "requestBigBackground url is same! backgroundPic=" + lastBgPicUrl);
            return;
        }
        TVCommonLog.d(TAG, "requestBigBackground bgPic=" + bgPicUrl);
        // cancel
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getMaskCanvas());
        // A new background cancels pending loads on all four canvases, not just the background.
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getBackgroundCanvas());
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getTitleCanvas());
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getCharacterCanvas());
        // 显示背景
        lastBgPicUrl = bgPicUrl;
        if (!TextUtils.isEmpty(bgPicUrl)) {
            GlideTV.into(VipHeadPosterViewModel.this, GlideTV.with(VipHeadPosterViewModel.this).load(bgPicUrl),
                    ((PosterVipHeaderComponent) getComponent()).getBackgroundCanvas(),
                    ((PosterVipHeaderComponent) getComponent())::setBackgroundDrawable);
        }
    }

    private void requestMask() {
        // Same pattern as the background: skip if unchanged, cancel the pending mask load, record
        // the URL, then load only if it is non-empty.
        if (TextUtils.equals(lastMaskUrl, maskUrl)) {
            TVCommonLog.i(TAG, "requestMask url is same! mLastMaskUrl=" + lastMaskUrl);
            return;
        }
        TVCommonLog.d(TAG, "requestMask mMaskUrl:" + maskUrl);
        // cancel
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getMaskCanvas());

        lastMaskUrl = maskUrl;
        if (!TextUtils.isEmpty(maskUrl)) {
            GlideTV.into(this, GlideTV.with(this).load(maskUrl),
                    ((PosterVipHeaderComponent) getComponent()).getMaskCanvas(),
                    ((PosterVipHeaderComponent) getComponent())::setMaskDrawable);
        }
    }

    private void requestTitle() {
        // Skips if unchanged; otherwise cancels the pending title load, records the URL and loads
        // it only when non-empty.
        if (TextUtils.equals(lastTitleUrl, titleUrl)) {
            TVCommonLog.i(TAG, "requestTitle url is same! mLastTitleUrl=" + lastTitleUrl);
            return;
        }
        TVCommonLog.d(TAG, "requestTitle titleUrl:" + titleUrl);
        // cancel
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getTitleCanvas());

        lastTitleUrl = titleUrl;
        if (!TextUtils.isEmpty(titleUrl)) {
            GlideTV.into(this, GlideTV.with(this).load(titleUrl),
                    ((PosterVipHeaderComponent) getComponent()).getTitleCanvas(),
                    ((PosterVipHeaderComponent) getComponent())::setTitleDrawable);
        }
    }

    private void requestCharacter() {
        // Skips if unchanged; otherwise cancels the pending character load, records the URL and
        // loads it only when non-empty.
        if (TextUtils.equals(lastCharacterUrl, characterUrl)) {
            TVCommonLog.i(TAG, "requestCharacter url is same! mLastCharacterUrl=" + lastCharacterUrl);
            return;
        }
        TVCommonLog.d(TAG, "requestCharacter characterUrl:" + characterUrl);
        // cancel
        GlideTV.cancel(getRootView(), ((PosterVipHeaderComponent) getComponent()).getCharacterCanvas());

        lastCharacterUrl = characterUrl;
        if (!TextUtils.isEmpty(characterUrl)) {
            GlideTV.into(this, GlideTV.with(this).load(characterUrl),
                    ((PosterVipHeaderComponent) getComponent()).getCharacterCanvas(),
                    ((PosterVipHeaderComponent) getComponent())::setCharacterDrawable);
        }
    }



    /**
     * Maps the two mask message codes to instant showMask(false) or hideMask(false) calls.
     * Messages that arrive after the model has been collected are ignored. Returning false lets
     * the Handler's own handleMessage run as well.
     */
    private static final class WeakHandlerCallback implements Handler.Callback {
        private final WeakReference<VipHeadPosterViewModel> viewModelRef;

        private WeakHandlerCallback(VipHeadPosterViewModel viewModel) {
            this.viewModelRef = new WeakReference<>(viewModel);
        }

        @Override
        public boolean handleMessage(Message msg) {
            VipHeadPosterViewModel viewModel = viewModelRef.get();
            if (viewModel != null) {
                switch (msg.what) {
                    case MSG_SHOW_MASK:
                        viewModel.showMask(false);
                        break;

                    case MSG_HIDE_MASK:
                        viewModel.hideMask(false);
                        break;
                }
            }

            return false;
        }
    }
}
