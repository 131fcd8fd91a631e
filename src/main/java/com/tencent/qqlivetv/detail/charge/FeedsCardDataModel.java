/*
 * Turns a line holding a feeds card into one typed view model, one component row and one playable
 * Video. These are built on the first claim that finds a card with a non-empty vid. The view model
 * carries extra data: the tiny-play flag, merged boxes, vids, pgc id, component id and report
 * info. The Video gets menu items and report params. Tiny-play support is read from a claimed
 * TinyPlayChargeModel parent. Until the build, getViewModels and getComponentModels return empty
 * lists and getVideo returns null.
 */
package com.tencent.qqlivetv.detail.charge;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.FirstMenuDynamicItemInfo;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.FeedsCardViewInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.LineInfo;
import com.lanvenex.video.util.DevAssertion;
import com.lanvenex.video.widget.component.layout.ComponentItem;
import com.lanvenex.video.widget.component.layout.ComponentRow;
import com.tencent.qqlivetv.arch.registry.ViewModelRegistry;
import com.tencent.qqlivetv.child.ChildModeHelper;
import com.tencent.qqlivetv.detail.datamodel.DetailHelper;
import com.tencent.qqlivetv.detail.datamodel.base.BaseUnitModel;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;
import com.tencent.qqlivetv.detail.datamodel.page.tinyplay.TinyPlayChargeModel;
import com.tencent.qqlivetv.detail.utils.DetailBoxUtils;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.search.model.SearchDetailGroup;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItem;
import com.tencent.qqlivetv.search.model.viewmodel.SearchItemHelper;
import com.tencent.qqlivetv.search.model.viewmodel.TypedViewModel;
import com.tencent.qqlivetv.search.play.VideoProvider;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FeedsCardDataModel extends BaseUnitModel implements SearchDetailGroup, VideoProvider {
    /**
     * Both lists stay empty until onClaimed replaces them with singleton lists; they are never
     * changed in place.
     */
    private List<SearchItem> viewModels = Collections.emptyList();
    private List<ComponentItem> componentModels = Collections.emptyList();

    /**
     * Checked for null before use; without a FeedsCardViewInfo nothing is built.
     */
    private final FeedsCardViewInfo cardInfo;
    private final LineInfo lineInfo;
    private final ItemInfo itemInfo;

    private Video video = null;

    public FeedsCardDataModel(String name, LineInfo lineInfo) {
        super(name);
        this.lineInfo = lineInfo;
        itemInfo = DetailHelper.getItemInfo(lineInfo);
        cardInfo = DetailHelper.getViewInfo(itemInfo, FeedsCardViewInfo.class);
    }

    @Override
    protected void onClaimed(DetailNode parent) {
        super.onClaimed(parent);

        // The isEmpty check makes the build happen once, so a later claim keeps the models already
        // built.
        if (viewModels.isEmpty()
                && cardInfo != null
                && cardInfo.videoInfo != null
                && !TextUtils.isEmpty(cardInfo.videoInfo.vid)) {
            final int viewType = ViewModelRegistry.getViewType(11);
            final TypedViewModel<FeedsCardViewInfo> viewModel = new TypedViewModel<>(
                    this, cardInfo, viewType, itemInfo);
            // Null when the parent is missing, unclaimed or not a TinyPlayChargeModel; false is
            // then used both for the flag and for the button boxes.
            final Boolean tinyPlay = isTinyPlaySupported();
            if (DevAssertion.must(tinyPlay != null)) {
                viewModel.setExtraData("extra_data_key.is_support_tiny_play", tinyPlay.booleanValue());
            } else {
                viewModel.setExtraData("extra_data_key.is_support_tiny_play", false);
            }
            // Merges the card's own boxes with boxes generated from its buttons and the tiny-play
            // value.
            viewModel.setExtraData("boxes",
                    DetailBoxUtils.merge(new List[]{cardInfo.boxes, FollowStateUtils.createBoxes(cardInfo.buttons,
                            tinyPlay != null ? tinyPlay : false, true)}));
            viewModels = Collections.singletonList(viewModel);
            SearchItemHelper.setup(viewModels);

            // Single row, bound to this line's info, backing the one view model.
            final ComponentRow row = new ComponentRow(false, 1, Collections.emptyList(), 0, 0, -1, -2);
            DetailHelper.bindLineInfo(lineInfo, row);
            componentModels = Collections.singletonList(row);

            // Builds the Video from the card's video info, passing zero for the three numeric
            // arguments.
            final Video video = DateUtils.toVideo(cardInfo.videoInfo, 0, 0, 0);
            List<FirstMenuDynamicItemInfo> menuDynamicItemInfos = new ArrayList<>(0);
            // PGC and FOLLOW entries are added together, and only when pgc info is present. The
            // order is PGC, FOLLOW, POSITIVE, SHARE, then LIKE and DISLIKE in child mode. For
            // example, a card with pgc and share info outside child mode gives PGC, FOLLOW, SHARE.
            if (!FollowStateUtils.isEmpty(cardInfo.pgcInfo)) {
                menuDynamicItemInfos.add(FollowStateUtils.createMenuItem(cardInfo.pgcInfo, FirstMenuDynamicItemInfo.MenuItemType.PGC));

                menuDynamicItemInfos.add(FollowStateUtils.createMenuItem(null, FirstMenuDynamicItemInfo.MenuItemType.FOLLOW));
            }
            if (!FollowStateUtils.isEmpty(cardInfo.positiveInfo)) {
                menuDynamicItemInfos.add(FollowStateUtils.createMenuItem(cardInfo.positiveInfo, FirstMenuDynamicItemInfo.MenuItemType.POSITIVE));
            }

            if (!FollowStateUtils.isEmpty(cardInfo.shareInfo)) {
                menuDynamicItemInfos.add(FollowStateUtils.createMenuItem(cardInfo.shareInfo, FirstMenuDynamicItemInfo.MenuItemType.SHARE));
            }

            if (ChildModeHelper.isChildMode()) {
                menuDynamicItemInfos.add(FollowStateUtils.createMenuItem(null, FirstMenuDynamicItemInfo.MenuItemType.LIKE));
                menuDynamicItemInfos.add(FollowStateUtils.createMenuItem(null, FirstMenuDynamicItemInfo.MenuItemType.DISLIKE));
            }
            video.menuItems = menuDynamicItemInfos;

            // Both values come from shared data; report info defaults to null and main vid to an
            // empty string.
            final ReportInfo reportInfo = getSharedData("shared_data.report_info", null, ReportInfo.class);
            final String mainVid = getSharedData("shared_data.main_vid", "", String.class);
            // page_type is set to the main vid only when it is non-empty; must flags an empty
            // value.
            if (DevAssertion.must(!TextUtils.isEmpty(mainVid))) {
                PlayerUtils.putReportParam(video, "page_type", mainVid);
            }

            viewModel.setExtraData("vid", video.vid);
            viewModel.setExtraData("main_vid", mainVid);
            viewModel.setExtraData("pgc_id", FollowStateUtils.getPgcId(cardInfo.pgcInfo));
            viewModel.setExtraData("componentid", lineInfo.componentId);
            viewModel.setReportInfo(reportInfo);

            // Report info is copied onto the Video as well as onto the view model, and scene is
            // fixed to feeds.
            PlayerUtils.putReportInfo(video, reportInfo);
            PlayerUtils.putReportParam(video, "scene", "feeds");

            this.video = video;
        }
    }

    @Override
    public void onDataNotified(int event, int position, int size, SearchItem item) {
        super.onDataNotified(event, position, size, item);
        // Event 10 refreshes the boxes of the notified item's data, and event 4 only logs the
        // position and card title. The must calls flag a negative position or a null item and skip
        // the action.
        if (event == 10) {
            if (DevAssertion.must(position > -1) && DevAssertion.must(item != null)) {
                DetailBoxUtils.refresh(item.getData());
            }
        } else if (event == 4) {
            if (DevAssertion.must(position > -1)) {
                TVCommonLog.i("FeedsCardDataModel", "onCallbackNotified: " + position
                        + " - " + (cardInfo == null ? null : cardInfo.title));
            }
        }
    }

    /**
     * Three-state result: true or false from a claimed TinyPlayChargeModel parent, null otherwise.
     * A claimed parent of another type fails the must check and also gives null.
     */
    public Boolean isTinyPlaySupported() {
        final BaseUnitModel model = getParent();
        if (model != null
                && model.isClaimed()
                && DevAssertion.must(model instanceof TinyPlayChargeModel)) {
            return ((TinyPlayChargeModel) model).isSupportTinyPlay();
        }
        return null;
    }

    @Override
    public List<SearchItem> getViewModels() {
        return viewModels;
    }

    @Override
    public List<ComponentItem> getComponentModels() {
        return componentModels;
    }

    @Override
    public Video getVideo() {
        return video;
    }
}
