package com.lanvenex.video.projection;

import com.lanvenex.icbase.log.OnICLogListener;

/** Writes the interaction SDK's log lines to the app log. */
public class LogListener implements OnICLogListener {

    @Override
    public void onLog(int priority, String tag, String msg) {
        LogBridge.write(priority, tag, msg);
    }
}
