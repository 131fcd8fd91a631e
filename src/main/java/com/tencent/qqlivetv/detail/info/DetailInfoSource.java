/*
 * Declares the read side of a detail info. An implementation holds one JceStruct set through
 * setData and answers the title, items, playlist, video, three player buttons, readiness and
 * current item from it.
 */
package com.tencent.qqlivetv.detail.info;

import android.support.v4.util.Pair;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PlayerButton;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/** Reads the parts of a detail info out of its data; DetailInfoWrapper hands them on. */
public interface DetailInfoSource<T extends JceStruct> {
    /**
     * Replaces the data that every getter below reads from.
     */
    void setData(T data);

    T getData();

    int getItemCount();

    String getTitle();

    int getIndex();

    ArrayList<ItemInfo> getItems();

    ArrayList<ItemInfo> getSubItems();

    ArrayList<ItemInfo> getPlaylist();

    String getSubtitle();

    String getCoverUrl();

    String getDescription();

    Video getVideo();

    /**
     * The primary, secondary and tertiary buttons come from the data as PlayerButton values.
     */
    PlayerButton getPrimaryButton();

    PlayerButton getSecondaryButton();

    PlayerButton getTertiaryButton();

    boolean isReady();

    ItemInfo getCurrentItem();

    Pair<CharSequence, CharSequence> getTitlePair();
}
