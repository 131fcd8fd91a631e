package com.lanvenex.transmissionsdk.wss;

/** The outcome of a sent message: its seq, the code (0 delivered, below 0 not sent) and the text. */
public class Feedback {
    public final int seq;
    public final int code;
    public final String msg;

    public Feedback(int code, String msg) {
        this(-1, code, msg);
    }

    public Feedback(int seq, int code, String msg) {
        this.seq = seq;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "Feedback{seq=" + seq + ", code=" + code + ", msg=" + msg + "}";
    }
}
