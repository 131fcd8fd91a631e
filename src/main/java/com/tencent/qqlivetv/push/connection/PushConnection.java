/*
 * Supplies a connection with its server address, login and heartbeat packets, and the reply to a
 * received packet.
 */
package com.tencent.qqlivetv.push.connection;

import com.tencent.qqlivetv.push.request.Packet;

import java.net.InetSocketAddress;

public interface PushConnection {
    InetSocketAddress getAddress();

    Packet toRequest(Packet request);

    Packet getLoginRequest();

    Packet getPingRequest();
}
