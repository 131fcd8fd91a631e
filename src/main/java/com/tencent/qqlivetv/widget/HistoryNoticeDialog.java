package com.tencent.qqlivetv.widget;

public class HistoryNoticeDialog extends android.app.Dialog {
    public HistoryNoticeDialog(android.content.Context context) {
        super(context);
    }

    public HistoryNoticeDialog(android.content.Context context, int theme) {
        super(context, theme);
    }
}
