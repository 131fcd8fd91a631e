/*
 * Builds the single shared heartbeat frame: a header with opcode 0x0102 and length field 8, placed
 * between a start byte 2 and an end byte 3. The header fields are set once in the private
 * constructor, so every toBytes call writes the same values.
 */
package com.tencent.qqlivetv.push.request;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 心跳包请求实体
 *
 */
public class HeartbeatRequest extends Packet {
    private static final class SingletonHolder {
        private static final HeartbeatRequest instance = new HeartbeatRequest();
    }

    public static HeartbeatRequest getInstance() {
        return SingletonHolder.instance;
    }

    @SuppressWarnings("deprecation")
    private HeartbeatRequest() {
        header.setOpCode((short) 0x0102);
        header.setLength((short) 8);
    }

    @SuppressWarnings("deprecation")
    @Override
    public byte[] toBytes() {
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bao);
        try {
            // STX
            dos.write(2);
            // Header layout and byte order come from the inherited header's writeTo.
            header.writeTo(dos);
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
        // Reached only after an IOException, so callers get null instead of a partial frame.
        return null;
    }
}
