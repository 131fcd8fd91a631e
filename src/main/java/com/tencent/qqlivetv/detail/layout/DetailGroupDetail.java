/*
 * Turns a detail group into one banner-style line model, built from the group's head item and,
 * when there is one, its current item. bindGroupInfo shows or hides the line based on the head
 * item. bindItemInfo fills the line with the current item followed by the head item. getDetailData
 * exposes the shared groupData only while a head item exists. collectItems uses that to set
 * position types on the line and on the model collected right after it.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.lanvenex.video.widget.TvRecyclerFrameLayout;
import com.tencent.qqlivetv.detail.unit.DetailHelper;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.unit.header.DetailHeaderGroup;
import com.tencent.qqlivetv.detail.datamodel.component.BannerAdLineFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public class DetailGroupDetail extends DetailGroupPresenter {

    /**
     * One line model per presenter, created here and mutated on every bind rather than replaced,
     * so callers holding it see updates.
     */
    private final BannerAdLineFactory groupData = new BannerAdLineFactory(this);

    @Override
    public DetailItemModel getDetailPage() {
        return getDetailData();
    }

    public DetailGroupDetail(String name) {
        super(name);
        groupData.tag = name;
    }

    @Override
    public void bindGroupInfo(DetailGroupInfo header, boolean immediate) {
        super.bindGroupInfo(header, immediate);
        ItemInfo head = getHeadItem();
        ItemInfo item = getCurrentItem();
        // Without a head item the line is hidden and its items and specs cleared, so stale content
        // from an earlier bind cannot show.
        if (head != null) {
            groupData.setVisible(true);
            DetailHelper.applyLineStyle(groupData);
            if (item != null) {
                // With a current item, bindItemInfo lays out the current and head items together;
                // otherwise only the head item is shown with one spec.
                bindItemInfo(item);
            } else {
                DetailComponentFactory<ItemInfo> adapter = DetailComponentFactory.create(head);
                groupData.setItem(adapter);
                groupData.setLayoutSpecs(Collections.singletonList(TvRecyclerFrameLayout.LayoutSpec.create(0)));
            }
        } else {
            groupData.setVisible(false);
            groupData.setItemList(Collections.emptyList());
            groupData.setLayoutSpecs(Collections.emptyList());
        }
        // Runs on both branches, so the change is announced whether the line was filled or
        // emptied.
        notifyDataChanged();
    }

    @Override
    protected void bindItemInfo(ItemInfo v) {
        DetailComponentFactory<ItemInfo> item = DetailComponentFactory.create(v);
        ItemInfo head = getHeadItem();
        // With no head item nothing is touched, and groupData keeps whatever the last bind left in
        // it.
        if (head != null) {
            DetailComponentFactory<ItemInfo> adapter = DetailComponentFactory.create(head);
            // The current item comes first and the head item second, matching the two specs built
            // below from 0 and from 48 with offset 0.
            groupData.setItems(item, adapter);
            groupData.setLayoutSpecs(Arrays.asList(new TvRecyclerFrameLayout.LayoutSpec[]{
                    TvRecyclerFrameLayout.LayoutSpec.builder(0).build(),
                    TvRecyclerFrameLayout.LayoutSpec.builder(48).setOffset(0).build()}));
        }
    }

    public BannerAdLineFactory getDetailData() {
        ItemInfo head = getHeadItem();
        // Returns null rather than the hidden model, so collectItems and getDetailPage callers
        // skip the line while there is no head item.
        return head == null ? null : groupData;
    }

    @Override
    public void bindAdapterData(BaseUnitModel model, int bound, int ring, int total, SearchItem wrap) {
        super.bindAdapterData(model, bound, ring, total, wrap);
        notifyDataChanged();
    }

    @Override
    public <T> void collectItems(Collection<T> viewModels, Class<T> target) {
        // Under a DetailHeaderGroup parent the position types set below are skipped entirely.
        if (getParentUnit() instanceof DetailHeaderGroup) {
            super.collectItems(viewModels, target);
            return;
        }
        // Size taken before this group adds its items. For example, one entry already in the
        // collection gives range 1, so the line gets 4 and the next model gets 3; any other count
        // gives 2 to both.
        int range = viewModels.size();
        super.collectItems(viewModels, target);
        if (DetailItemModel.class.isAssignableFrom(target)) {
            BannerAdLineFactory next = getDetailData();
            if (next != null) {
                if (range == 1) {
                    next.positionType = 4;
                } else {
                    next.positionType = 2;
                }
            }
            boolean hit = false;
            if (next != null) {
                // Finds groupData in the collection and changes only the element right after it.
                // The cast holds because target is a DetailItemModel subtype.
                for (T item : viewModels) {
                    if (hit) {
                        DetailItemModel model = (DetailItemModel) item;
                        if (range == 1) {
                            model.positionType = 3;
                        } else {
                            model.positionType = 2;
                        }
                        break;
                    }
                    if (item == next) {
                        hit = true;
                    }
                }
            }
        }
    }

}
