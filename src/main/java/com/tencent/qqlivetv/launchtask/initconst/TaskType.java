package com.tencent.qqlivetv.launchtask.initconst;

/**
 * SYNC tasks run on the thread that reaches their step; ASYNC ones on a background thread.
 */
public enum TaskType {
    SYNC, ASYNC
}
