package com.tencent.qqlivetv.widget;

public class CancelAccountDialog extends android.app.Dialog {
    public CancelAccountDialog(android.content.Context context) {
        super(context);
    }

    public CancelAccountDialog(android.content.Context context, int theme) {
        super(context, theme);
    }
}
