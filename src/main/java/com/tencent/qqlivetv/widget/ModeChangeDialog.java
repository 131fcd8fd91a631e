package com.tencent.qqlivetv.widget;

public class ModeChangeDialog extends android.app.Dialog {
    public ModeChangeDialog(android.content.Context context) {
        super(context);
    }

    public ModeChangeDialog(android.content.Context context, int theme) {
        super(context, theme);
    }
}
