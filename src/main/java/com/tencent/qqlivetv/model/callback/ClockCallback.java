package com.tencent.qqlivetv.model.callback;

/** Told when the child clock's time is up. */
public interface ClockCallback {
    void onCallback();
}
