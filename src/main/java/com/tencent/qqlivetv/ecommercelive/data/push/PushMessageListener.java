package com.tencent.qqlivetv.ecommercelive.data.push;

/** Told of a message pushed on a channel: its action and text. */
public interface PushMessageListener {
    void onMessage(int action, String msg);
}
