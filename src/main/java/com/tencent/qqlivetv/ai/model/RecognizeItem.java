package com.tencent.qqlivetv.ai.model;

/** One thing found in the screenshot: type 1 is a star (starModel), with its box. */
public class RecognizeItem {
    public static final int TYPE_STAR = 1;

    public int type;
    public RecognizeBox box;
    public AIRecognizeStarModel starModel;
}
