/*
 * Round-trips a Header through writeTo and parseFrom: the written form must be 6 bytes with a
 * fixed value in bytes 2 and 3, and the length, the op code and toString must come back unchanged.
 */
package com.tencent.qqlivetv.push.request;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import org.junit.Test;

public class HeaderTest {
    @Test
    public void headerWrittenByWriteToIsReadBackByParseFrom() throws Exception {
        Header header = new Header();
        // (short) 40000 wraps to -25536, so the read-back check compares short against short.
        header.setLength((short) 40000);
        header.setOpCode((short) 7);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        header.writeTo(new DataOutputStream(bytes));

        byte[] wire = bytes.toByteArray();
        assertEquals(6, wire.length);
        // Bytes 2 and 3 are combined as an unsigned big-endian 16-bit value, which must be 200.
        assertEquals(200, ((wire[2] & 0xff) << 8) | (wire[3] & 0xff));

        Header read = Header.parseFrom(ByteBuffer.wrap(wire));
        assertEquals((short) 40000, read.getLength());
        assertEquals(7, read.getOpCode());
        assertEquals(header.toString(), read.toString());
    }
}
