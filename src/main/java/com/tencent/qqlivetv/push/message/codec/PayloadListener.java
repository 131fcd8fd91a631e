package com.tencent.qqlivetv.push.message.codec;

/**
 * Receives the raw payload bytes taken from a frame, for further processing.
 */
public interface PayloadListener {

    /**
     * onPayload
     * 将解析出来的payload返回进行下一步处理
     * @param msg
     */
    void onPayload(byte[] msg);
}
