package com.tencent.qqlivetv.windowplayer.module.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.FollowEvent;
import com.tencent.qqlivetv.model.multiangle.MultiAngleReporter;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.media.MediaPlayerManager;

import com.tencent.qqlivetv.windowplayer.event.EventDispatcher;
import android.view.View;
import com.lanvenex.video.data.jce.Video;
import com.tencent.qqlivetv.media.model.Definition;
import com.tencent.qqlivetv.media.model.PlaySpeed;
import com.tencent.qqlivetv.tvplayer.model.VideoCollection;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.OttChargeListViewManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.ParentSettingsViewManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.tab.MenuTabManager;
import com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu.util.PlayerService;

/**
 * The view of the player's Menu module.
 */
public class MenuView extends CommonView<Object> {

    public MenuView(Context context) {
        super(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isFromStatusbar;
    private int multiAngleFailCode;
    private boolean playingVideo;
    private MediaPlayerManager player;
    private PlayerType playerType;
    private MenuTabManager tabManager;
    private ParentSettingsViewManager parentSettings;
    private OttChargeListViewManager chargeList;
    private android.widget.FrameLayout contentView;
    private android.widget.LinearLayout tabContainer;
    private int selectedTabId = -1;

    /** What the menu parts ask of the player this menu serves. */
    private final PlayerService playerService = new PlayerService() {
        @Override
        public MediaPlayerManager getMediaPlayer() {
            return player;
        }

        @Override
        public EventBus getPlayerHost() {
            return presenter instanceof AbstractModulePresenter ? ((AbstractModulePresenter) presenter).getEventBus() : null;
        }

        @Override
        public Context getContext() {
            return MenuView.this.getContext();
        }

        @Override
        public VideoInfo2 getVideoInfo() {
            return player == null ? null : player.getPlayerVideoInfo();
        }
    };

    /** The tab row's callback: a selected tab shows its page; its keys go on to the menu. */
    private final MenuTabManager.MenuCallback tabCallback = new MenuTabManager.MenuCallback() {
        @Override
        public void onTabSelected(int id) {
            showPage(id);
        }

        @Override
        public void onTabClicked(int id) {
            showPage(id);
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            return false;
        }
    };

    /**
     * The menu: the page of the selected tab above the row of tabs; a page taller than the room
     * above the tabs gives way (its weight).
     */
    private void ensureLayout() {
        if (contentView != null) {
            return;
        }
        setBackgroundColor(0xCC000000);
        android.widget.LinearLayout column = new android.widget.LinearLayout(getContext());
        column.setOrientation(android.widget.LinearLayout.VERTICAL);
        column.setGravity(android.view.Gravity.BOTTOM);
        contentView = new android.widget.FrameLayout(getContext());
        column.addView(contentView, new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
        tabContainer = new android.widget.LinearLayout(getContext());
        column.addView(tabContainer, new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
    }

    public void bindPlayer(MediaPlayerManager player, PlayerType playerType) {
        this.player = player;
        this.playerType = playerType;
        ensureLayout();
        if (tabManager == null) {
            tabManager = new MenuTabManager(playerService);
            tabManager.setMenuCallback(tabCallback);
            View tabs = tabManager.getView();
            DateUtils.removeFromParent(tabs);
            tabContainer.addView(tabs);
        }
    }

    public void rebindPlayer(MediaPlayerManager player, PlayerType playerType) {
        bindPlayer(player, playerType);
    }

    /** Empties the menu: no tab is selected and no page shows. */
    public void clear() {
        selectedTabId = -1;
        if (contentView != null) {
            contentView.removeAllViews();
        }
        if (tabManager != null) {
            tabManager.selectByTabId(-1);
        }
    }

    public void notifyVideosRangeChanged(int start, int count) {
        refreshVideoList();
    }

    public void onEnter() {
        refreshMenu();
    }

    public void onMultiAngleAutoShow() {
        refreshMenu();
    }

    public void onMultiAnglePlay() {
        refreshCurrentVideo();
    }

    public void onPlayError() {
        refreshMenu();
    }

    public void onPlayerExit() {
        setMenuVisible(false, false);
        clear();
    }

    /** Shows the selected tab's page again with what the player has now. */
    public void refreshContent() {
        showPage(selectedTabId);
    }

    public void refreshCurrentVideo() {
        refreshContent();
    }

    public void refreshKanta() {
        refreshMenu();
    }

    /** Builds the tabs again from the playing video and keeps the selected one. */
    public void refreshMenu() {
        if (tabManager != null) {
            tabManager.updateMenuTab(-1);
        }
    }

    public void refreshMultiAngle() {
        refreshMenu();
    }

    public void refreshVideoList() {
        if (selectedTabId == 0 || selectedTabId == 10) {
            refreshContent();
        }
    }

    public void releaseReferences() {
        if (parentSettings != null) {
            parentSettings.unregisterEventBus();
        }
        if (chargeList != null) {
            chargeList.release();
        }
        player = null;
    }

    public void reset() {
        clear();
        refreshMenu();
    }

    /** Selects the tab of the id; false when the menu has no such tab. */
    public boolean selectTab(int tabId) {
        if (tabManager == null) {
            return false;
        }
        tabManager.updateMenuTab(-1);
        return tabManager.selectByTabId(tabId);
    }

    public void selectTabByPosition(int position) {
        if (tabManager != null) {
            tabManager.selectByPosition(position);
        }
    }

    /**
     * The page of a tab: the episodes (with the charge list under them), the definitions, the
     * speeds (tab 12) or the parent settings (tab 20); the other tabs have no page.
     */
    private void showPage(int tabId) {
        selectedTabId = tabId;
        if (contentView == null) {
            return;
        }
        boolean hadFocus = contentView.hasFocus();
        contentView.removeAllViews();
        View page = null;
        if (tabId == 0 || tabId == 10) {
            page = makeEpisodePage();
        } else if (tabId == 1) {
            page = makeDefinitionPage();
        } else if (tabId == 12) {
            page = makeSpeedPage();
        } else if (tabId == 20) {
            if (parentSettings == null) {
                parentSettings = new ParentSettingsViewManager(playerService);
            }
            page = parentSettings.getContentView();
            parentSettings.refreshView();
        }
        if (page != null) {
            DateUtils.removeFromParent(page);
            contentView.addView(page);
        }
        if (hadFocus) {
            focusPage();
        }
    }

    /** Gives the focus to the page's chosen item, or to its first. */
    private boolean focusPage() {
        View chosen = contentView.findViewWithTag(Boolean.TRUE);
        return (chosen != null ? chosen : contentView).requestFocus();
    }

    /** An item of a page: its background tells the focused one, the chosen one and the rest apart. */
    private android.widget.TextView makeItem(String text, boolean selected, OnClickListener onClick) {
        android.widget.TextView item = new android.widget.TextView(getContext());
        item.setText(text);
        item.setTextColor(0xFFFFFFFF);
        item.setBackgroundResource(com.lanvenex.video.R.drawable.common_selector_view_bg);
        item.setSelected(selected);
        item.setPadding(24, 12, 24, 12);
        android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(12, 12, 12, 12);
        item.setLayoutParams(params);
        item.setFocusable(true);
        item.setTag(selected);
        item.setOnClickListener(onClick);
        return item;
    }

    /** The episodes of the playing list; choosing one plays it. */
    private View makeEpisodePage() {
        VideoInfo2 info = playerService.getVideoInfo();
        VideoCollection collection = info == null ? null : info.getCollection();
        android.widget.LinearLayout page = new android.widget.LinearLayout(getContext());
        page.setOrientation(android.widget.LinearLayout.VERTICAL);
        android.widget.LinearLayout row = new android.widget.LinearLayout(getContext());
        page.addView(row);
        if (collection != null && collection.videos != null) {
            Video current = collection.getCurrentVideo();
            for (Video video : collection.videos) {
                row.addView(makeItem(video.title, current != null && current.vid.equals(video.vid), v -> {
                    collection.setCurrentVideo(video);
                    info.setStartPosition(0);
                    setMenuVisible(false, false);
                    player.openMediaPlayer(info);
                }));
            }
        }
        if (chargeList == null) {
            chargeList = new OttChargeListViewManager(getContext());
        }
        chargeList.refresh(player, playerService.getPlayerHost());
        View charges = chargeList.getContentView();
        DateUtils.removeFromParent(charges);
        page.addView(charges);
        return page;
    }

    /** The definitions the player reports for the playing video, by their show names; choosing one switches to it. */
    private View makeDefinitionPage() {
        android.widget.LinearLayout row = new android.widget.LinearLayout(getContext());
        Definition definition = player == null || player.getMediaData() == null ? null : player.getMediaData().getDefinitionInfo();
        if (definition != null) {
            for (Definition.DefnInfo def : definition.getDefinitionMap().values()) {
                row.addView(makeItem(def.getShowName(), def == definition.currentDefinition, v -> {
                    setMenuVisible(false, false);
                    player.switchDefinition(def.getName());
                }));
            }
        }
        return row;
    }

    /** The play speeds; choosing one plays at it. */
    private View makeSpeedPage() {
        android.widget.LinearLayout row = new android.widget.LinearLayout(getContext());
        for (PlaySpeed speed : PlaySpeed.values()) {
            row.addView(makeItem(speed.label, player != null && player.getPlaySpeed() == speed, v -> {
                setMenuVisible(false, false);
                player.setPlaySpeed(speed, true);
            }));
        }
        return row;
    }

    public void setIsFromStatusbar(boolean isFromStatusbar) {
        this.isFromStatusbar = isFromStatusbar;
    }

    /**
     * Shows or hides the menu (animate is for a drawn menu); the player hears "menuViewOpen" or
     * "menuViewClose" when it changes.
     */
    public void setMenuVisible(boolean visible, boolean animate) {
        boolean wasVisible = getVisibility() == VISIBLE;
        setVisibility(visible ? VISIBLE : GONE);
        if (visible && contentView != null) {
            if (!focusPage()) {
                tabContainer.requestFocus();
            }
        }
        if (visible != wasVisible && moduleListener != null) {
            moduleListener.sendEvent(visible ? "menuViewOpen" : "menuViewClose");
        }
    }

    /**
     * Back closes the shown menu.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (getVisibility() == VISIBLE && EventDispatcher.isBackKey(event.getKeyCode())) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                setMenuVisible(false, true);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void setMultiAngleFailCode(int multiAngleFailCode) {
        this.multiAngleFailCode = multiAngleFailCode;
    }

    public void setPlayingVideo(boolean playingVideo) {
        this.playingVideo = playingVideo;
    }

    /** Shows the tabs again; the tab of the id comes when the playing video has it. */
    public void setTabVisible(boolean visible, int tabId) {
        if (visible) {
            refreshMenu();
        }
    }

    /** A tab's state changed (the child clock's for tab 20): its page shows it if selected. */
    public void updateTabItem(int tabId, Integer state, boolean refresh) {
        if (refresh && selectedTabId == tabId) {
            refreshContent();
        }
    }

    /**
     * Shows or hides the menu; the show type tells how it was called up.
     */
    public void updateShowState(boolean show, boolean animate, MultiAngleReporter.MenuShowType showType) {
        setMenuVisible(show, animate);
    }

    /**
     * The follow state of the playing cover changed.
     */
    public void onFollowEvent(FollowEvent followEvent) {
        refreshContent();
    }
}
