/*
 * Base of every protocol frame: each holds a Header, and parse turns a received header plus its
 * body buffer into the matching response type by operation code.
 */
package com.tencent.qqlivetv.push.request;

import com.tencent.qqlivetv.push.message.Message;
import com.tencent.qqlivetv.push.util.PushLogger;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 网络协议传输抽象类
 *
 */
public abstract class Packet implements Message {
    /**
     * 头定义
     */
    @SuppressWarnings("deprecation")
    protected Header header = new Header();

    /**
     * @return 返回OP Code
     */
    public short getOpCode() {
        return header.getOpCode();
    }

    /**
     * 根据OP Code把二进制数据解码成对应的Response对象
     *
     * @return 未知OP Code时返回null
     */
    public static Packet parse(Header header, ByteBuffer bb) throws IOException {
        // Masking reads the short as unsigned, so codes above 0x7FFF still match their case
        // labels.
        int opCode = header.getOpCode() & 0xffff;
        switch (opCode) {
            case 0x0102:
                return HeartbeatResponse.decode(header, bb);
            case 0x0111:
                return ResultResponse.decode(header, bb);
            case 0x0203: {
                return PushMessage.decode(header, bb);
            }
            case 0x0701: {
                return RegisterResponse.decode(header, bb);
            }
            // Callers get null for any unlisted code and must check for it.
            default:
                PushLogger.error("receive unknown response : " + opCode);
                return null;
        }
    }

    /**
     * toBytes
     *
     * @return null
     */
    public byte[] toBytes() {
        // Default for frames that are only received; sending types override it.
        return null;
    }
}
