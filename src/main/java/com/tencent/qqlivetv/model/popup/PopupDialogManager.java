package com.tencent.qqlivetv.model.popup;

/** Lets the home popup show again once a dialog that hid it is gone. */
public class PopupDialogManager {

    public static void onDialogDismissed() {
        PopupManager.getInstance().setPopupAllowed(true);
    }
}
