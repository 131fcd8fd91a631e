package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.ads.view.widget.WidgetAd;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

/**
 * The view of the player's ChildClockTimeUp module: over the stopped video it says why the child
 * clock stopped it (the lock type) and offers to quit or, after the parent check, to continue.
 */
public class ChildClockTimeUpView extends CommonView<Object> {

    public ChildClockTimeUpView(Context context) {
        super(context);
    }

    public ChildClockTimeUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface Callback {
        void onQuitButtonClick(android.view.View view);

        void onContinueButtonClick(android.view.View view);
    }

    private ChildClockTimeUpView.Callback callbacks;
    private WidgetAd widgetAd;
    private TextView message;
    private View buttons;
    private View continueButton;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        message = findViewById(R.id.child_clock_time_up_message);
        buttons = findViewById(R.id.child_clock_time_up_buttons);
        continueButton = findViewById(R.id.child_clock_time_up_continue);
        findViewById(R.id.child_clock_time_up_quit).setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.onQuitButtonClick(v);
            }
        });
        continueButton.setOnClickListener(v -> {
            if (callbacks != null) {
                callbacks.onContinueButtonClick(v);
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setCallbacks(ChildClockTimeUpView.Callback callbacks) {
        this.callbacks = callbacks;
    }

    public void setWidgetAd(WidgetAd widgetAd) {
        this.widgetAd = widgetAd;
    }

    /**
     * Shows the view for the lock the clock holds now. The buttons show in full screen only, where
     * the view takes the focus; the small window shows the message alone, in smaller type.
     */
    public void updateLayout(boolean fullScreen, WidgetAd ad) {
        message.setText(messageOf(ChildClock.getLockType()));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, fullScreen ? 32 : 20);
        buttons.setVisibility(fullScreen ? VISIBLE : GONE);
        setVisibility(VISIBLE);
        if (fullScreen && !parentDialogShowing) {
            continueButton.requestFocus();
        }
    }

    private static int messageOf(String lockType) {
        if (TextUtils.equals(lockType, "CHILD_CLOCK_LOCK_DURATION_LOCK")) {
            return R.string.child_clock_time_up_lock;
        } else if (TextUtils.equals(lockType, "CHILD_CLOCK_DAILY_LOCK")) {
            return R.string.child_clock_time_up_daily;
        } else if (TextUtils.equals(lockType, "CHILD_CLOCK_COMPLETIOIN_LOCK")) {
            return R.string.child_clock_time_up_completion;
        }
        return R.string.child_clock_time_up_single;
    }

    private boolean parentDialogShowing = false;

    /**
     * The parent check dialog covers the view: it gives up focus until the dialog goes.
     */
    public void onParentDialogShow() {
        parentDialogShowing = true;
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void onParentDialogDismiss() {
        parentDialogShowing = false;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        requestFocus();
    }

    public boolean isParentDialogShowing() {
        return parentDialogShowing;
    }
}
