package com.tencent.qqlivetv.windowplayer.module.ui.presenter.toast;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The outcome of trying a toast: 0 missed (try the next), 1 postponed (wait), 2 handled (shown).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ToastResult {
    int MISSED = 0;
    int POSTPONED = 1;
    int HANDLED = 2;
}
