package com.tencent.qqlivetv.model.jce;

import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlivetv.model.ApiRequest;

import java.nio.charset.StandardCharsets;

/** A request whose answer is a JCE-encoded body: parseJce turns the bytes into the result. */
public abstract class JceRequest<T> extends ApiRequest<T> {

    public abstract T parseJce(byte[] body) throws JceDecodeException;

    @Override
    public T parseBody(byte[] body) throws Exception {
        return parseJce(body);
    }

    /** A body that arrives as text holds the bytes one char each. */
    @Override
    public T parse(String data) {
        return parseJce(data == null ? null : data.getBytes(StandardCharsets.ISO_8859_1));
    }
}
