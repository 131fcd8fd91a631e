/*
 * Decodes a pushed message frame body: a flag byte, a 4-byte sequence number, a 2-byte length and
 * that many bytes of UTF-8 text.
 */
package com.tencent.qqlivetv.push.request;

import com.tencent.qqlivetv.push.util.ObjectHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * 推送消息封包
 *
 */
public class PushMessage extends Packet {
    private byte flag;
    private int seq;
    /**
     * Stays empty until decode fills it.
     */
    private String pushMsg = "";

    private PushMessage() {

    }

    @Override
    public String toString() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
        helper.addInt("flag", flag);
        helper.addInt("seq", seq);
        helper.add("pushMsg", pushMsg);
        return helper.toString();
    }

    public int getSeq() {
        return seq;
    }

    public String getPushMsg() {
        return pushMsg;
    }

    public static PushMessage decode(Header header, ByteBuffer bb) throws IOException {
        PushMessage packet = new PushMessage();
        packet.header = header;
        packet.flag = bb.get();
        packet.seq = bb.getInt();
        short p_id_Length = (short) (bb.getShort());
        // The length is signed, so values above 32767 read negative and are rejected like a length
        // past the buffer end; for example, length 10 with 6 bytes left throws IOException.
        if (p_id_Length < 0 || p_id_Length > bb.remaining()) {
            throw new IOException("invalid push message length: " + p_id_Length);
        }
        byte[] p_id_Data = new byte[p_id_Length];
        bb.get(p_id_Data);
        packet.pushMsg = new String(p_id_Data, Charset.forName("utf-8"));
        return packet;
    }
}
