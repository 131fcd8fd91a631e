package com.tencent.qqlivetv.detail.dialog;

import com.lanvenex.video.data.jce.tvVideoComm.SquareTag;
import com.lanvenex.video.data.jce.tvVideoSuper.StarInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the cover profile dialog shows: the cover's title, pictures, rank and label, tags,
 * description and stars (the main star's name apart), whether it is VIP (vipType 1) and finished
 * (endType 1), and whether the dialog may play the cover (supportPlay).
 */
public class CoverProfileFragmentDataWrapper implements Serializable {
    public int rank;
    public String label;
    public String title;
    public String imageUrl;
    public String coverUrl;
    public ArrayList<SquareTag> tags;
    public String description;
    public ArrayList<StarInfo> stars;
    public int vipType;
    public int endType;
    public String mainStarName;
    public boolean supportPlay;
}
