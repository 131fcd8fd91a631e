package com.tencent.qqlivetv.model.provider.parser;

/** Turns the body of an answer into its data. */
public interface ResponseParser<T> {
    T parse(byte[] data);
}
