/*
 * Builds a frame that carries one int uin after the header, with opcode 0x0204 and length field
 * 12, placed between start byte 2 and end byte 3 as in HeartbeatRequest.
 */
package com.tencent.qqlivetv.push.request;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 携带uin参数的请求
 *
 */
public class UinRequest extends Packet {
    private int uin;

    public UinRequest(int uin) {
        this.uin = uin;
        header.setOpCode((short) 0x0204);
        header.setLength((short) 12);
    }

    @SuppressWarnings("deprecation")
    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bao);
        try {
            // STX
            dos.write(2);
            header.writeTo(dos);
            // DataOutputStream writes the uin as four bytes, high byte first.
            dos.writeInt(uin);
            // ETX
            dos.write(3);
            dos.flush();

            return bao.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException; callers get null.
        return null;
    }
}
