/*
 * Shows one item in a banner line that always exists. bindSingleItem makes the line visible,
 * styles it, places the item with a single layout spec and notifies.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.widget.TvRecyclerFrameLayout;
import com.tencent.qqlivetv.detail.unit.DetailHelper;
import com.tencent.qqlivetv.detail.datamodel.component.BannerAdLineFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;

import java.util.Collections;

/**
 * 详情组件的单个分组布局。
 */
public class DetailSingleGroup extends DetailSingleBase {
    private final BannerAdLineFactory detailView = new BannerAdLineFactory(this);

    public DetailSingleGroup(String name) {
        super(name);
    }

    @Override
    protected void bindSingleItem(ItemInfo v) {
        detailView.setVisible(true);
        DetailHelper.applyLineStyle(detailView);
        detailView.setItem(DetailComponentFactory.create(v));
        detailView.setLayoutSpecs(Collections.singletonList(TvRecyclerFrameLayout.LayoutSpec.create(0)));

        notifyDataChanged();
    }

    @Override
    public DetailItemModel getDetailPage() {
        // Returns the same instance even before any item is bound, unlike DetailGroupDetail, which
        // returns null without a head item.
        return detailView;
    }
}
