package com.tencent.qqlivetv.ai.model;

import java.util.ArrayList;

/**
 * The answer of a recognition: code 0 with items is a success, code 0 without items (or code 1)
 * means nothing was found, when starEntries offer the video's stars instead.
 */
public class RecognizeResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NO_RESULT = 1;

    /** Size of the screenshot that the boxes are measured in. */
    public static class PicSize {
        public int width;
        public int height;
    }

    public int code;
    public PicSize picSize;
    public ArrayList<RecognizeItem> items = new ArrayList<>();
    public ArrayList<RecognizeStarEntry> starEntries = new ArrayList<>();

    public boolean isSuccess() {
        return code == CODE_SUCCESS && items != null && !items.isEmpty();
    }

    public boolean isNoResult() {
        return code == CODE_NO_RESULT || (code == CODE_SUCCESS && (items == null || items.isEmpty()));
    }
}
