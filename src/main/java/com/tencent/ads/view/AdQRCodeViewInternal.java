/*
 * Shows a timed QR-code card over a player view: the code bitmap, a looping scan line, a rotating
 * brand row and a spaced caption, all sized from the parent's height. attachTo stores the parent
 * and posts MESSAGE_SHOW. showView then builds the views, reports exposure and schedules removal,
 * either once after showDuration or in periods with gaps between them. Every step runs through
 * UiHandler on the main looper, which also drives the brand fade rotation and the periodic
 * re-shows. Broadcasts from ActionReceiver and player status calls hide the card, show it again or
 * close it; close is one-way and unregisters the receiver.
 */
package com.tencent.ads.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.adcore.utility.AdCoreLog;
import com.tencent.adcore.utility.AdCoreUtils;
import com.tencent.adcore.utility.AdTaskMgr;
import com.tencent.ads.data.AdTickerInfo;
import com.tencent.ads.legonative.widget.LNImageView;
import com.tencent.ads.service.AdPingService;
import com.tencent.ads.service.AdPlayController;
import com.tencent.ads.service.AdServiceConfig;
import com.tencent.ads.utility.DetailGroupPresenter;
import com.tencent.tads.main.AdManager;
import com.tencent.tads.main.AppAdConfig;
import com.tencent.tads.view.CommonAdServiceHandler;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements the listener the QRCodeView calls for attach, size changes, player status and user
 * close. Each instance serves one ticker and, once closed, never shows again, because isClosed is
 * never cleared.
 */
public class AdQRCodeViewInternal implements AdQRCodeView.QRCodeViewListener {
    /**
     * Status codes for informPlayerStatus; within this class only STATUS_8, which leads to
     * removeBecauseOfStrategy, and STATUS_9, which leads to addAfterStrategy, change anything.
     */
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;
    private static final String LOG_TAG = "AdQRCodeViewInternal";
    /**
     * Message codes for UiHandler; dispatchMessage switches on them, and remove clears the pending
     * fade messages.
     */
    private static final int MESSAGE_SHOW = 1001;
    private static final int MESSAGE_REMOVE = 1002;
    private static final int MESSAGE_REMOVE_PERIOD = 1003;
    private static final int MESSAGE_START_FADE_ANIMATION = 1004;
    private static final int MESSAGE_ANIMATION_FADE_END = 1005;
    private final AdQRCodeView qrView;
    /**
     * Non-null while registered; registerActionReceiver uses it to avoid registering twice, and
     * close sets it back to null after unregistering.
     */
    private ActionReceiver actionReceiver = null;
    /**
     * Parent height used by the last layout pass in updateQRCode. An equal height skips the whole
     * update, and remove resets it to 0 so the next show lays everything out again.
     */
    private int lastHeight = 0;
    private Bitmap qrBitmap = null;
    /**
     * Set only when the constructor receives a QRTicker; adTicker is that ticker's config and
     * holds every size, URL, timing and rotation setting read below.
     */
    private AdTickerInfo.QRTicker adInfo = null;
    private AdTickerInfo.QRConfig adTicker = null;
    /**
     * Set once by close and never cleared; showView, attachTo, updateQRCode and both fade messages
     * stop when it is true.
     */
    private boolean isClosed = false;
    private ViewGroup parentView = null;
    /**
     * Length of one showing in ms, where -1 means not yet set. In period mode showView computes it
     * once as showDuration / times and keeps it; otherwise it is showDuration.
     */
    private long duration = -1;
    private ValueAnimator animator = null;
    /**
     * Main-looper handler that serializes the show, removal and fade steps; it exists from
     * construction, so messages can be queued before attachTo.
     */
    final Handler handler = new UiHandler(this);
    protected Context context;
    /**
     * showTime is the wall-clock start of the current showing and showTimeTotal sums shown time
     * across periods. remainDuration is the time left when a showing was cut short by hand; when
     * positive it replaces duration as the next removal delay.
     */
    private long showTime;
    private long showTimeTotal;
    private long remainDuration;
    /**
     * True from the end of showView's setup until remove. It stops showView from rebuilding a
     * visible card and makes remove return at once when nothing is shown.
     */
    private boolean isShowing;
    private boolean needExtraText;
    /**
     * currentContainer holds the visible brand icon and name inside overlayContainer. During a
     * fade, fadeLayout holds the next brand's views, and at the fade end it takes over as
     * currentContainer.
     */
    private FrameLayout currentContainer;
    private FrameLayout overlayContainer;
    private TextView brandName;
    private LNImageView brandImage;
    private ImageView qrCodeImage;
    private LNImageView qrImage;
    private LNImageView scanImage;
    private LetterSpacingTextView letterSpacingText;
    /**
     * Brand entry whose name, icon and caption are on screen; updateQRCode defaults it to the
     * first entry and the fade end advances it.
     */
    private AdTickerInfo.QRParam currentQRParam;
    private FrameLayout fadeLayout;
    private TextView fadeBrandName;
    private LNImageView fadeBrandImage;
    private TextView extraText;

    /**
     * Any info other than a QRTicker leaves adInfo null, so attachTo later returns early. The
     * broadcast receiver is registered in either case, and only close unregisters it.
     */
    public AdQRCodeViewInternal(Context pContext, Object info, AdQRCodeView qrView) {
        context = pContext;
        this.qrView = qrView;
        if (info instanceof AdTickerInfo.QRTicker) {
            adInfo = (AdTickerInfo.QRTicker) info;
            adTicker = adInfo.config;
            if (adTicker != null) {
                // Read once here; showView creates the extra text and updateQRCode sizes it only
                // when this is true.
                needExtraText = adTicker.showExtraText;
                AdCoreLog.d(LOG_TAG, "create with key[" + adTicker.qrUrl + "]");
            }
        } else {
            AdCoreLog.d(LOG_TAG, "create with key[" + info + "]");
        }
        registerActionReceiver();
    }

    @Override
    public void attachTo(final ViewGroup pParentView) {
        AdCoreLog.d(LOG_TAG, "attachTo:[" + pParentView + "]" +
                "mIsClose[" + isClosed + "]" +
                "url[" + (adTicker == null ? "" : adTicker.qrUrl) +
                "" + (adInfo != null ? adInfo.reportUrls : "null") + "]");
        // A null parent, a non-ticker info or a closed instance returns without storing anything.
        if (pParentView == null) {
            return;
        }

        if (adInfo == null) {
            return;
        }

        if (isClosed) {
            return;
        }
        // The show is queued rather than run here, so showView always executes on the main looper
        // even when attachTo is called from another thread.
        parentView = pParentView;
        handler.sendEmptyMessage(MESSAGE_SHOW);
    }

    /**
     * Rebuilds the whole card each time it runs, so a reshow after a strategy removal or between
     * periods starts from fresh child views.
     */
    public void showView() {
        AdCoreLog.d(LOG_TAG, "showView");
        // handler and qrView are final and set at construction, so the real gates are closed,
        // already showing and a missing config.
        if (isClosed || isShowing || adTicker == null || handler == null || qrView == null) {
            return;
        }

        // A close request from the play controller ends the card for good. A skip request only
        // returns and leaves the instance open for a later show.
        if (AdPlayController.getInstance().shouldCloseQRCode()) {
            close(false);
            return;
        }
        if (AdPlayController.getInstance().shouldSkipQRCode()) {
            return;
        }
        // Children are stacked in add order: the background card sits lowest, then the QR bitmap,
        // the scan line and the brand overlay.
        qrView.removeAllViews();
        qrImage = new LNImageView(context);
        qrImage.setImageUrl(adTicker.backgroundUrl);
        qrImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams qrImageLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        qrImageLP.gravity = adjustGravity(Gravity.BOTTOM);
        qrView.addView(qrImage, qrImageLP);
        qrCodeImage = new ImageView(context);
        FrameLayout.LayoutParams qrCodeImageLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        qrCodeImageLP.gravity = adjustGravity(Gravity.BOTTOM);
        qrView.addView(qrCodeImage, qrCodeImageLP);
        scanImage = new LNImageView(context);
        FrameLayout.LayoutParams scanImageLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        scanImageLP.gravity = adjustGravity(Gravity.BOTTOM);
        scanImage.setImageUrl(adTicker.scanLineUrl);
        scanImage.setScaleType(ImageView.ScaleType.FIT_XY);
        qrView.addView(scanImage, scanImageLP);
        // overlayContainer is the fixed slot for the brand row; currentContainer fills it, and the
        // fade rotation later adds a sibling fadeLayout to the same slot.
        overlayContainer = new FrameLayout(context);
        FrameLayout.LayoutParams overlayContainerLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        overlayContainerLP.gravity = adjustGravity(Gravity.BOTTOM);
        qrView.addView(overlayContainer, overlayContainerLP);
        currentContainer = new FrameLayout(context);
        FrameLayout.LayoutParams currentContainerLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        overlayContainer.addView(currentContainer, currentContainerLP);
        brandImage = new LNImageView(context);
        brandImage.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams brandImageLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        currentContainer.addView(brandImage, brandImageLP);
        brandName = new TextView(context);
        FrameLayout.LayoutParams brandNameLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        currentContainer.addView(brandName, brandNameLP);
        List<AdTickerInfo.QRParam> qrParams = adTicker.qrParams;
        // A single brand is shown directly. With several, the rotation starts after firstFadeDelay
        // with a message whose arg1 is 0, the index of the first brand, and updateQRCode applies
        // that first brand's text and icon. A null or empty list schedules nothing.
        if (qrParams != null && !qrParams.isEmpty()) {
            if (qrParams.size() == 1) {
                brandName.setText(qrParams.get(0).brandName);
                brandImage.setImageUrl(qrParams.get(0).iconUrl);
            } else {
                handler.sendEmptyMessageDelayed(MESSAGE_START_FADE_ANIMATION, adTicker.firstFadeDelay);
                AdCoreLog.i(LOG_TAG, "mHandler.sendEmptyMessageDelayed(MESSAGE_START_FADE_ANIMATION)");
            }
        }

        letterSpacingText = new LetterSpacingTextView(context);
        FrameLayout.LayoutParams letterSpacingTextLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        letterSpacingTextLP.gravity = adjustGravity(Gravity.BOTTOM);
        letterSpacingText.setSingleLine();
        qrView.addView(letterSpacingText, letterSpacingTextLP);
        // The extra text is created and added by DetailGroupPresenter; updateQRCode sizes it later
        // with the other children.
        if (needExtraText) {
            extraText = DetailGroupPresenter.createExtraText(context, qrView, adTicker);
        }
        // Sizes every child from the parent's current height and builds the QR bitmap.
        updateQRCode();
        // qrView is detached from any earlier parent first, because a view can have only one
        // parent and addView throws otherwise.
        if (qrView.getParent() != null) {
            AdCoreLog.d(LOG_TAG, "remove from parent");
            ((ViewGroup) qrView.getParent()).removeView(qrView);
        }
        AdCoreLog.d(LOG_TAG, "add to parent");
        // AdManager registration happens only when the view is actually attached; remove undoes
        // both registrations.
        if (parentView != null) {
            parentView.addView(qrView);
            AdManager.getInstance().addExtensionAd(qrView);
            AdManager.getInstance().setCurrentGoOnQRConfig(adTicker);
        }
        // Start of this showing; remove and the period handler measure shown time from it.
        showTime = System.currentTimeMillis();
        AdCoreLog.i(LOG_TAG, "mShowTime:" + showTime);
        isShowing = true;
        // Exposure goes through reportExposure, and in addition each comma-separated URL in
        // reportUrls is pinged on its own, so every show or reshow reports again.
        if (adInfo != null) {
            AdPingService.reportExposure(adInfo.reportUrls);
            if (!TextUtils.isEmpty(adInfo.reportUrls)) {
                final String[] urls = adInfo.reportUrls.split(",");
                if (urls != null) {
                    for (int i = 0; i < urls.length; i++) {
                        AdPingService.ping(urls[i], "");
                    }
                }
            }
        }
        // A periodConfig whose times is not 1 splits showDuration into equal periods, and times 0
        // closes at once. No config, or times 1, means one removal after showDuration. Example:
        // showDuration 9000 and times 3 give duration 3000, so MESSAGE_REMOVE_PERIOD fires 3000 ms
        // after each show.
        if (adTicker.periodConfig != null && adTicker.periodConfig.times != 1) {
            if (adTicker.periodConfig.times != 0) {
                if (duration < 0) {
                    // Computed only on the first show because duration starts at -1; the float
                    // result is truncated, so 10000 / 3 gives 3333.
                    duration = (long) ((float) adTicker.showDuration / adTicker.periodConfig.times);
                }
                // A positive remainDuration saved by a hand removal takes precedence over the full
                // period.
                long delay = remainDuration;
                if (delay <= 0) {
                    delay = duration;
                }
                handler.sendEmptyMessageDelayed(MESSAGE_REMOVE_PERIOD, delay);
                AdCoreLog.i(LOG_TAG, "MESSAGE_REMOVE_PERIOD duration:" + delay);
            } else {
                close(false);
            }
        } else {
            // Single-removal mode. Here duration equals showDuration, which remove later uses to
            // tell that MESSAGE_REMOVE is the pending timer.
            duration = adTicker.showDuration;
            long delay = remainDuration;
            if (delay <= 0) {
                delay = duration;
            }
            handler.sendEmptyMessageDelayed(MESSAGE_REMOVE, delay);
            AdCoreLog.i(LOG_TAG, "MESSAGE_REMOVE:" + delay);
        }
    }

    /**
     * Adds the horizontal edge to a vertical gravity. Alignment 1, or a null config, gives LEFT,
     * and any other alignment gives RIGHT, so BOTTOM becomes BOTTOM|RIGHT for alignment 0.
     */
    private int adjustGravity(int rules) {
        if (adTicker != null && adTicker.alignment != 1) {
            rules |= Gravity.RIGHT;
        } else {
            rules |= Gravity.LEFT;
        }
        return rules;
    }

    /**
     * Puts the horizontal inset on the same side adjustGravity chose, so the margin always pushes
     * away from the aligned edge; null params are ignored.
     */
    private void setMarginByPosition(FrameLayout.LayoutParams layoutParams, int padding) {
        if (layoutParams != null) {
            if (adTicker != null && adTicker.alignment != 1) {
                layoutParams.rightMargin = padding;
            } else {
                layoutParams.leftMargin = padding;
            }
        }
    }

    /**
     * Called from showView and, through onSizeChanged, after the parent resizes. Each run passes
     * the parent height and a reference size to getValueRelativeTo1080P for every dimension,
     * regenerates the QR bitmap at the new pixel size and restarts the scan animation.
     */
    final void updateQRCode() {
        if (qrImage == null || qrCodeImage == null) {
            AdCoreLog.e(LOG_TAG, "updatQRCode error");
            return;
        }

        if (parentView == null) {
            AdCoreLog.e(LOG_TAG, "updatQRCode error");
            return;
        }

        if (isClosed) {
            AdCoreLog.e(LOG_TAG, "updatQRCode error");
            return;
        }

        final int height = parentView.getHeight();

        AdCoreLog.d(LOG_TAG, "start update qr code with height[" + height + "]");
        // Skipping equal heights keeps repeated size callbacks from regenerating the bitmap; a
        // first run with a parent height of 0 also lays out nothing.
        if (height == lastHeight) {
            AdCoreLog.d(LOG_TAG, "same height no update:" + height);
            return;
        }
        lastHeight = height;

        // The background card, QR bitmap and scan line share one bottom-anchored column with the
        // same alignment.
        final int cardHeight = AdCoreUtils.getValueRelativeTo1080P(height, 338);
        int topMargin = AdCoreUtils.getValueRelativeTo1080P(height, 60);
        if (qrImage.getLayoutParams() != null && qrImage.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) qrImage.getLayoutParams();
            layoutParams.width = AdCoreUtils.getValueRelativeTo1080P(height, 240);
            layoutParams.height = cardHeight;
            layoutParams.bottomMargin = topMargin;
            setMarginByPosition(layoutParams, topMargin);
        }



        int margitLeft = AdCoreUtils.getValueRelativeTo1080P(height, 80);
        int bottomMargin = AdCoreUtils.getValueRelativeTo1080P(height, 112);
        // The QR view's width and height are both imageHeight, so it stays square, and the bitmap
        // below is generated at that same size.
        final int imageHeight = AdCoreUtils.getValueRelativeTo1080P(height, 200);
        if (qrCodeImage.getLayoutParams() != null && qrCodeImage.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) qrCodeImage.getLayoutParams();
            layoutParams.width = imageHeight;
            layoutParams.height = imageHeight;
            layoutParams.bottomMargin = bottomMargin;
            setMarginByPosition(layoutParams, margitLeft);
        }
        // Defaults the displayed brand to the first entry only when none is chosen yet, so a
        // resize in the middle of a rotation keeps the current brand.
        if (currentQRParam == null) {
            if (adTicker != null && adTicker.qrParams != null && !adTicker.qrParams.isEmpty()) {
                currentQRParam = adTicker.qrParams.get(0);
            }
        }


        layoutContainer(height, overlayContainer);
        layoutQRImage(height, brandImage);
        if (brandImage != null && currentQRParam != null) {
            brandImage.setImageUrl(currentQRParam.iconUrl);
        }
        layoutBrandName(height, brandName);
        if (brandName != null && currentQRParam != null) {
            brandName.setText(currentQRParam.brandName);
            AdCoreLog.i(LOG_TAG, "updateQR mCurrentQRParam.brandName:" + currentQRParam.brandName);
        }
        // An in-flight fade animator kept in the container's tag is cancelled, and its tag
        // cleared, before the new sizes apply.
        if (currentContainer != null) {
            Object tag = currentContainer.getTag();
            if (tag instanceof ObjectAnimator) {
                ((ObjectAnimator) tag).cancel();
                currentContainer.setTag(null);
            }
        }

        // The caption is 240 units wide like the card, centred, in black monospace text;
        // updateLetterSpacing then spreads it over the 200-unit QR width.
        int letterMargin = AdCoreUtils.getValueRelativeTo1080P(height, 60);
        bottomMargin = AdCoreUtils.getValueRelativeTo1080P(height, 80);
        if (letterSpacingText != null
                && letterSpacingText.getLayoutParams() != null
                && letterSpacingText.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            letterSpacingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdCoreUtils.getValueRelativeTo1080P(height, 20));
            letterSpacingText.setTextColor(Color.BLACK);
            letterSpacingText.setTypeface(Typeface.MONOSPACE);
            letterSpacingText.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) letterSpacingText.getLayoutParams();
            layoutParams.width = AdCoreUtils.getValueRelativeTo1080P(height, 240);
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.bottomMargin = bottomMargin;
            setMarginByPosition(layoutParams, letterMargin);
            updateLetterSpacing();
        }


        // If a fade is in progress, the incoming brand views get the same sizes as the current
        // ones; layoutQRImage and layoutBrandName skip nulls.
        layoutQRImage(height, fadeBrandImage);
        layoutBrandName(height, fadeBrandName);
        if (fadeLayout != null) {
            Object tag = fadeLayout.getTag();
            if (tag instanceof ObjectAnimator) {
                ((ObjectAnimator) tag).cancel();
                fadeLayout.setTag(null);
            }
        }
        if (needExtraText) {
            DetailGroupPresenter.layoutExtraText(height, extraText, adTicker);
        }
        long start = System.currentTimeMillis();

        // The bitmap comes from the host's service handler when one is set. If that yields null, a
        // static createImage method found by class name through reflection is tried. Any exception
        // is logged and treated as no bitmap.
        try {
            CommonAdServiceHandler commonAdService = AppAdConfig.getInstance().getAdServiceHandler();
            if (commonAdService != null) {
                qrBitmap = commonAdService.generateQRCode(imageHeight, imageHeight, 0, adTicker.qrUrl);
            }
            if (qrBitmap == null) {
                qrBitmap = (Bitmap) Class.forName("com.tencent.qqlive.utils.QRCodeUtils").getMethod("createImage", int.class, int.class, int.class, String.class).invoke(null, imageHeight, imageHeight, 0, adTicker.qrUrl);
            }
        } catch (Exception e) {
            AdCoreLog.e(LOG_TAG, e);
        }
        // Without a bitmap the card is closed and an error is reported.
        if (qrBitmap == null) {
            AdCoreLog.e(LOG_TAG, "close with no qrcode image: " + adTicker.qrUrl);
            close(false);
            AdPingService.reportError("empty qrCode");
            return;
        }
        AdCoreLog.d(LOG_TAG, "generate qrcode:height[" + imageHeight + "]" +
                "time[" + (System.currentTimeMillis() - start) + "]");
        if (qrCodeImage != null) {
            qrCodeImage.setImageBitmap(qrBitmap);
        }
        // The scan line is as wide as the card and a thin 8-unit strip, placed with the same side
        // margin as the card.
        int rightMargin = AdCoreUtils.getValueRelativeTo1080P(height, 60);
        int scanBottomMargin = AdCoreUtils.getValueRelativeTo1080P(height, 304);
        int imageWidth = AdCoreUtils.getValueRelativeTo1080P(height, 240);
        int scanImageHeight = AdCoreUtils.getValueRelativeTo1080P(height, 8);
        if (scanImage != null
                && scanImage.getLayoutParams() != null
                && scanImage.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) scanImage.getLayoutParams();
            layoutParams.width = imageWidth;
            layoutParams.height = scanImageHeight;
            layoutParams.bottomMargin = scanBottomMargin;
            setMarginByPosition(layoutParams, rightMargin);
        }
        // The previous scan animator is ended before a new one is built, so only one loops at a
        // time.
        if (animator != null) {
            animator.end();
            animator = null;
        }
        // The scan line moves down by imageHeight - 8 px from its laid-out position, then jumps
        // back and repeats without end; the cycle length comes from AdServiceConfig.
        animator = ObjectAnimator.ofFloat(scanImage, "translationY", new float[]{0, imageHeight - 8});
        animator.setDuration(AdServiceConfig.getInstance().getQRScanDuration());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    /**
     * Spreads the caption across the QR width. The width of the first character times the length
     * estimates the text width, and the remaining space is split over the gaps between characters.
     * Example: 4 characters 10 px wide in a 100 px target give (100 - 40) / 3 = 20 px per gap,
     * passed on as 20 / 10 = 2.0.
     */
    private void updateLetterSpacing() {
        if (currentQRParam == null || letterSpacingText == null || parentView == null) {
            return;
        }
        int height = parentView.getHeight();
        final String letterText = currentQRParam.letterText;
        // Needs at least two characters because the gap count is length - 1; empty or
        // one-character text is set without changing the spacing.
        if (!TextUtils.isEmpty(letterText) && letterText.length() != 1) {
            Paint paint = new Paint();
            paint.setTextSize(AdCoreUtils.getValueRelativeTo1080P(height, 20));
            float charWidth = paint.measureText(letterText.substring(0, 1));
            float textWidth = letterText.length() * charWidth;
            // The gap comes out negative when the estimated text is wider than the target.
            float space = (AdCoreUtils.getValueRelativeTo1080P(height, 200) - textWidth) / (letterText.length() - 1);
            // A zero character width would divide by zero, so the spacing is then left as it was.
            if (charWidth != 0) {
                float aSpace = space / charWidth;
                letterSpacingText.setLetterSpacing(aSpace);
            }
        }
        letterSpacingText.setText(letterText);
    }

    /**
     * Reuses the view's own FrameLayout params when present and otherwise builds new ones. Either
     * way the returned params carry the sizes, so the fade step can pass them straight to addView
     * for a view not yet attached.
     */
    private FrameLayout.LayoutParams layoutBrandName(final int frameHeight, final TextView mBrandName) {
        FrameLayout.LayoutParams frameLayoutParams = null;
        if (mBrandName != null) {
            if (mBrandName.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                frameLayoutParams = (FrameLayout.LayoutParams) mBrandName.getLayoutParams();
                frameLayoutParams.width = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 172);
                frameLayoutParams.height = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 40);
            } else {
                frameLayoutParams = new FrameLayout.LayoutParams(AdCoreUtils.getValueRelativeTo1080P(frameHeight, 172),
                        AdCoreUtils.getValueRelativeTo1080P(frameHeight, 40));
            }
            // The 68-unit left margin places the name after the 40-unit icon, which layoutQRImage
            // sets 20 units in, leaving an 8-unit gap.
            frameLayoutParams.leftMargin = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 68);
            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            mBrandName.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdCoreUtils.getValueRelativeTo1080P(frameHeight, 20));
            mBrandName.setMaxLines(1);
            mBrandName.setGravity(Gravity.CENTER_VERTICAL);
            mBrandName.setTextColor(Color.BLACK);
        }
        return frameLayoutParams;
    }

    /**
     * Sizes a brand icon as a 40-unit square centred vertically in its row; the parameter shadows
     * the qrImage field, so this works on whichever view is passed.
     */
    private FrameLayout.LayoutParams layoutQRImage(final int cardHeight, final ImageView qrImage) {
        FrameLayout.LayoutParams frameLayoutParams = null;
        if (qrImage != null) {
            qrImage.setScaleType(ImageView.ScaleType.FIT_XY);
            if (qrImage.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                frameLayoutParams = (FrameLayout.LayoutParams) qrImage.getLayoutParams();
                frameLayoutParams.width = AdCoreUtils.getValueRelativeTo1080P(cardHeight, 40);
                frameLayoutParams.height = AdCoreUtils.getValueRelativeTo1080P(cardHeight, 40);
            } else {
                frameLayoutParams = new FrameLayout.LayoutParams(AdCoreUtils.getValueRelativeTo1080P(cardHeight, 40), AdCoreUtils.getValueRelativeTo1080P(cardHeight, 40));
            }
            frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            frameLayoutParams.leftMargin = AdCoreUtils.getValueRelativeTo1080P(cardHeight, 20);
        }
        return frameLayoutParams;
    }

    /**
     * Gives the brand row a 240 by 40 slot anchored at the bottom on the aligned side; the 240
     * width matches the background card, so the row lines up with it.
     */
    private FrameLayout.LayoutParams layoutContainer(final int frameHeight, final FrameLayout container) {
        FrameLayout.LayoutParams currentContainerLP = null;
        if (container != null) {
            int leftMargin = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 60);
            int bottomMargin = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 346);
            if (container.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                currentContainerLP = (FrameLayout.LayoutParams) container.getLayoutParams();
                currentContainerLP.width = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 240);
                currentContainerLP.height = AdCoreUtils.getValueRelativeTo1080P(frameHeight, 40);
            } else {
                currentContainerLP = new FrameLayout.LayoutParams(AdCoreUtils.getValueRelativeTo1080P(frameHeight, 240), AdCoreUtils.getValueRelativeTo1080P(frameHeight, 40));
            }
            currentContainerLP.gravity = adjustGravity(Gravity.BOTTOM);
            setMarginByPosition(currentContainerLP, leftMargin);
            currentContainerLP.bottomMargin = bottomMargin;
        }
        return currentContainerLP;
    }

    /**
     * 关闭
     */
    public void close(boolean byHand) {
        // Later calls return at once, because isClosed is set before any removal.
        AdCoreLog.d("close");
        if (isClosed) {
            return;
        }
        isClosed = true;

        // Views are touched only on the main thread, so callers on other threads hand removal to
        // MESSAGE_REMOVE with byHand in msg.obj.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            remove(byHand);
        } else {
            Message msg = handler.obtainMessage(MESSAGE_REMOVE);
            msg.obj = byHand;
            msg.sendToTarget();
        }
        // Any error while unregistering is swallowed, so close always finishes.
        try {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        } catch (Throwable t) {
        }
    }

    /**
     * Hides the card without closing it. Strategy removals and period ends use it, so a later
     * showView can rebuild the card.
     */
    protected void remove(boolean byHand) {
        if (!isShowing) {
            return;
        }
        AdCoreLog.d("remove");
        long currentTime = System.currentTimeMillis();
        long showDuration = currentTime - showTime;
        // For a hand removal during a showing, the unshown rest is saved and the pending timer is
        // cleared. With duration 10000 and 4000 ms shown, showTimeTotal grows by 4000 and
        // remainDuration becomes 6000. Which message is cleared depends on whether duration equals
        // the full showDuration, as in the single-removal path.
        long duration = remainDuration > 0 ? remainDuration : this.duration;
        if (showDuration < duration && byHand) {
            if (this.duration == adTicker.showDuration) {
                handler.removeMessages(MESSAGE_REMOVE);
            } else {
                handler.removeMessages(MESSAGE_REMOVE_PERIOD);
            }
            showTimeTotal += showDuration;
            remainDuration = duration - showDuration;
        }
        // The scan animator is ended and dropped; updateQRCode creates a new one on the next show.
        if (animator != null) {
            animator.end();
        }
        animator = null;

        // The AdManager registrations are undone only when the view was attached, mirroring
        // showView.
        if (qrView != null && qrView.getParent() != null) {
            ((ViewGroup) qrView.getParent()).removeView(qrView);
            AdManager.getInstance().removeCurrentGoOnQRConfig();
            AdManager.getInstance().removeExtensionAd(qrView);
        }
        // Resetting lastHeight makes the next updateQRCode lay out and regenerate the bitmap.
        // Clearing the fade messages stops the rotation, which showView restarts for multi-brand
        // tickers.
        lastHeight = 0;
        isShowing = false;
        handler.removeMessages(MESSAGE_START_FADE_ANIMATION);
        handler.removeMessages(MESSAGE_ANIMATION_FADE_END);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        AdCoreLog.d(LOG_TAG, "onSizeChanged: , w: " + w + "" + h + "" + oldw + "" + oldh);
        // The first sizing from zero is ignored because showView's own updateQRCode covers it.
        // Later changes are posted, so the update runs afterwards on the main looper rather than
        // inside the size callback.
        if (oldw != 0 && oldh != 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateQRCode();
                }
            });
        }
    }

    private void registerActionReceiver() {
        // The receiver holds this instance weakly, so the registration alone does not keep it
        // reachable. Registration errors are swallowed and leave actionReceiver set.
        if (actionReceiver != null) {
            return;
        }
        actionReceiver = new ActionReceiver(this);
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("superconer_show");
            intentFilter.addAction("ad_broadcast_add_pause_ad");
            intentFilter.addAction("ad_broadcast_remove_pause_ad");
            intentFilter.addAction("ad_broadcast_add_super_corner");
            intentFilter.addAction("ad_broadcast_remove_super_corner");
            intentFilter.addAction("ad_broadcast_player_stop");
            intentFilter.addAction("ad_broadcast_player_complete");
            intentFilter.addAction("ad_broadcast_strategy_qr");

            LocalBroadcastManager.getInstance(context).registerReceiver(actionReceiver, intentFilter);
            AdCoreLog.d(LOG_TAG, "registerSuperCornerReceiver");
        } catch (Throwable t) {
        }
    }

    @Override
    public void informPlayerStatus(int status) {
        AdCoreLog.i(LOG_TAG, "informPlayerStatus: " + status);
        // Only statuses 8 and 9 are acted on; every other value is just logged.
        if (status == STATUS_8) {
            AdCoreLog.i(LOG_TAG, "informPlayerStatus removeBecauseOfStrategy");
            removeBecauseOfStrategy();
        } else if (status == STATUS_9) {
            addAfterStrategy();
        }
    }

    @Override
    public void closeByUser() {
        AdCoreLog.i(LOG_TAG, "closeByUser");
        // A user close goes through close(false), so no remaining time is saved.
        close(false);
    }

    private void addAfterStrategy() {
        AdCoreLog.i(LOG_TAG, "addAfterStrategy");
        // Runs on the UI thread through AdTaskMgr; showView itself ignores the request when the
        // card is closed or already showing.
        AdTaskMgr.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                // removeBecauseOfStrategy took the view from its parent: show it again there.
                if (parentView != null) {
                    showView();
                }
            }
        });
    }

    private void removeBecauseOfStrategy() {
        AdCoreLog.i(LOG_TAG, "removeBecauseOfStrategy");
        // Hides through the handler without setting isClosed, so addAfterStrategy can show the
        // card again. remove(false) leaves the removal or period timer queued.
        handler.post(new Runnable() {
            @Override
            public void run() {
                remove(false);
            }
        });
    }


    private void dispatchMessage(Message msg) {
        // Runs every queued step on the main looper. A return inside a case leaves the whole
        // method, and in the fade cases it ends the rotation, because no next message is queued.
        switch (msg.what) {
            case MESSAGE_SHOW: {
                showView();
            }
            break;
            case MESSAGE_REMOVE: {
                // remove(false) runs first and clears isShowing, so the remove inside close
                // returns at once. When this message came from close on another thread, isClosed
                // is already set and the close here returns immediately.
                remove(false);
                if (msg.obj != null) {
                    boolean byHand = (Boolean) msg.obj;
                    close(byHand);
                } else {
                    close(false);
                }
            }
            break;
            case MESSAGE_REMOVE_PERIOD: {
                // Ends one period. remainDuration is cleared so the next showView uses the full
                // period, and the period's shown time is added to the total. The next showing is
                // queued after the configured interval until the total reaches showDuration.
                // Example: 9000 ms split into three 3000 ms periods reshows after totals near 3000
                // and 6000, then closes.
                remainDuration = 0;
                remove(false);
                showTimeTotal += (System.currentTimeMillis() - showTime);
                AdCoreLog.i(LOG_TAG, "MESSAGE_REMOVE_PERIOD mShowTimeTotal:" + showTimeTotal);
                if (adTicker != null && adTicker.periodConfig != null) {
                    if (showTimeTotal < adTicker.showDuration) {
                        handler.sendEmptyMessageDelayed(MESSAGE_SHOW, adTicker.periodConfig.interval);
                        AdCoreLog.i(LOG_TAG, "MESSAGE_REMOVE_PERIOD MESSAGE_SHOW:" + adTicker.periodConfig.interval);
                    } else {
                        close(false);
                    }
                } else {
                    close(false);
                }
            }
            break;
            case MESSAGE_START_FADE_ANIMATION: {
                // Stopping here ends the rotation for a closed card or one whose views are
                // missing.
                if (isClosed || adTicker == null || parentView == null || currentContainer == null || overlayContainer == null) {
                    return;
                }
                // The current row fades out over 600 ms while its icon and name get a top margin
                // of value × container height. The first frame uses the full height, and the
                // margin reaches 0 as alpha reaches 0.
                final ObjectAnimator animator = ObjectAnimator.ofFloat(currentContainer, "alpha", 1f, 0f);
                animator.setDuration(600L);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        float topMargin = value * currentContainer.getHeight();
                        ((FrameLayout.LayoutParams) brandName.getLayoutParams()).topMargin = (int) topMargin;
                        ((FrameLayout.LayoutParams) brandImage.getLayoutParams()).topMargin = (int) topMargin;
                        brandName.setLayoutParams(brandName.getLayoutParams());
                        brandImage.setLayoutParams(brandImage.getLayoutParams());
                    }
                });
                // Tags hold the animators so updateQRCode can cancel them on resize.
                currentContainer.setTag(animator);
                // The swap is queued to fire when the 600 ms fade ends, carrying the same index in
                // arg1.
                Message endMessage = handler.obtainMessage(MESSAGE_ANIMATION_FADE_END);
                endMessage.arg1 = msg.arg1;
                handler.sendMessageDelayed(endMessage, 600L);
                int parentHeight = parentView.getHeight();
                fadeLayout = new FrameLayout(context);
                FrameLayout.LayoutParams fadeLayoutLP = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                overlayContainer.addView(fadeLayout, fadeLayoutLP);
                fadeBrandImage = new LNImageView(context);
                fadeLayout.addView(fadeBrandImage, layoutQRImage(parentHeight, fadeBrandImage));
                fadeBrandName = new TextView(context);
                fadeLayout.addView(fadeBrandName, layoutBrandName(parentHeight, fadeBrandName));
                if (adTicker.qrParams != null && !adTicker.qrParams.isEmpty()) {
                    // The incoming brand is the one after the current index, wrapping round: with
                    // three brands and arg1 0, 1 and 2 it shows entries 1, 2 and 0.
                    int fadeIndex = (endMessage.arg1 + 1) % adTicker.qrParams.size();
                    AdTickerInfo.QRParam fadeQRParam = adTicker.qrParams.get(fadeIndex);
                    if (fadeQRParam != null && fadeBrandName != null && fadeBrandImage != null) {
                        fadeBrandName.setText(fadeQRParam.brandName);
                        AdCoreLog.i(LOG_TAG, "MESSAGE_START_FADE_ANIMATION mCurrentQRParam2.brandName:" + fadeQRParam.brandName);
                        fadeBrandImage.setImageUrl(fadeQRParam.iconUrl);
                    }
                }
                // The incoming layout fades only to 0.3 here and goes to 1 after the swap;
                // bringing currentContainer to the front keeps the outgoing row drawn above it.
                ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(fadeLayout, "alpha", 0f, 0.3f);
                fadeAnimator.setDuration(600L);
                fadeAnimator.setInterpolator(new LinearInterpolator());
                fadeAnimator.start();
                fadeLayout.setTag(fadeAnimator);
                currentContainer.bringToFront();
            }
            break;
            case MESSAGE_ANIMATION_FADE_END: {
                if (isClosed) {
                    return;
                }
                if (adTicker == null || adTicker.qrParams == null || currentContainer == null || qrView == null) {
                    return;
                }
                // The incoming layout replaces the current one. The old views are discarded, the
                // brand fields point at the incoming views, and overlayContainer is rebuilt
                // holding only the new current container.
                if (fadeLayout != null) {
                    currentContainer.removeAllViews();
                    currentContainer = fadeLayout;
                    brandImage = fadeBrandImage;
                    brandName = fadeBrandName;
                    overlayContainer.removeAllViews();
                    overlayContainer.addView(currentContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                fadeLayout = null;
                fadeBrandImage = null;
                fadeBrandName = null;
                AdCoreLog.i(LOG_TAG, "MESSAGE_ANIMATION_FADE_END swap");
                ObjectAnimator animator = ObjectAnimator.ofFloat(currentContainer, "alpha", 0.3f, 1f);
                animator.setDuration(600L);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
                // The next fade is queued after fadeInterval plus the 600 ms fade-in just started,
                // with arg1 advanced by one.
                Message fadeAnimationStartMsg = handler.obtainMessage(MESSAGE_START_FADE_ANIMATION);
                fadeAnimationStartMsg.arg1 = msg.arg1 + 1;
                handler.sendMessageDelayed(fadeAnimationStartMsg, (long) (adTicker.fadeInterval + 600.0));
                AdCoreLog.i(LOG_TAG, "mHandler.sendMessageDelayed(MESSAGE_START_FADE_ANIMATION) * " + hashCode());
                if (!adTicker.qrParams.isEmpty() && letterSpacingText != null) {
                    // currentQRParam uses the index the start step chose for the incoming brand,
                    // (arg1 + 1) % size, so the caption and stored brand match what is now on
                    // screen.
                    int curIndex = fadeAnimationStartMsg.arg1 % adTicker.qrParams.size();
                    currentQRParam = adTicker.qrParams.get(curIndex);
                    if (currentQRParam != null && brandName != null && brandImage != null) {
                        brandName.setText(currentQRParam.brandName);
                        brandImage.setImageUrl(currentQRParam.iconUrl);
                        AdCoreLog.i(LOG_TAG, "MESSAGE_ANIMATION_FADE_END mCurrentQRParam.brandName:" + currentQRParam.brandName);
                    }
                    updateLetterSpacing();
                }
            }
            break;
            default:
                break;
        }
    }


    /**
     * Bound to the main looper whichever thread creates the instance. The weak reference lets the
     * owner be collected while messages are still queued, and messages arriving after that are
     * dropped.
     */
    static class UiHandler extends Handler {

        private final WeakReference<AdQRCodeViewInternal> mData;

        public UiHandler(AdQRCodeViewInternal data) {
            super(Looper.getMainLooper());
            mData = new WeakReference<>(data);
        }


        @Override
        public void handleMessage(Message msg) {

            if (msg == null) {
                return;
            }
            AdQRCodeViewInternal sc = mData.get();
            if (sc != null) {
                sc.dispatchMessage(msg);
            }
        }
    }

    /**
     * Maps local broadcasts to three outcomes: close for good, hide for strategy, or show again.
     */
    private static class ActionReceiver extends BroadcastReceiver {

        private final WeakReference<AdQRCodeViewInternal> mData;

        public ActionReceiver(AdQRCodeViewInternal sc) {
            mData = new WeakReference<>(sc);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            AdQRCodeViewInternal sc = mData.get();
            if (sc == null) {
                return;
            }
            if (intent != null) {
                String action = intent.getAction();
                // Closes only when iswhole is true or absent.
                if (TextUtils.equals("superconer_show", action)) {
                    boolean isWhole = intent.getBooleanExtra("iswhole", true);
                    AdCoreLog.i(LOG_TAG, "isWhole:" + isWhole);
                    if (isWhole) {
                        sc.close(false);
                    }
                } else if (TextUtils.equals("ad_broadcast_add_pause_ad", action)) {
                    AdCoreLog.i(LOG_TAG, "ACTION_BROADCAST_ADD_PAUSE_AD removeBecauseOfStrategy");
                    sc.removeBecauseOfStrategy();
                } else if (TextUtils.equals("ad_broadcast_remove_pause_ad", action)) {
                    sc.addAfterStrategy();
                } else if (TextUtils.equals("ad_broadcast_add_super_corner", action)) {
                    // For a super corner, a whole one closes the card and a partial one only hides
                    // it. Its removal shows the card again only in the partial case, because a
                    // closed card cannot return.
                    boolean isWhole = intent.getBooleanExtra("key_super_corner_is_whole", true);
                    if (isWhole) {
                        sc.close(false);
                    } else {
                        sc.removeBecauseOfStrategy();
                    }
                } else if (TextUtils.equals("ad_broadcast_remove_super_corner", action)) {
                    boolean isWhole = intent.getBooleanExtra("key_super_corner_is_whole", true);
                    if (!isWhole) {
                        sc.addAfterStrategy();
                    }
                } else if (TextUtils.equals("ad_broadcast_player_stop", action)) {
                    sc.close(false);
                } else if (TextUtils.equals("ad_broadcast_player_complete", action)) {
                    sc.close(false);
                } else if (TextUtils.equals("ad_broadcast_strategy_qr", action)) {
                    // Visibility 0, also the default when the extra is missing, hides; 1 shows
                    // again; 2 closes; other values are ignored.
                    int visibility = intent.getIntExtra("ad_key_strategy_qr_visibility", 0);
                    if (visibility == 0) {
                        sc.removeBecauseOfStrategy();
                    } else if (visibility == 1) {
                        sc.addAfterStrategy();
                    } else if (visibility == 2) {
                        sc.close(false);
                    }
                }
            }
        }
    }
}
