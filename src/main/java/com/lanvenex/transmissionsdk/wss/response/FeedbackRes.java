package com.lanvenex.transmissionsdk.wss.response;

import java.util.List;

/** The server's answer to a bind or to sent messages: category, the seqs it covers, the result. */
public class FeedbackRes {
    public String category;
    public List<Integer> sendSeqs;
    public Result result;

    /** The result code (0 success) and text. */
    public static class Result {
        public int code;
        public String msg;
    }

    @Override
    public String toString() {
        return "FeedbackRes{category=" + category + ", sendSeqs=" + sendSeqs + ", code="
                + (result == null ? "null" : String.valueOf(result.code)) + "}";
    }
}
