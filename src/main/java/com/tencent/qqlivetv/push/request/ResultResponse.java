/*
 * Decodes a one-byte result reply, reached through Packet.parse for operation code 0x0111.
 */
package com.tencent.qqlivetv.push.request;

import com.tencent.qqlivetv.push.util.ObjectHelper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 结果回应封包
 *
 */
@Deprecated
public class ResultResponse extends Packet {

    private byte result;

    @Override
    public String toString() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
        // The byte is widened with its sign, so a wire value of 0xFF prints as -1.
        helper.addInt("result", result);
        return helper.toString();
    }

    public static ResultResponse decode(Header header, ByteBuffer bb) throws IOException {
        ResultResponse self = new ResultResponse();
        self.result = bb.get();
        self.header = header;
        return self;
    }
}
