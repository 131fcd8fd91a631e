/*
 * Represents a received heartbeat reply, which has no body: decode only keeps the parsed header
 * and reads nothing further from the buffer.
 */
package com.tencent.qqlivetv.push.request;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 心跳返回封包
 *
 */
public class HeartbeatResponse extends Packet {

    private HeartbeatResponse() {

    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    public static HeartbeatResponse decode(Header header, ByteBuffer bb) throws IOException {
        HeartbeatResponse packet = new HeartbeatResponse();
        packet.header = header;
        return packet;
    }
}
