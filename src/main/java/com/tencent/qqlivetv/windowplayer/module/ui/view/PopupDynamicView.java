/*
 * Tracks whether a player popup is on screen. Each of the three show methods makes the view
 * visible, sets popupShowing and returns true whatever Popup it is given. dismiss clears the flag
 * and hides the view with GONE. The other getters return their fields as they stand: false, 0 and
 * null unless assigned.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.data.jce.playPopup.Popup;

/**
 * The view of the player's PopupDynamic module.
 */
public class PopupDynamicView extends CommonView<Object> {

    public PopupDynamicView(Context context) {
        super(context);
    }

    public PopupDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean handleBackKey;
    private int currentViewType;
    private Action focusedButtonAction;
    private boolean expanded;
    private boolean popupShowing;

    public boolean canHandleBackKey() {
        return handleBackKey;
    }

    public void collapse() {
    }

    public void dismiss() {
        // The flag is cleared together with the hide, so isPopupShowing reads false once the view
        // is GONE.
        popupShowing = false;
        setVisibility(GONE);
    }

    public void expand() {
    }

    public int getCurrentViewType() {
        return currentViewType;
    }

    public Action getFocusedButtonAction() {
        return focusedButtonAction;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isPopupShowing() {
        return popupShowing;
    }

    /**
     * The popup argument is not read, so a null popup still shows the view and returns true.
     */
    public boolean showAiMagicGuide(Popup popup) {
        setVisibility(VISIBLE);
        popupShowing = true;
        return true;
    }

    public boolean showButtonPopup(Popup popup) {
        setVisibility(VISIBLE);
        popupShowing = true;
        return true;
    }

    public boolean showQrcodePopup(Popup popup) {
        setVisibility(VISIBLE);
        popupShowing = true;
        return true;
    }

    public void updateProgress(long arg0, long arg1) {
    }
}
