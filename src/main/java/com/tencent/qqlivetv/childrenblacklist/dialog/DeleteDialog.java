package com.tencent.qqlivetv.childrenblacklist.dialog;

public class DeleteDialog extends android.app.Dialog {
    public DeleteDialog(android.content.Context context) {
        super(context);
    }

    public DeleteDialog(android.content.Context context, int theme) {
        super(context, theme);
    }
}
