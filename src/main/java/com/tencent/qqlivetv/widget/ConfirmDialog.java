package com.tencent.qqlivetv.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's full screen dialogs. A dialog that supports the eye protect mode keeps the
 * page's eye protect filter while it shows.
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
    }

    /** Whether the eye protect filter stays on over this dialog. */
    protected boolean supportEyeProtectMode() {
        return false;
    }

    public boolean isEyeProtectModeSupported() {
        return supportEyeProtectMode();
    }
}
