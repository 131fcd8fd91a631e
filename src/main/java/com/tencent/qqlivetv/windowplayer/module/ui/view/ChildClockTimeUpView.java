/*
 * A player module view that holds a callback for its quit and continue buttons and a widget ad,
 * and can stop its children from taking focus. onParentDialogShow and onParentDialogDismiss work
 * as a pair around a flag that isParentDialogShowing reads back.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.tencent.ads.view.widget.WidgetAd;

/**
 * The view of the player's ChildClockTimeUp module.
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

    public void hide() {
        setVisibility(GONE);
    }

    public void setCallbacks(ChildClockTimeUpView.Callback arg0) {
        this.callbacks = arg0;
    }

    public void setWidgetAd(WidgetAd arg0) {
        this.widgetAd = arg0;
    }

    public void updateLayout(boolean arg0, WidgetAd arg1) {
    }

    private boolean parentDialogShowing = false;

    /**
     * The parent check dialog covers the view: it gives up focus until the dialog goes.
     */
    public void onParentDialogShow() {
        parentDialogShowing = true;
        // FOCUS_BLOCK_DESCENDANTS keeps focus off every child, so remote key presses cannot land
        // on the buttons underneath.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void onParentDialogDismiss() {
        parentDialogShowing = false;
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        // FOCUS_AFTER_DESCENDANTS lets children take focus again, and requestFocus then tries them
        // before the view itself.
        requestFocus();
    }

    public boolean isParentDialogShowing() {
        return parentDialogShowing;
    }
}
