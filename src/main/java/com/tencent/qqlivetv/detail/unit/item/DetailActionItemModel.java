package com.tencent.qqlivetv.detail.unit.item;

import android.databinding.ObservableInt;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.component.BannerAdLineFactory;

/**
 * A scrolling line of a detail list: a head, a title and a sub item above components that can be
 * focused and selected; selection holds the selected component's position (-1 for none).
 */
public class DetailActionItemModel extends BannerAdLineFactory {
    public int horizontalSpacing;
    public int verticalSpacing;
    public boolean scrollEnabled;
    public boolean focusEnabled;
    public boolean selectEnabled;
    public final ObservableInt selection = new ObservableInt(-1);
    private ItemInfo headInfo;
    private String title;
    private ItemInfo subInfo;

    public DetailActionItemModel(BaseUnitModel owner) {
        super(owner);
    }

    public ItemInfo getHeadInfo() {
        return headInfo;
    }

    public void setHeadInfo(ItemInfo headInfo) {
        this.headInfo = headInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemInfo getSubInfo() {
        return subInfo;
    }

    public void setSubInfo(ItemInfo subInfo) {
        this.subInfo = subInfo;
    }
}
