package com.tencent.qqlivetv.push.connection;

/** Told when the push connection closed on its own, so that it can be started again. */
public interface CloseCallback {
    void onClose();
}
