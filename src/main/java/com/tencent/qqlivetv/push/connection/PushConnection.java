package com.tencent.qqlivetv.push.connection;

import com.tencent.qqlivetv.push.message.PayloadListener;

import java.net.InetSocketAddress;

public interface PushConnection {
    InetSocketAddress getAddress();

    PayloadListener toRequest(PayloadListener request);

    PayloadListener getLoginRequest();

    PayloadListener getPingRequest();
}
