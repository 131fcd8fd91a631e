package com.tencent.qqlivetv.model.provider.parser;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Decodes a JCE struct of the given class from bytes and encodes one back. Decoding creates the
 * struct with its no-argument constructor; empty input gives null.
 */
public class JceDecoder<T extends JceStruct> implements ResponseParser<T> {
    private final Class<T> cls;

    public JceDecoder(Class<T> cls) {
        this.cls = cls;
    }

    public T decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        T struct;
        try {
            struct = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
        JceInputStream is = new JceInputStream(data);
        is.setServerEncoding("UTF-8");
        struct.readFrom(is);
        return struct;
    }

    @Override
    public T parse(byte[] data) {
        return decode(data);
    }

    public byte[] toBytes(T struct) {
        return struct == null ? null : struct.toByteArray("UTF-8");
    }
}
