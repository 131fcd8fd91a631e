/*
 * Builds and drives the horizontal row of tabs at the top of the player menu. updateMenuTab reads
 * the media player and video info, picks at most one badge flag for the adapter, builds the
 * ordered tab list in buildMenuTabs, attaches version-based new tags and then restores the
 * previous selection by tab id. The list fragment, adapter and new-tag objects are created lazily
 * on first use and kept afterwards, so getView and updateMenuTab can be called in either order.
 * Selection, click and key events from the list pass through tabCallback into onTabSelected,
 * onTabClicked and the owner's MenuCallback, which receives tab ids rather than positions.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.util.AppUtils;
import com.tencent.qqlive.utils.TimeUtil;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.model.Definition;
import com.tencent.qqlivetv.model.user.UserAccountInfoServer;
import com.tencent.qqlivetv.tvplayer.DefinitionGuideConstants;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.utils.PreferenceUtils;
import com.tencent.qqlivetv.widget.RecyclerView;
import com.tencent.qqlivetv.widget.SafeHGridView;
import com.tencent.qqlivetv.widget.gridview.BaseGridView;
import com.tencent.qqlivetv.windowplayer.helper.ParamHelper;
import com.tencent.qqlivetv.windowplayer.module.business.speed.PlaySpeedConfig;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ButtonListViewManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag.VersionBasedNewTagConfig;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag.VersionBasedNewTagManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag.VersionBasedNewTagPresenter;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.newtag.VersionBasedNewTagStateStorage;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.GridViewListFragment;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.ListFragment;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.PlayerService;

import java.util.ArrayList;

public class MenuTabManager {

    private static final String TAG = "MenuTabManager";
    public static int sDefaultTabId;
    /**
     * Source of the media player, video info and the Context used to build the list view; fixed at
     * construction.
     */
    private final PlayerService playerService;
    private MenuTabAdapter tabAdapter;
    private GridViewListFragment<MenuTab, MenuTabAdapter, BaseGridView> listFragment;
    private VersionBasedNewTagManager newTagManager;
    private VersionBasedNewTagStateStorage newTagStateStorage;
    /**
     * May be null until setMenuCallback is called; every use below checks for null, so events are
     * dropped silently without it.
     */
    private MenuCallback menuCallback;
    /**
     * This routes list events: onItemSelected is selection, onItemClicked is click, and onItemKey
     * is a key event.
     */
    private final ListFragment.Callback<MenuTab> tabCallback = new ListFragment.Callback<MenuTab>() {

        @Override
        public void onItemSelected(MenuTab item, int position) {
            selectTab(item, position);
        }

        @Override
        public void onItemClicked(MenuTab item, int position) {
            clickTab(item, position);
        }

        @Override
        public boolean onItemKey(MenuTab item, int position, KeyEvent event) {
            return handleKey(item, position, event);
        }

        // The position is stored in the fragment before listeners run, so anything that reads the
        // selected item during the callback already sees the new tab.
        public void selectTab(MenuTab item, int position) {
            //保存当前选中项id
            getListFragment().setSelectedPosition(position);

            //回调监听器
            onTabSelected(item);
        }

        public void clickTab(MenuTab tab, int position) {
            onTabClicked(tab);
        }

        // The key goes to MenuCallback.onKey with a null View; with no callback this returns
        // false, leaving the key to the list's default handling.
        public boolean handleKey(MenuTab tab, int position, KeyEvent event) {
            // 回调监听器的按键处理
            return menuCallback != null && menuCallback.onKey(null, event.getKeyCode(), event);
        }

    };


    public MenuTabManager(final PlayerService service) {
        //数据
        playerService = service;

    }

    /**
     * Creates the fragment on first call; the returned view is built with the player service's
     * Context.
     */
    public View getView() {
        final GridViewListFragment<MenuTab, ?, ?> fragment = getListFragment();
        return fragment.getListView(playerService.getContext());
    }

    /**
     * Lazy creation means the adapter and tabCallback are attached exactly once, when the fragment
     * is first built; later calls return the same instance.
     */
    private GridViewListFragment<MenuTab, MenuTabAdapter, BaseGridView> getListFragment() {
        if (listFragment == null) {
            listFragment = new GridViewListFragment<MenuTab, MenuTabAdapter,
                    BaseGridView>() {
                @Override
                protected View createListView(Context context) {
                    return createHorizontalListView(context);
                }

                // Row height and item spacing scale with screen height, while the left and right
                // padding is a fixed design-pixel value converted for the current display.
                protected HorizontalListView createHorizontalListView(Context context) {
                    final double screenHeight = AppUtils.getScreenHeight(context);
                    int height = (int) (screenHeight * 0.13796296296296295d);
                    final int padding = AutoDesignUtils.designpx2px(90.0f);
                    final int space = (int) (screenHeight * 0.05555555555555555d);
                    final HorizontalListView list = new HorizontalListView(context);
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                    list.setLayoutParams(lp);
                    list.setOverScrollMode(View.OVER_SCROLL_NEVER);
                    list.setGravity(Gravity.CENTER_VERTICAL);
                    list.setFocusScrollStrategy(1);
                    list.setItemAnimator(null);
                    list.setHasFixedSize(true);
                    list.setPreserveFocusAfterLayout(true);
                    // With clipping off, children may draw beyond the list bounds and into the
                    // padding area.
                    list.setClipChildren(false);
                    list.setClipToPadding(false);
                    list.setPadding(padding, 0, padding, 0);
                    list.setHorizontalSpacing(space);
                    return list;
                }
            };
            listFragment.setAdapter(getAdapter());
            listFragment.setCallback(tabCallback);
        }
        return listFragment;

    }

    private MenuTabAdapter getAdapter() {
        if (tabAdapter == null) {
            tabAdapter = new MenuTabAdapter();
        }
        return tabAdapter;
    }

    /**
     * With tabId -1 every built tab is shown; with any other id the list shrinks to that one tab
     * if it exists, otherwise the full list is kept.
     */
    public void updateMenuTab(int tabId) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "updateMenuTab() called");
        }

        MediaPlayerManager mediaPlayer = playerService.getMediaPlayer();
        VideoInfo2 videoInfo = playerService.getVideoInfo();

        // A player that already holds a video lets the menu be built even when the service has no
        // VideoInfo2.
        final boolean canWorkOffline = mediaPlayer != null && mediaPlayer.hasVideo();

        if (videoInfo == null && !canWorkOffline) {
            TVCommonLog.w(TAG, "updateMenuTab: videoInfo is NULL");

            // Clearing the tabs and the selected position leaves an empty row with nothing
            // focused.
            getAdapter().setTabs(null);
            //没有Tab的时候去掉焦点
            getListFragment().setSelectedPosition(-1);
            return;
        }

        //计算并存储标签
        MediaData mediaData = null;
        if (mediaPlayer != null) {
            mediaData = mediaPlayer.getMediaData();
        }

        // The checks form a priority chain, so at most one flag is true: if the definitions
        // contain both "imax" and "dolby" and the imax preference is unset, only hasImax is set
        // and the dolby, HDR and UHD checks are skipped.
        boolean hasImax = hasImaxTag(mediaData);
        boolean hasDolby = !hasImax && hasDolbyTag(mediaData);
        boolean hasHDR = !hasImax && !hasDolby && hasHdr10Tag(mediaData);
        boolean hasUHD = !hasImax && !hasDolby && !hasHDR && hasUhdTag(videoInfo, mediaData);


        getAdapter().setHasImax(hasImax);
        getAdapter().setHasUhd(hasUHD);
        getAdapter().setHasDolby(hasDolby);
        getAdapter().setHasHdr(hasHDR);

        //更新Tab
        ArrayList<MenuTab> tabList = buildMenuTabs(playerService.getMediaPlayer());

        // Example: tabs with ids 0, 1, 3, 20 and tabId 3 leave a list holding only the tab with id
        // 3; if no tab has id 3 the loop ends without changes. A null list from buildMenuTabs
        // skips this.
        if (tabId != -1 && tabList != null) {
            //显示指定的tab
            for (int i = 0; i < tabList.size(); i++) {
                MenuTab tab = tabList.get(i);
                if (tab.id == tabId) {
                    tabList.clear();
                    tabList.add(tab);
                    break;
                }
            }
        }

        //处理new标签
        applyNewTags(tabList);
        // The old selection's id is read before setTabs replaces the data, then the position is
        // reset and the same id is looked up in the new list; if that id is gone, selectByTabId
        // returns false and nothing stays selected.
        int currentId = getCurrentTabId();
        getAdapter().setTabs(tabList);
        getListFragment().setSelectedPosition(-1);
        selectByTabId(currentId);
    }

    public void setItemsEnabled(boolean enabled) {
        getAdapter().setItemsEnabled(enabled);
    }

    /**
     * 初始化Tab New Tag功能
     */
    private VersionBasedNewTagStateStorage getNewTagStateStorage() {
        if (newTagStateStorage == null) {
            // The static version is set before the storage is constructed, so the new storage
            // works with the current config version.
            VersionBasedNewTagStateStorage.setVersion(VersionBasedNewTagConfig.getVersion());
            newTagStateStorage = new VersionBasedNewTagStateStorage(VersionBasedNewTagConfig.STORAGE_NAME);
        }
        return newTagStateStorage;
    }

    /**
     * Tags from VersionBasedNewTagConfig are registered once, when the manager is first created.
     */
    public VersionBasedNewTagManager getNewTagManager() {
        if (newTagManager == null) {
            newTagManager = new VersionBasedNewTagManager(getNewTagStateStorage());
            // 配置Manager
            VersionBasedNewTagConfig.registerTags(newTagManager);
        }
        return newTagManager;
    }

    private void prepareNewTags(VersionBasedNewTagManager manager) {
        // do nothing
    }

    /**
     * Tabs whose new-tag key has no registered presenter keep whatever new tag they already had;
     * in the tabs built here only the definition tab sets a key.
     */
    private void applyNewTags(ArrayList<MenuTab> tabList) {
        if (tabList == null) {
            return;
        }
        VersionBasedNewTagManager manager = getNewTagManager();
        prepareNewTags(manager);

        for (MenuTab tab : tabList) {
            VersionBasedNewTagPresenter tagPresenter = manager.getPresenter(tab.getNewTagKey());
            if (tagPresenter != null) {
                tab.setNewTag(tagPresenter.getIfUnseen());

                // 清除状态
                tagPresenter.getTag();
            }
        }
    }

    public void setMenuCallback(MenuCallback callback) {
        menuCallback = callback;
    }

    /**
     * 左侧选中之后，将tab id向上回调
     *
     * @param item 选中的tab
     */
    private void onTabSelected(MenuTab item) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onItemSelected() called with: tab = [" + item + "]");
        }

        // A null item is reported to the callback as id -1.
        int id = item == null ? -1 : item.id;
        if (menuCallback != null) {
            menuCallback.onTabSelected(id);
        }

        // Selecting a tab that carries a new tag marks that tag seen, so it is not shown as unseen
        // on a later rebuild.
        if (item != null && item.getNewTag() != null && item.getNewTag().getTag() != null) {
            item.getNewTag().getTag().markSeen();
        }
    }

    private void onTabClicked(MenuTab tab) {
        if (tab != null && menuCallback != null) {
            menuCallback.onTabClicked(tab.id);
        }
    }

    /**
     * Returns -1 when the fragment has no selected item, for example after the list was cleared.
     */
    private int getCurrentTabId() {
        final MenuTab tab = getListFragment().getSelectedItem();
        return tab == null ? -1 : tab.id;
    }

    /**
     * 选中指定id的Tab（如果存在这个Tab）。
     *
     * @param id 如果id是 -1, 就反选择；否则查找指定id的tab并选中
     */
    public boolean selectByTabId(int id) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "selectByTabId() called with: id = [" + id + "]");
        }
        // Id -1 means clear the selection rather than search for a tab.
        if (id == -1) {
            return selectByPosition(-1);
        }

        int position = findDataPositionById(id);
        if (position == -1) {
            return false;
        }

        return selectByPosition(position);
    }

    public boolean selectByPosition(int position) {
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "selectByPosition() called with: position = [" + position + "]");
        }
        // Accepts -1 or an index inside the adapter; with 5 items, 0 to 4 and -1 pass while 5 or
        // -2 return false.
        boolean valid = position == -1 || (position >= 0 && position < getAdapter().getItemCount());

        if (!valid) {
            TVCommonLog.w(TAG, "selectByPosition: invalid position!");
            return false;
        }

        // The data position is converted to the fragment's list position before canSelect and
        // setSelectedPosition are asked.
        int currentSelectPos = (position == -1 ?
                -1 : getListFragment().toListPosition(position));

        if (getListFragment().canSelect(currentSelectPos)) {
            getListFragment().setSelectedPosition(currentSelectPos);
            // The item looked up here is reported to onTabSelected. Position -1 reports id -1
            // when the adapter yields no item.
            MenuTab menuTab = getAdapter().getItem(currentSelectPos);
            onTabSelected(menuTab);
            return true;
        }

        return false;
    }

    /**
     * Linear search returning the first index whose tab has the given id, or -1 when none matches
     * or the adapter is empty; null items are skipped.
     */
    public int findDataPositionById(int id) {
        int result = -1;
        final int size = getAdapter().getItemCount();
        if (size <= 0) {
            TVCommonLog.w(TAG, "findDataPositionById: Empty Data Set");
            return result;
        }

        //查找当前位置
        for (int i = 0; i < size; i++) {
            MenuTab item = getAdapter().getItem(i);
            if (item != null && item.id == id) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Returns false without both inputs, when the video does not allow UHD, or when the account
     * reports VIP type 13.
     */
    @SuppressLint("SimpleDateFormat")
    private static boolean hasUhdTag(VideoInfo2 videoInfo, MediaData mediaData) {
        if (videoInfo == null || mediaData == null) {
            return false;
        }
        // 检查当前视频是否有4K权限
        if (!videoInfo.isUhdAllowed() || UserAccountInfoServer.getInstance().getVipManager().isVip(13)) {
            return false;
        }

        // 检查当前时间有没有展示过4K标签
        final long last4KTagTime = PreferenceUtils.getLong(QQLiveApplication.getAppContext(), "menu_tab_4k_tag_lasttime",
                0L);
        // Current time is converted to seconds to compare with the stored value; a missing
        // preference reads as 0, and the check returns false whenever TimeUtil reports the two
        // times on different days.
        final long now = System.currentTimeMillis() / 1000L;
        if (TimeUtil.isDifferentDayInSeconds(now, last4KTagTime)) {
            //已展示过
            return false;
        }
        // 检查当前视频还有没有4K
        final Definition definition = mediaData.getDefinitionInfo();
        return definition != null && definition.getDefinitions().contains("uhd");
    }

    /**
     * True only when the definitions contain "dolby" and the "menu_tab_def_dolby_tag" preference
     * is not set to true.
     */
    private static boolean hasDolbyTag(MediaData mediaData) {
        if (mediaData == null) {
            return false;
        }
        Definition definition = mediaData.getDefinitionInfo();
        return (definition != null && definition.getDefinitions().contains("dolby")
                && !PreferenceUtils.getBoolean(QQLiveApplication.getAppContext(), "menu_tab_def_dolby_tag", false));
    }

    /**
     * True only when the definitions contain "imax" and the "menu_tab_def_imax_tag" preference is
     * not set to true.
     */
    private static boolean hasImaxTag(MediaData mediaData) {
        if (mediaData == null) {
            return false;
        }
        final Definition definition = mediaData.getDefinitionInfo();
        return (definition != null && definition.getDefinitions().contains("imax")
                && !PreferenceUtils.getBoolean(QQLiveApplication.getAppContext(), "menu_tab_def_imax_tag", false));
    }

    /**
     * True only when the definitions contain "hdr10" and the "menu_tab_def_hdr_tag" preference is
     * not set to true.
     */
    private boolean hasHdr10Tag(MediaData mediaData) {
        if (mediaData == null) {
            return false;
        }
        final Definition definition = mediaData.getDefinitionInfo();
        return (definition != null && definition.getDefinitions().contains("hdr10")
                && !PreferenceUtils.getBoolean(QQLiveApplication.getAppContext(), "menu_tab_def_hdr_tag", false));
    }

    /**
     * Grid used as the tab row; it steers incoming focus to the selected tab and logs layout
     * requests.
     */
    private class HorizontalListView extends SafeHGridView {

        private HorizontalListView(Context context) {
            super(context);
        }

        @Override
        public boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
            // The adapter's selected position decides which tab view receives focus when focus
            // enters the row.
            int pos = MenuTabManager.this.getAdapter().getSelectedPosition();
            long rowId = MenuTabManager.this.getAdapter().getItemId(pos);
            if (pos != -1) {
                //焦点优先给到当前选中的tab
                RecyclerView.ViewHolder holder = DateUtils.findViewHolder(this, pos, rowId);
                if (holder != null && holder.itemView != null) {
                    boolean result = holder.itemView.requestFocus();
                    //如果是false，就放给父类处理
                    if (result) {
                        return true;
                    }
                }
            }
            // Reached when no tab is selected, its view holder is not found, or the view refuses
            // focus; the parent class then picks the target.
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }

        @Override
        public void requestLayout() {
            super.requestLayout();
            // Logs every layout request and lets DateUtils.warnIfComputingLayout check it against
            // a layout pass in progress.
            TVCommonLog.i(TAG, "requestLayout: isLayoutRequested = [" + this.isLayoutRequested() + "]");
            DateUtils.warnIfComputingLayout(this);
        }
    }

    /**
     * Owner-side listener receiving tab ids; onKey is inherited from View.OnKeyListener and is
     * called with a null View.
     */
    public interface MenuCallback extends View.OnKeyListener {

        void onTabSelected(int id);

        void onTabClicked(int id);
    }

    // 创建列表上下文，包含基础数据和辅助计算属性
    private static class MenuTabCreateContext {
        // 主要数据字段
        public final MediaPlayerManager playback;
        public final VideoInfo2 videoInfo;
        public final VideoCollection collection;
        public final Video video;

        // 计算得到的属性
        public final boolean hasEpisodes;
        /**
         * These flags are computed once in the constructor from the given objects and read by the
         * tab-building methods.
         */
        public final boolean isLowQuality;
        public final boolean speedEnabled;
        public final boolean isDualAudio;

        private final boolean isFeatureCollection;
        private final boolean showPreview;
        private final boolean showBackTrailer;

        /**
         * 预处理上下文信息，传递过来的数据不会被更改
         *
         * @param playback 播放对象
         * @param videoInfo 视频信息
         * @param collection 视频合集
         */
        private MenuTabCreateContext(
                MediaPlayerManager playback,
                VideoInfo2 videoInfo,
                VideoCollection collection) {

            this.playback = playback;
            this.videoInfo = videoInfo;
            this.collection = collection;
            this.video = videoInfo != null ? videoInfo.getVideo() : null;

            // 基础计算
            hasEpisodes = PlayerUtils.hasEpisodes(collection);
            // A null collection counts as not a feature collection.
            isFeatureCollection = collection != null && collection.isFeatureCollection;

            // The two branches swap the sources: a feature collection takes the back trailer from
            // the collection and the preview from videoInfo, otherwise the reverse; without
            // episodes both flags are false.
            if (isFeatureCollection) {
                showBackTrailer = hasEpisodes && PlayerUtils.hasBackTrailer(collection);
                showPreview = hasEpisodes && PlayerUtils.hasPreview(videoInfo);
            } else {
                showBackTrailer = hasEpisodes && PlayerUtils.hasBackTrailer(videoInfo);
                showPreview = hasEpisodes && PlayerUtils.hasPreview(collection);
            }

            // 其他计算
            isDualAudio = DefinitionGuideConstants.isDualAudio(playback);
            // Low-end devices drop the tab with id 3 in addTrailingTabs.
            isLowQuality = ParamHelper.isLowEndDevice();
            speedEnabled = PlaySpeedConfig.isMenuItemEnabled();
        }
    }

    /**
     * 创建Tab列表
     *
     * @return Tab列表，没有播放器或视频信息不可用时返回null
     */
    private static ArrayList<MenuTab> buildMenuTabs(MediaPlayerManager mediaPlayerManager) {

        // Without a player no list is built; updateMenuTab then hands null to the adapter.
        if (mediaPlayerManager == null) {
            return null;
        }

        VideoInfo2 videoInfo = mediaPlayerManager.getPlayerVideoInfo();
        // Returns null until the video's collection is ready, so callers must handle a null list.
        if (!videoInfo.isCollectionReady()) {
            return null;
        }

        ArrayList<MenuTab> result = new ArrayList<>();

        // 辅助创建列表
        int playMode = PlayerUtils.getMenuPlayMode();
        // The collection comes from the same VideoInfo2, so every flag in the context describes
        // one video.
        MenuTabCreateContext context = new MenuTabCreateContext(mediaPlayerManager, videoInfo, videoInfo.getCollection());

        // 创建基础列表
        if (playMode == 0) {
            // Play mode 0 and 1 add the leading tabs; any other mode starts the list directly with
            // the definition tab.
            addMainTabs(result, context);
        } else if (playMode == 1) {
            addAltTabs(result, context);
        }

        // 清晰度
        result.add(createDefinitionTab());

        // 双音轨选择
        if (context.isDualAudio) {
            // Tab order from here is fixed: definition, then dual audio when present, then the
            // trailing tabs, speed and the button-list tab.
            result.add(MenuTab.create(13));
        }

        // 公共的后续入口
        addTrailingTabs(result, context);

        //倍速
        if (PlaySpeedConfig.isMenuItemShown()) {
            // The tab appears when PlaySpeedConfig.isMenuItemShown() is true. Its enabled state comes
            // separately from PlaySpeedConfig.isMenuItemEnabled().
            result.add(createSpeedTab(context.speedEnabled));
        }

        // 按钮列表标签
        if (ButtonListViewManager.shouldShowTab(mediaPlayerManager)) {
            // Added last, so when present this tab is always at the end of the row.
            result.add(MenuTab.create(11));
        }

        return result;
    }

    private static MenuTab createDefinitionTab() {
        // 清晰度
        MenuTab item = MenuTab.create(1);
        // This key is what applyNewTags uses to find a presenter for the definition tab.
        item.setNewTagKey("menu_tab_definition");
        return item;
    }

    /**
     * 创建倍速调节入口
     *
     * @param speedEnabled 倍速配置开关
     */
    private static MenuTab createSpeedTab(boolean speedEnabled) {
        MenuTab item = MenuTab.create(12);
        // The tab stays visible even when speed is disabled; only its enabled state changes.
        item.setEnabled(speedEnabled);
        return item;
    }

    private static void addMainTabs(ArrayList<MenuTab> result, MenuTabCreateContext context) {
        // Feature collection: id 0 labelled "往期正片", then id 10 "看点" if a preview exists. Otherwise
        // id 10 "往期正片" comes first when a back trailer exists, followed by id 0 "看点". Without
        // episodes a single id 0 tab with its default label is added.
        if (context.hasEpisodes) {
            if (context.isFeatureCollection) {
                // 往期正片
                result.add(MenuTab.create(0, "往期正片"));

                if (context.showPreview) {
                    result.add(MenuTab.create(10, "看点"));
                }
            } else {
                if (context.showBackTrailer) {
                    result.add(MenuTab.create(10, "往期正片"));
                }
                result.add(MenuTab.create(0, "看点"));
            }
        } else {
            // 正片
            result.add(MenuTab.create(0));
        }
    }

    private static void addAltTabs(ArrayList<MenuTab> result, MenuTabCreateContext context) {
        // Same layout as the branches of addMainTabs: label and id order depend on whether the
        // collection is a feature collection.
        if (context.hasEpisodes) {
            if (context.isFeatureCollection) {
                // 往期正片
                result.add(MenuTab.create(0, "往期正片"));

                if (context.showPreview) {
                    result.add(MenuTab.create(10, "看点"));
                }
            } else {
                if (context.showBackTrailer) {
                    result.add(MenuTab.create(10, "往期正片"));
                }
                result.add(MenuTab.create(0, "看点"));
            }
        } else {
            // 正片
            result.add(MenuTab.create(0));
        }
    }

    private static void addTrailingTabs(ArrayList<MenuTab> result, MenuTabCreateContext context) {
        // The tab with id 20 is always added; id 3 only on devices that are not low-end.
        if (!context.isLowQuality) {
            result.add(MenuTab.create(3));
        }
        result.add(MenuTab.create(20));
    }
}
