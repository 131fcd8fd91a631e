package com.tencent.qqlivetv.ai.model;

/** A star of the video, offered when nothing was recognized in the screenshot. */
public class RecognizeStarEntry {
    public AIRecognizeStarModel starModel;
}
