package com.lanvenex.icbase.log;

/** Receives the interaction SDK's log lines (priority as android.util.Log's). */
public interface OnICLogListener {
    void onLog(int priority, String tag, String msg);
}
