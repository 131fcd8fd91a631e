package com.lanvenex.video.logic.stat;

public class TVErrorUtil {
    public static class TVErrorData {
    }
}
