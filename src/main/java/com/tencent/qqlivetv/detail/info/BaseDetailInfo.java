package com.tencent.qqlivetv.detail.info;

import android.support.v4.util.Pair;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.detail.utils.BackToTopEvent;

import java.util.ArrayList;

/**
 * The info a detail unit shows, taken from its data. setData stores the data (updateData) and
 * applies it; a BackToTopEvent (the page went back to its top) applies the data again.
 */
public abstract class BaseDetailInfo<T extends JceStruct> {
    protected boolean firstLoad = true;
    protected int itemCount = 0;

    public void setData(T data) {
        if (data == null) {
            return;
        }
        updateData(data);
        dispatchData();
    }

    protected abstract void updateData(T data);

    protected abstract void dispatchData();

    protected abstract void applyData(T data);

    public void onBackToTopEvent(BackToTopEvent event) {
        dispatchData();
    }

    public abstract int getItemCount();

    public abstract String getTitle();

    public abstract int getIndex();

    public abstract ArrayList<ItemInfo> getItems();

    public abstract ArrayList<ItemInfo> getSubItems();

    public abstract ArrayList<ItemInfo> getPlaylist();

    public abstract String getSubtitle();

    public abstract String getCoverUrl();

    public abstract String getDescription();

    public abstract Video getVideo();

    public abstract boolean isReady();

    public abstract ItemInfo getCurrentItem();

    public abstract Pair<CharSequence, CharSequence> getTitlePair();
}
