/*
 * Decodes the registration reply, whose body is a JCE-encoded PushRegisterResponse read from the
 * buffer's remaining bytes.
 */
package com.tencent.qqlivetv.push.request;

import com.qq.taf.jce.JceInputStream;
import com.tencent.qqlivetv.push.util.ObjectHelper;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 注册响应封包
 * <p/>
 */
public class RegisterResponse extends Packet {
    private PushRegisterResponse response = null;

    private RegisterResponse() {
    }

    public int getResult() {
        // The mask keeps the low 8 bits, so the result reads as 0 to 255; it needs response set,
        // which decode always does.
        return response.result & 0xff;
    }

    @Override
    public String toString() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
        // Checks for a null response so printing does not depend on decode having run.
        helper.add("result", response == null ? "" : Integer.valueOf(getResult()));
        return helper.toString();
    }

    public static RegisterResponse decode(Header header, ByteBuffer bb) throws IOException {
        RegisterResponse packet = null;
        JceInputStream jis = new JceInputStream(bb);
        PushRegisterResponse response = new PushRegisterResponse();
        response.readFrom(jis);
        packet = new RegisterResponse();
        packet.response = response;
        packet.header = header;
        return packet;
    }
}
