package com.lanvenex.aiagent.base.log;

/** Receives the agent's log lines (priority as android.util.Log's). */
public interface LogInterface {
    void log(int priority, String tag, String msg);
}
