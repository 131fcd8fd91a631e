/*
 * Receives the outcome of decoding: a list of decoded messages, or an error or a failure, each
 * reported with an integer code and text.
 */
package com.tencent.qqlivetv.push.message.codec;

import com.tencent.qqlivetv.push.message.Message;

import java.util.List;

public interface MessageCallback {
    /**
     * messageCallback
     * 解码后得到的push message
     * @param messages
     */
    void onMessages(List<Message> messages);

    void onError(int errcode, String errmsg);

    void onFailure(int errcode, String errmsg);
}
