package com.tencent.qqlivetv.detail.fragment;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.CoverControlInfo;
import com.tencent.qqlivetv.arch.viewmodels.HistoryViewHolder;
import com.tencent.qqlivetv.arch.viewmodels.ViewModelFactory;
import com.tencent.qqlivetv.detail.charge.DetailItemInfo;
import com.tencent.qqlivetv.detail.model.item.DetailItemModel;
import com.tencent.qqlivetv.detail.utils.DetailPageAndroidViewModel;
import com.tencent.qqlivetv.detail.utils.FollowStateUtils;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.uikit.UiType;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.DetailPlayerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A detail page: it shows the entries of its sections in a list, holds the page's play lists and
 * opens the detail player on them. Subclasses pick what plays and how clicks go.
 * pageState: 0 shows content, 1 is loading, 2 means the data has nothing the user may play.
 */
public abstract class BaseDetailPageFragment extends BaseCoverFragment {
    private final String logTag = getClass().getSimpleName() + "_" + hashCode();

    protected int pageState = 1;
    protected boolean videoOpened = false;
    protected List<DetailItemInfo> videoDataModels = null;
    protected boolean loadFinishedReported = false;
    protected boolean isChargeCover = false;
    protected Object playerExtra = null;
    protected PlayerController playerController = null;
    /** The adapter of the page's header, when the page has one. */
    protected ContentAdapter headerAdapter = null;
    private final ContentAdapter contentAdapter = new ContentAdapter(this);
    private ReportInfo reportInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isPlayerPage()) {
            playerController = new PlayerController();
        }
        getPageViewModel().updateArguments(getArguments());
    }

    /** The page: its header (the cover's header with the small window) over its entries. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        headerAdapter = new ContentAdapter(this);
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(createList(inflater, headerAdapter), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        page.addView(createList(inflater, contentAdapter), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return page;
    }

    /**
     * A list that scrolls a newly focused entry into view at once: an entry laid out just past the
     * end, scrolled in smoothly, would be dropped by the next layout and take the focus with it.
     */
    private static RecyclerView createList(LayoutInflater inflater, ContentAdapter adapter) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean requestChildRectangleOnScreen(android.support.v7.widget.RecyclerView parent, View child, android.graphics.Rect rect, boolean immediate, boolean focusedChildVisible) {
                return super.requestChildRectangleOnScreen(parent, child, rect, true, focusedChildVisible);
            }
        });
        list.setAdapter(adapter);
        return list;
    }

    @Override
    protected void onBackgroundApplied() {
    }

    @Override
    public void onShow() {
        super.onShow();
        reportPageShow();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** New arguments move this page to another visit (another cover or episode). */
    public void updateArguments(Bundle arguments, boolean skipAnonymousSwitchHistory) {
        Bundle current = getArguments();
        if (current != null && arguments != null) {
            current.putAll(arguments);
        }
        videoOpened = false;
        getPageViewModel().updateArguments(current);
    }

    public abstract DetailPageAndroidViewModel getPageViewModel();

    /** The page's view model as the header reads it. */
    public DetailPageAndroidViewModel getDetailPageViewModel() {
        return getPageViewModel();
    }

    protected <T extends ViewModel> T obtainViewModel(Class<T> cls) {
        return ViewModelProviders.of(this).get(cls);
    }

    boolean isStatusBarEnabled() {
        return true;
    }

    abstract void checkAndPlay();

    abstract boolean isPlayable();

    abstract void openPlayer();

    abstract void initPlayingPosition();

    abstract void onClickImpl(RecyclerView.ViewHolder viewHolder, int position);

    protected boolean shouldOpenFullScreen() {
        return false;
    }

    /** Opens the player once per visit, when the page has something to play. */
    void requestOpenPlayer() {
        if (!isPlayable()) {
            TVCommonLog.i(logTag, "requestOpenPlayer: nothing playable");
            return;
        }
        videoOpened = true;
        openPlayer();
    }

    boolean isVideoOpened() {
        return videoOpened;
    }

    protected boolean isSupportTinyPlay() {
        return FollowStateUtils.isDetailTinyPlayerEnabled();
    }

    protected DetailPlayerFragment getPlayerFragment() {
        return MediaPlayerLifecycleManager.getInstance().getPlayerFragment(PlayerType.detail);
    }

    /** The play list flagged default, else the first one; null without play lists. */
    protected DetailItemInfo getDefaultVideoDataModel() {
        if (videoDataModels == null) {
            return null;
        }
        DetailItemInfo first = null;
        for (DetailItemInfo model : videoDataModels) {
            if (model == null) {
                continue;
            }
            if (model.isDefault) {
                return model;
            }
            if (first == null) {
                first = model;
            }
        }
        return first;
    }

    /** The header entry of the page, or none. */
    void setHeaderModel(DetailItemModel model) {
        if (headerAdapter != null) {
            headerAdapter.setData(model == null ? null : Collections.singletonList(model));
        }
    }

    void setItemModelList(List<DetailItemModel> list) {
        contentAdapter.setData(list);
        if (list != null && !list.isEmpty() && pageState == 1) {
            pageState = 0;
        }
    }

    /** A new set of play lists: the page plays from it unless none of its videos may be played. */
    void setVideoDataModelList(List<DetailItemInfo> list) {
        videoDataModels = list;
        if (list == null) {
            return;
        }
        if (!list.isEmpty() && !hasCopyRights(list)) {
            pageState = 2;
            return;
        }
        pageState = 0;
        if (isShow()) {
            checkAndPlay();
        }
    }

    void onVideoDataModelsCleared() {
        videoOpened = false;
    }

    void onCoverIdChanged(String coverId) {
        Bundle arguments = getArguments();
        if (arguments != null && coverId != null) {
            arguments.putString("common_argument.cover_id", coverId);
        }
    }

    /** Drops what the page shows and plays; the page's view is going away. */
    void releasePage() {
        contentAdapter.setData(null);
        setHeaderModel(null);
        videoDataModels = null;
        videoOpened = false;
        pageState = 1;
    }

    protected boolean hasCopyRights(List<DetailItemInfo> list) {
        return true;
    }

    /** True when the entry handles its click itself. */
    protected boolean interceptItemModel(DetailItemModel model) {
        return false;
    }

    protected boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    protected ContentAdapter getContentAdapter() {
        return contentAdapter;
    }

    protected String getStyleId() {
        return getPageName();
    }

    protected void setReportInfo(ReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    protected ReportInfo getReportInfo() {
        return reportInfo;
    }

    protected void reportLoadFinished() {
    }

    protected void reportPageShow() {
    }

    protected abstract boolean isPlayerPage();

    protected abstract String getPageName();

    protected abstract String getPageKey();

    private void onItemClick(ContentAdapter adapter, HistoryViewHolder holder, int position) {
        DetailItemModel model = adapter.getItem(position);
        if (interceptItemModel(model) || (model != null && model.handlesClick())) {
            model.onClick(getActivity());
            return;
        }
        onClickImpl(holder, position);
    }

    /** The page's hold on the detail player. */
    protected class PlayerController {
        private CoverControlInfo coverControlInfo;

        public boolean isPlayerShown() {
            DetailPlayerFragment fragment = getPlayerFragment();
            return fragment != null && fragment.isPlayerLayerShowing();
        }

        public boolean isPlayCompleted() {
            DetailPlayerFragment fragment = getPlayerFragment();
            MediaPlayerManager manager = fragment == null ? null : fragment.clearListeners();
            return manager != null && manager.isPlayCompleted();
        }

        public void setCoverControlInfo(CoverControlInfo info) {
            coverControlInfo = info;
        }

        public CoverControlInfo getCoverControlInfo() {
            return coverControlInfo;
        }
    }

    /** Shows the page's entries, each in the view its component names. */
    protected static class ContentAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
        private final BaseDetailPageFragment page;
        private List<DetailItemModel> items = Collections.emptyList();
        private String styleId = "";
        private UiType uiType = UiType.UI_NORMAL;
        /** Holders detached since their entry was last bound. */
        private final Set<HistoryViewHolder> unbound = new HashSet<>();

        ContentAdapter(BaseDetailPageFragment page) {
            this.page = page;
        }

        /** The same entries arriving again leave the list, and its focus, as they are. */
        void setData(List<DetailItemModel> list) {
            List<DetailItemModel> next = list == null ? Collections.emptyList() : new ArrayList<>(list);
            if (next.equals(items)) {
                return;
            }
            items = next;
            notifyDataSetChanged();
        }

        public DetailItemModel getItem(int position) {
            return position >= 0 && position < items.size() ? items.get(position) : null;
        }

        /** The page key and look the entries are shown with, from their next binding on. */
        public void setStyle(String styleId, UiType uiType, String payStatus, String userStatus) {
            this.styleId = styleId;
            this.uiType = uiType;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            DetailItemModel model = items.get(position);
            return model.getComponent() == null ? 0 : model.getComponent().getComponentId();
        }

        @Override
        public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HistoryViewHolder(ViewModelFactory.createViewModel(parent, viewType));
        }

        @Override
        public void onBindViewHolder(HistoryViewHolder holder, int position) {
            unbound.remove(holder);
            bindEntry(holder, items.get(position));
            holder.itemView.setOnClickListener(v -> {
                int pos = holder.getAdapterPosition();
                if (pos >= 0) {
                    page.onItemClick(this, holder, pos);
                }
            });
        }

        private void bindEntry(HistoryViewHolder holder, DetailItemModel model) {
            if (holder.getViewModel() != null) {
                holder.getViewModel().bindTextKeys(styleId, uiType, "", "");
                if (model != null && model.getComponent() != null) {
                    model.getComponent().bind(holder.getViewModel());
                }
            }
        }

        /**
         * An entry on screen is shown with the page (the header then puts the player in its small
         * window); one scrolled out and back, which the list does not bind again, gets its entry again.
         */
        @Override
        public void onViewAttachedToWindow(HistoryViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder.getViewModel() != null) {
                holder.getViewModel().bindLifecycle(page);
            }
            if (unbound.remove(holder)) {
                bindEntry(holder, getItem(holder.getAdapterPosition()));
            }
        }

        /** Unbinding the entry's view model clears its item. */
        @Override
        public void onViewDetachedFromWindow(HistoryViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder.getViewModel() != null) {
                holder.getViewModel().unbindLifecycle(page);
                unbound.add(holder);
            }
        }
    }
}
