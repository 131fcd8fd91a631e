package com.tencent.qqlivetv.widget;

import android.content.Context;

import com.lanvenex.video.R;

/** The notice about sharing the watch history: a HistoryNoticeDialog2 with the history title and the notice. */
public class HistoryNoticeDialog extends HistoryNoticeDialog2 {

    public HistoryNoticeDialog(Context context, String notice) {
        super(context, context.getString(R.string.history_notice_title), notice);
    }
}
