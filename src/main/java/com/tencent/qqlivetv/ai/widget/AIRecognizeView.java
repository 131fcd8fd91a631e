/*
 * Hosts the recognition screen, built from one inflated layout: a screenshot with a scan-line
 * animation, a key-hint panel, a result list, a box overlay and a vote result view.
 * setScreenShotUrl loads the picture, and startScanAnim and stopScanAnim drive the scan line. The
 * outcome arrives through showRecognizeResult or showError. Success feeds items to both the result
 * view and the box overlay. An empty result shows only the result view. Every failure path goes
 * through resetToIdle, which restores the key panel and stops the scan. Star changes in the result
 * view are forwarded to the overlay, and each outcome is also reported to AIRecognizeController
 * and AIRecognizeSessionLogger.
 */
package com.tencent.qqlivetv.ai.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ClipDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.lanvenex.video.ui.animation.BoundItemAnimator;
import com.tencent.qqlivetv.ai.AIRecognizeManager;
import com.tencent.qqlivetv.ai.listener.OnStarChangedListener;
import com.tencent.qqlivetv.ai.model.AIRecognizeStarModel;
import com.tencent.qqlivetv.ai.model.AiResult;
import com.tencent.qqlivetv.ai.model.RecognizeError;
import com.tencent.qqlivetv.ai.model.RecognizeItem;
import com.tencent.qqlivetv.ai.model.RecognizeResult;
import com.tencent.qqlivetv.ai.utils.AIRecognizeController;
import com.tencent.qqlivetv.ai.utils.AIRecognizeSessionLogger;
import com.tencent.qqlivetv.ai.utils.ImageUrlUtils;
import com.tencent.qqlivetv.model.imageslide.NetworkImageView;

import java.util.ArrayList;

public class AIRecognizeView extends FrameLayout {
    private Context context;
    private FrameLayout picContainer;
    private FrameLayout scanContainer;
    private NetworkImageView screenshot;
    private LinearLayout keyLayout;
    private TextView titleText;
    private TextView countdownText;
    private ImageView scanLine;
    private LinearLayout loadingLayout;
    private AIRecognizeResultView resultView;
    private AIRecognizeBoxView boxView;
    private ImageView scanIcon;
    private AIVoteResultView voteView;
    /**
     * Kept so stopScanAnim and the update callback can cancel the running scan.
     */
    private ValueAnimator scanAnimator;
    /**
     * Read inside each animation frame so the animator can cancel itself. It is set by the stop
     * methods and cleared by startScanAnim and resetView.
     */
    private boolean scanCancelled;
    /**
     * Posted on this view to hide the vote view later. It is removed before each new vote result,
     * so only the latest timer can fire.
     */
    private Runnable hideVoteRunnable;

    public AIRecognizeView(Context context) {
        super(context);
        this.scanCancelled = false;
        this.hideVoteRunnable = new Runnable() {
            @Override
            public void run() {
                AIRecognizeView.this.voteView.hide();
            }
        };
        initViews(context);
    }

    public AIRecognizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.scanCancelled = false;
        this.hideVoteRunnable = new Runnable() {
            @Override
            public void run() {
                AIRecognizeView.this.voteView.hide();
            }
        };
        initViews(context);
    }

    public AIRecognizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.scanCancelled = false;
        this.hideVoteRunnable = new Runnable() {
            @Override
            public void run() {
                AIRecognizeView.this.voteView.hide();
            }
        };
        initViews(context);
    }

    /**
     * Each cast assumes the layout holds that id with that widget type. A wrong type throws
     * ClassCastException here, and a missing id leaves a null field.
     */
    private void initViews(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ai_recognize, this, true);
        this.picContainer = (FrameLayout) findViewById(R.id.ai_pic_container);
        this.scanContainer = (FrameLayout) findViewById(R.id.ai_scan_container);
        this.screenshot = (NetworkImageView) findViewById(R.id.ai_screencut);
        this.keyLayout = (LinearLayout) findViewById(R.id.ai_rec_key_control);
        this.titleText = (TextView) findViewById(R.id.ai_rec_key_title);
        this.countdownText = (TextView) findViewById(R.id.ai_rec_key_countdown);
        this.scanLine = (ImageView) findViewById(R.id.ai_rec_scan);
        this.loadingLayout = (LinearLayout) findViewById(R.id.ai_loading_layout);
        this.resultView = (AIRecognizeResultView) findViewById(R.id.ai_result_view);
        this.boxView = (AIRecognizeBoxView) findViewById(R.id.ai_box_view);
        this.scanIcon = (ImageView) findViewById(R.id.ai_scan_icon);
        this.voteView = (AIVoteResultView) findViewById(R.id.ai_vote_result_view);

        // While loading, the screenshot shows a dark background with the loading layout. Once the
        // bitmap arrives, the background turns transparent, the loading layout is removed, and the
        // session logger is told.
        this.screenshot.setImageLoadedListener(new NetworkImageView.ImageLoadedListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {
                AIRecognizeView.this.loadingLayout.setVisibility(View.GONE);
                AIRecognizeView.this.screenshot.setBackgroundColor(AIRecognizeView.this.context.getResources().getColor(R.color.transparent));
                AIRecognizeSessionLogger.onScreenShotLoaded();
            }

            @Override
            public void onImageLoading(boolean isLoading) {
                AIRecognizeView.this.loadingLayout.setVisibility(View.VISIBLE);
                AIRecognizeView.this.screenshot.setBackgroundColor(AIRecognizeView.this.context.getResources().getColor(R.color.color_1E1E1E));
            }
        });

        // The listener sits on keyLayout, so it only sees keys while that layout has focus. That
        // is why resetToIdle and resetView request focus on it.
        this.keyLayout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key down is passed on, and every command runs on key up.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return false;
                }
                // Actions other than up and down, such as ACTION_MULTIPLE, are also passed on
                // unhandled.
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                // DPAD_UP exits and reopens the menu. BACK exits only.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    AIRecognizeSessionLogger.onKeyExit();
                    AIRecognizeController.onExit();
                    AIRecognizeManager.getInstance().close();
                    AIRecognizeManager.getInstance().showMenu();
                    return true;
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    AIRecognizeSessionLogger.onKeyExit();
                    AIRecognizeController.onExit();
                    AIRecognizeManager.getInstance().close();
                    return true;
                }
                // These keys are consumed on key up and answered with a bounce animation on the
                // countdown text instead of any command.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT || event.getKeyCode() == KeyEvent.KEYCODE_MENU || event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                    AIRecognizeView.this.animateKeyBoundary(event.getKeyCode());
                    return true;
                }
                return false;
            }
        });

        // Keeps the highlighted overlay box in step with the star chosen in the result list.
        this.resultView.setOnSelectStarChangedListener(new OnStarChangedListener() {
            @Override
            public void onStarChanged(AIRecognizeStarModel starModel) {
                AIRecognizeView.this.boxView.selectStar(starModel);
            }
        });
    }

    public void setScreenShotUrl(String url) {
        // The URL is formatted before loading, and the logger records the request time point.
        this.screenshot.setImageUrl(ImageUrlUtils.formatImageUrl(url));
        AIRecognizeSessionLogger.onScreenShotRequested();
    }

    /**
     * Only fills the overlay. showSuccessResult is what makes boxView visible.
     */
    public void showBoxes(RecognizeResult result) {
        this.boxView.showResult(result);
    }

    /**
     * Three outcomes. Success and no-result both show the result view and hide the key panel
     * before filling it. Any other state counts as a failure.
     */
    public void showRecognizeResult(RecognizeResult result) {
        if (result == null) {
            TVCommonLog.i("AIRecognizeView", "aiRecognizeResult is null");
            AIRecognizeController.onRecognizeFail();
            AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.OTHER_ERROR);
            resetToIdle();
            return;
        }
        if (result.isSuccess()) {
            resultView.setVisibility(View.VISIBLE);
            keyLayout.setVisibility(View.GONE);
            showSuccessResult(result);
        } else if (result.isNoResult()) {
            resultView.setVisibility(View.VISIBLE);
            keyLayout.setVisibility(View.GONE);
            showEmptyResult(result);
        } else {
            TVCommonLog.i("AIRecognizeView", "aiRecognizeResult is not success");
            AIRecognizeController.onRecognizeFail();
            AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.OTHER_ERROR);
            resetToIdle();
            // After resetToIdle has made the result view INVISIBLE, this sets it to GONE, so on
            // this path it no longer takes up layout space.
            resultView.setVisibility(View.GONE);
            keyLayout.setVisibility(View.VISIBLE);
            keyLayout.requestFocus();
        }
    }

    public void showError(RecognizeError error) {
        TVCommonLog.i("AIRecognizeView", "updateError aiRecognizeError is " + error);
        // Codes 301 and 203 go to onRecognizeError(false), and every other code counts as a
        // recognition failure. Either way the session is logged as OTHER_ERROR and the view
        // returns to idle.
        if (error.code == 301 || error.code == 203) {
            AIRecognizeController.onRecognizeError(false);
        } else {
            AIRecognizeController.onRecognizeFail();
        }
        AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.OTHER_ERROR);
        resetToIdle();
    }

    /**
     * Any pending hide is cancelled first. Only actionType 3 schedules an automatic hide after
     * 3000 ms, so other types stay shown until a later call or resetView hides the vote view.
     */
    public void showVoteResult(AiResult voteAction) {
        TVCommonLog.i("AIRecognizeView", "showMiddleLayerResult voteAction is " + voteAction);
        voteView.setData(voteAction);
        removeCallbacks(hideVoteRunnable);
        if (voteAction.actionType == 3) {
            postDelayed(hideVoteRunnable, 3000L);
        }
    }

    public boolean isScanIconVisible() {
        return scanIcon.getVisibility() == View.VISIBLE;
    }

    public void setCountdown(int countdown) {
        // The number is turned into text before being formatted into the countdown string
        // resource.
        countdownText.setText(context.getString(R.string.ai_rec_countdown, "" + countdown));
    }

    /**
     * Shared failure state: the key panel is focused with the default title and a countdown of 5,
     * the scan icon is shown, the results and boxes are hidden, and the scan area is shown with
     * its line stopped.
     */
    private void resetToIdle() {
        keyLayout.setVisibility(View.VISIBLE);
        keyLayout.requestFocus();
        resultView.setVisibility(View.INVISIBLE);
        titleText.setText(R.string.ai_rec_key_title);
        countdownText.setText(context.getString(R.string.ai_rec_countdown, "5"));
        scanIcon.setVisibility(View.VISIBLE);
        boxView.setVisibility(View.INVISIBLE);
        scanContainer.setVisibility(View.VISIBLE);
        stopScanAndHide();
    }

    /**
     * The scan stops first. Boxes are drawn only when the list is non-empty and the result view
     * accepts the data, so on either failure the old overlay is not rebuilt and the view resets.
     */
    private void showSuccessResult(RecognizeResult recognizeResult) {
        stopScanAndHide();
        ArrayList<RecognizeItem> list = recognizeResult.items;
        if (list != null && list.size() != 0) {
            if (resultView.setRecognizeResult(recognizeResult)) {
                showBoxes(recognizeResult);
                // Swaps the key panel and scan area for the box overlay once results are on
                // screen. Success is reported only after the swap.
                keyLayout.setVisibility(View.INVISIBLE);
                scanIcon.setVisibility(View.GONE);
                boxView.setVisibility(View.VISIBLE);
                scanContainer.setVisibility(View.INVISIBLE);
                AIRecognizeController.onRecognizeSuccess();
                AIRecognizeSessionLogger.onResultShown();
                AIRecognizeSessionLogger.reportRecognizeItems(list);
            } else {
                TVCommonLog.i("AIRecognizeView", "aiRecognizeResult.setData fail");
                AIRecognizeController.onRecognizeFail();
                AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.OTHER_ERROR);
                resetToIdle();
            }
        } else {
            TVCommonLog.i("AIRecognizeView", "aiRecognizeResult.list is empty");
            AIRecognizeController.onRecognizeFail();
            AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.OTHER_ERROR);
            resetToIdle();
        }
    }

    /**
     * A no-result response still goes through the result view, which can refuse the data. When
     * accepted, the overlay and scan area stay hidden and only the result view is seen.
     */
    private void showEmptyResult(RecognizeResult recognizeResult) {
        if (resultView.setRecognizeResult(recognizeResult)) {
            scanIcon.setVisibility(View.VISIBLE);
            boxView.setVisibility(View.INVISIBLE);
            scanContainer.setVisibility(View.INVISIBLE);
            boxView.setVisibility(View.INVISIBLE);
            stopScanAndHide();
            AIRecognizeSessionLogger.onResultShown();
            AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.NO_RESULT);
        } else {
            TVCommonLog.i("AIRecognizeView", "aiRecognizeResult.setData fail");
            AIRecognizeController.onRecognizeFail();
            AIRecognizeSessionLogger.reportResult(AIRecognizeSessionLogger.AIRecognizeResultType.OTHER_ERROR);
            resetToIdle();
        }
    }

    /**
     * Returns to the starting state for a new session. The screenshot is cleared by URL and by
     * drawable, boxes and results are emptied, and the close hint texts are shown. The scan line
     * is made visible, but no animation is started here.
     */
    public void resetView() {
        screenshot.setImageUrl(null);
        screenshot.setImageDrawable(null);
        scanLine.setVisibility(View.VISIBLE);
        boxView.clearBoxes();
        resultView.clearResults();
        keyLayout.setVisibility(View.VISIBLE);
        scanIcon.setVisibility(View.GONE);
        scanContainer.setVisibility(View.VISIBLE);
        keyLayout.requestFocus();
        titleText.setText(R.string.ai_rec_close);
        countdownText.setText(R.string.ai_rec_close_tip);
        voteView.setVisibility(View.GONE);
        scanCancelled = false;
    }

    /**
     * DOWN, LEFT and RIGHT bounce in their own direction. MENU, ENTER and DPAD_CENTER reach the
     * default branch and bounce left.
     */
    public void animateKeyBoundary(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                BoundItemAnimator.animate(countdownText, BoundItemAnimator.Boundary.DOWN);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                BoundItemAnimator.animate(countdownText, BoundItemAnimator.Boundary.LEFT);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                BoundItemAnimator.animate(countdownText, BoundItemAnimator.Boundary.RIGHT);
                break;
            default:
                BoundItemAnimator.animate(countdownText, BoundItemAnimator.Boundary.LEFT);
                break;
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the height is what the container asks for, not
     * necessarily its on-screen size. A height of zero or less returns before any animator is
     * made, which leaves the line visible but still.
     */
    public void startScanAnim() {
        scanCancelled = false;
        scanLine.setVisibility(View.VISIBLE);
        picContainer.measure(0, 0);
        int picHeight = picContainer.getMeasuredHeight();
        // Example: picHeight 720 gives scanHeight 350, the height at which the clip level reaches
        // full.
        int scanHeight = (picHeight / 2) - 10;
        TVCommonLog.i("AIRecognizeView", "startScanAnim. picHeight = " + picHeight + ", scanHeight = " + scanHeight);
        if (picHeight <= 0) {
            return;
        }
        scanAnimator = ValueAnimator.ofInt(0, picHeight);
        scanAnimator.addUpdateListener(valueAnimator -> updateScanFrame(picHeight, scanHeight, valueAnimator));
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setDuration(1000L);
        // Mode 2 is REVERSE and count -1 is INFINITE. Each cycle therefore runs from 0 to
        // picHeight in 1000 ms and back, until the animator is cancelled.
        scanAnimator.setRepeatMode(2);
        scanAnimator.setRepeatCount(-1);
        scanAnimator.start();
    }

    /**
     * Example with picHeight 720, so halfPic is 360 and scanHeight is 350. At value 175, the line
     * is 175 tall, the clip level is 5000, and the bottom margin is 545. At value 500, the height
     * stays 360, the level is 10000, and the top margin is 140.
     */
    private void updateScanFrame(int picHeight, int scanHeight, ValueAnimator valueAnimator) {
        // Cancels from inside the callback once a stop was requested. The current frame is still
        // applied below.
        if (scanCancelled && scanAnimator.isRunning()) {
            scanAnimator.cancel();
        }
        int value = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = scanLine.getLayoutParams();
        if (layoutParams != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams;
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            // Assumes the scan line's background is a ClipDrawable. Its level from 0 to 10000 sets
            // how much of the drawable is revealed.
            ClipDrawable scanDrawable = (ClipDrawable) scanLine.getBackground();
            int halfPic = picHeight / 2;
            // First half grows the scan line, second half slides it down
            if (value <= halfPic) {
                marginLayoutParams.height = value;
                scanDrawable.setLevel((int) (((double) value / (double) scanHeight) * 10000.0d));
                marginLayoutParams.setMargins(0, 0, 0, picHeight - value);
            } else {
                marginLayoutParams.height = halfPic;
                scanDrawable.setLevel(10000);
                marginLayoutParams.setMargins(0, value - halfPic, 0, 0);
            }
            // Reassigning the drawable and params pushes the new level and margins to the view.
            scanLine.setBackgroundDrawable(scanDrawable);
            scanLine.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * The flag is set before cancel, so any update callback still in flight sees it. When no
     * animator is running, the line is only hidden.
     */
    public void stopScanAnim() {
        TVCommonLog.i("AIRecognizeView", "stopScanAnim");
        if (scanAnimator != null && scanAnimator.isRunning()) {
            scanCancelled = true;
            scanAnimator.cancel();
            scanAnimator.end();
        }
        scanLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the flag even when no animator is running. It stays true until startScanAnim or
     * resetView clears it.
     */
    private void stopScanAndHide() {
        stopScanAnim();
        scanCancelled = true;
        scanLine.setVisibility(View.INVISIBLE);
    }
}
