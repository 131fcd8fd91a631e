package com.lanvenex.video.logic.stat;

public class TVErrorUtil {
    public static class TVErrorData {
        public int errCode;
        public int bizCode;
        public String errMsg;
        /** The error came with cached data, which the page still shows. */
        public boolean isCache;
    }
}
