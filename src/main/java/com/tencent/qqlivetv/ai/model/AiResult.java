package com.tencent.qqlivetv.ai.model;

/** A result pushed to the AI layer during playback; actionType 3 is a vote. */
public class AiResult {
    public static final int ACTION_VOTE = 3;

    public int actionType;
    public String title;
    public String content;
}
