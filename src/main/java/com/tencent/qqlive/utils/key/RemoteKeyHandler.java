package com.tencent.qqlive.utils.key;

import android.app.Activity;
import android.view.KeyEvent;

import com.tencent.qqlive.utils.keyevent.KeyEventHelper;

/**
 * The home page's remote keys: the settings pages' MENU shortcut, on the home page.
 */
public class RemoteKeyHandler extends KeyEventHelper {
    public boolean handleMenuKey(Activity activity, KeyEvent event) {
        return handleKeyEvent(activity, event);
    }
}
