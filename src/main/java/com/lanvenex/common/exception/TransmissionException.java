package com.lanvenex.common.exception;

/**
 * A fault of the transmission channel, with its code.
 */
public class TransmissionException extends Exception {
    private final int code;

    public TransmissionException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
