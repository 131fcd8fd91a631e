/*
 * Supplies the charge list view for the player menu and fills it with the item list that
 * DetailInfoManager returns for the current video key. That key comes from the attached player
 * manager and the current player type. refresh binds the list to one adapter, which is created on
 * the first refresh that finds items and is reused later, and it picks the heading by whether the
 * view has focus. During refresh the manager also subscribes to the global event bus, so that a
 * ChargePushEvent reloads the items for the same key on the main thread. Pushes are ignored until
 * an adapter exists, and release drops the adapter and unsubscribes.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.charge.ChargePushEvent;
import com.tencent.qqlivetv.model.detail.DetailInfoManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.widget.gridview.HorizontalGridView;
import com.tencent.qqlivetv.windowplayer.event.EventBus;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OttChargeListViewManager extends ViewManager {

    private String secondTabName;
    private OttChargeListAdapter adapter;
    private MediaPlayerManager playerManager;
    private Context context;

    public OttChargeListViewManager(Context context) {
        this.context = context;
    }

    @Override
    protected View createView() {
        return createChargeListView();
    }


    /**
     * Registering a subscriber twice on greenrobot EventBus throws, so registration is checked
     * first; refresh can therefore be called repeatedly.
     */
    private void registerEventBus() {
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    /**
     * A protected hook that lets a subclass supply a different list view; the default builds one
     * through buildChargeListView.
     */
    protected OttChargeListView createChargeListView() {
        return buildChargeListView();
    }

    private OttChargeListView buildChargeListView() {
        OttChargeListView view = new OttChargeListView(context);
        // Full width, and the height wraps the heading plus the fixed-height grid.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /**
     * Only stores the player manager, which currentVideoKey reads; the event bus argument is not
     * stored here.
     */
    public void attach(MediaPlayerManager tvMediaPlayerMgr, EventBus eventBus) {
        this.playerManager = tvMediaPlayerMgr;
    }

    public void refresh(MediaPlayerManager tvMediaPlayerMgr, EventBus eventBus) {
        if (tvMediaPlayerMgr == null) {
            TVCommonLog.i("OttChargeListViewManager", "tvMediaPlayerMgr == null");
            return;
        }
        // Subscribes before the list lookup, so the manager stays subscribed even when that lookup
        // returns nothing; pushes are acted on only once an adapter exists.
        registerEventBus();
        this.playerManager = tvMediaPlayerMgr;
        String videoKey = currentVideoKey();
        ArrayList<ItemInfo> infoList = DetailInfoManager.getInstance().getOttChargeViewList(videoKey);
        if (infoList == null || infoList.size() <= 0) {
            TVCommonLog.i("OttChargeListViewManager", "infoList == null");
            return;
        }
        // The cast relies on the content view being the OttChargeListView built by createView.
        HorizontalGridView gridView = ((OttChargeListView) getContentView()).getGridView();
        if (gridView == null) {
            return;
        }
        // The adapter is set on the grid only once; later refreshes only swap its items and its
        // player event bus.
        if (adapter == null) {
            adapter = new OttChargeListAdapter(eventBus);
            gridView.setAdapter(adapter);
        }
        adapter.setPlayerEventBus(eventBus);
        adapter.setItems(infoList);
        adapter.reset();
        gridView.setVisibility(View.VISIBLE);
        // A selected position of -1 clears the grid's selection, so no item is preselected after a
        // refresh.
        gridView.setSelectedPosition(-1);

        // The heading uses the focused name while the view holds focus and the plain name
        // otherwise; a null name leaves the previous heading, because setMainText ignores null.
        if (((OttChargeListView) getContentView()).hasFocus()) {
            secondTabName = DetailInfoManager.getInstance().getChargeViewSecondTabFocusedName(videoKey);
        } else {
            secondTabName = DetailInfoManager.getInstance().getChargeViewSecondTabName(videoKey);
        }
        ((OttChargeListView) getContentView()).setMainText(secondTabName);
    }

    /**
     * Returns null while no player manager is attached; that null key is then passed on to
     * DetailInfoManager.
     */
    private String currentVideoKey() {
        if (playerManager == null) {
            return null;
        }
        return PlayerUtils.getVideoKey(playerManager.getPlayerVideoInfo(),
                MediaPlayerLifecycleManager.getInstance().getCurrentPlayerType());
    }

    /**
     * Delivered on the main thread, so the adapter can be changed here directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetChargePush(ChargePushEvent event) {
        TVCommonLog.i("OttChargeListViewManager", "onGetChargePush");
        if (adapter == null) {
            TVCommonLog.i("OttChargeListViewManager", "onGetChargePush,but mAdapter is null.");
            return;
        }
        String videoKey = currentVideoKey();
        ArrayList<ItemInfo> infoList = DetailInfoManager.getInstance().getOttChargeViewList(videoKey);
        // An empty or missing list keeps the items already shown instead of clearing them.
        if (infoList == null || infoList.size() <= 0) {
            return;
        }
        adapter.setItems(infoList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnKeyListener(View.OnKeyListener onKeyListener) {
        super.setOnKeyListener(onKeyListener);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        super.setOnTouchListener(onTouchListener);
    }

    /**
     * After release, pushes are no longer delivered, and the next refresh that finds items creates
     * a new adapter and sets it on the grid again.
     */
    public void release() {
        adapter = null;
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
        TVCommonLog.d("OttChargeListViewManager", "mAdapter = null");
    }
}
