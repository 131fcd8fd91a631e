package com.tencent.qqlivetv.ai.model;

/** A failed recognition: the error code and its message. */
public class RecognizeError {
    public int code;
    public String message;

    public RecognizeError() {
    }

    public RecognizeError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
