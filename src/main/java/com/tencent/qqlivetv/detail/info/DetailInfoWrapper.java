/*
 * Base for detail info objects that forward every getter to a DetailInfoSource built by the
 * subclass from the first data received. The first updateData creates the source and sets
 * firstLoad; later calls push new data into the same source, and each call refreshes the cached
 * itemCount. dispatchData hands the source's current data to applyData only once data exists.
 * Until then, getters return defaults: 0 for counts and index, "" for the title, false for isReady
 * and null for everything else.
 */
package com.tencent.qqlivetv.detail.info;

import android.support.v4.util.Pair;

import com.lanvenex.video.data.jce.baseCommObj.Video;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PlayerButton;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public abstract class DetailInfoWrapper<T extends JceStruct> extends BaseDetailInfo<T> {
    protected DetailInfoSource<T> dataSource = null;

    @Override
    protected void updateData(T data) {
        // firstLoad is true only on the call that creates the source.
        firstLoad = this.dataSource == null;
        if (this.dataSource == null) {
            this.dataSource = createDataSource(data);
        } else {
            this.dataSource.setData(data);
        }

        // Read after the source is created or updated, so the cached count matches the new data.
        this.itemCount = getItemCount();
    }

    protected void dispatchData() {
        // Does nothing until a source exists and holds data.
        if (dataSource == null || dataSource.getData() == null) {
            return;
        }
        applyData(dataSource.getData());
    }

    protected abstract DetailInfoSource<T> createDataSource(T data);

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getItemCount();
    }

    @Override
    public String getTitle() {
        // The title defaults to "" while the other text getters default to null, so callers of
        // getTitle can skip a null check.
        return dataSource == null ? "" : dataSource.getTitle();
    }

    @Override
    public int getIndex() {
        return dataSource == null ? 0 : dataSource.getIndex();

    }

    @Override
    public ArrayList<ItemInfo> getItems() {
        return dataSource == null ? null : dataSource.getItems();
    }

    @Override
    public ArrayList<ItemInfo> getSubItems() {
        return dataSource == null ? null : dataSource.getSubItems();
    }

    @Override
    public ArrayList<ItemInfo> getPlaylist() {
        return dataSource == null ? null : dataSource.getPlaylist();
    }

    @Override
    public String getSubtitle() {
        return dataSource == null ? null : dataSource.getSubtitle();
    }

    @Override
    public String getCoverUrl() {
        return dataSource == null ? null : dataSource.getCoverUrl();
    }

    @Override
    public String getDescription() {
        return dataSource == null ? null : dataSource.getDescription();
    }

    public T getData() {
        return dataSource == null ? null : dataSource.getData();
    }

    @Override
    public Video getVideo() {
        return dataSource == null ? null : dataSource.getVideo();
    }

    public PlayerButton getPrimaryButton() {
        return dataSource == null ? null : dataSource.getPrimaryButton();
    }

    public PlayerButton getSecondaryButton() {
        return dataSource == null ? null : dataSource.getSecondaryButton();
    }

    public PlayerButton getTertiaryButton() {
        return dataSource == null ? null : dataSource.getTertiaryButton();
    }

    @Override
    public boolean isReady() {
        // Stays false until a source exists and reports itself ready.
        return dataSource != null && dataSource.isReady();
    }

    @Override
    public ItemInfo getCurrentItem() {
        return dataSource == null ? null : dataSource.getCurrentItem();
    }

    @Override
    public Pair<CharSequence, CharSequence> getTitlePair() {
        return dataSource == null ? null : dataSource.getTitlePair();
    }
}
