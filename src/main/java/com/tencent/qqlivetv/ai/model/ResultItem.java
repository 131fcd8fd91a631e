package com.tencent.qqlivetv.ai.model;

import java.util.ArrayList;

/**
 * A row of the result list: type 1 the stars found, 2 the selected star's name, 3 its
 * pictures, 4 the video's stars when nothing was found.
 */
public class ResultItem {
    public int type;
    public AIRecognizeStarModel star;
    public ArrayList<AIRecognizeStarModel> starList;
}
