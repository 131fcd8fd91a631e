/*
 * Six-byte frame header of three 16-bit fields, total length, protocol version (default 200) and
 * operation code, written to a stream or read back from a buffer.
 */
package com.tencent.qqlivetv.push.request;

import com.tencent.qqlivetv.push.util.ObjectHelper;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 协议头
 *
 */
public class Header {
    /**
     * 协议包大小
     */
    private short length;
    /**
     * 协议版本
     */
    @SuppressWarnings("unused")
    private short version = 200;
    /**
     * OP Code
     */
    private short opCode;

    /**
     * DataOutputStream writes each short big-endian, two bytes apiece, in the same order parseFrom
     * reads them.
     */
    public void writeTo(DataOutputStream dos) throws IOException {
        dos.writeShort(length);
        dos.writeShort(version);
        dos.writeShort(opCode);
    }

    /**
     * Consumes six bytes and leaves the buffer at the start of the body, where the body decoders
     * then read.
     */
    public static Header parseFrom(ByteBuffer bb) {
        Header header = new Header();
        header.length = bb.getShort();
        header.version = bb.getShort();
        header.opCode = bb.getShort();
        return header;
    }

    public short getLength() {
        return length;
    }

    public void setLength(short length) {
        this.length = length;
    }

    public short getOpCode() {
        return opCode;
    }

    public void setOpCode(short opCode) {
        this.opCode = opCode;
    }

    @Override
    public String toString() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
        helper.addInt("length", length);
        helper.addInt("version", version);
        helper.addInt("opCode", opCode);
        return helper.toString();
    }
}
