package com.tencent.qqlivetv.model.detail;

import android.text.TextUtils;

import com.lanvenex.video.data.jce.operationIntervene.TipsShowControl;

import java.util.ArrayList;

/** An operation bubble of a detail page: the cover it leads to, where and how often it shows. */
public class OperationBubbleInfo {
    public String targetCid = "";
    public TipsShowControl showControl;
    public ArrayList<String> vids = new ArrayList<>();
    public int showDuration;

    /** Seconds the bubble stays. */
    public int getShowDuration() {
        return showDuration;
    }

    /** The bubble shows on every video when it names none, else on the named ones. */
    public boolean hasBubble(String vid) {
        return vids.isEmpty() || (!TextUtils.isEmpty(vid) && vids.contains(vid));
    }
}
