/*
 * Shows or hides a simple loading view as match-detail loading requests arrive. Parameter 0 of
 * "MATCH_DETAIL_LOADING_SHOW" chooses show or hide. The view is hidden on "openPlay", on exit, and
 * on a window change while a reload is needed or playback is running.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.SimpleLoadingView;

public class SimpleLoadingViewPresenter extends BasePresenter<SimpleLoadingView> {
    public SimpleLoadingViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void initLayout() {
        setLayoutId(R.layout.player_simple_loading_view);
    }

    @Override
    protected void registerHandlers() {
        registerEvents(new String[]{"openPlay"}).bindHandler(() -> hideLoading());
        registerEvents(new String[]{"MATCH_DETAIL_LOADING_SHOW"}).bindHandler(event -> dispatchEvent(event));
    }

    @Override
    public void onExit() {
        super.onExit();
        if (this.view != null) {
            this.view.hide();
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        if (this.needsReload || this.isPlaying) {
            hideLoading();
        }
    }

    private void dispatchEvent(Event event) {
        // Parameter 0 must be a Boolean: true shows and false hides.
        boolean isShow = ((Boolean) event.getParams().get(0)).booleanValue();
        TVCommonLog.d("SimpleLoadingViewPresenter", "onEvent: showMatchDetailLoading: " + isShow);
        handleLoading(isShow);
    }

    private void hideLoading() {
        handleLoading(false);
    }

    /**
     * Inflates the view on first use, so even a hide request creates it. Returns false only when
     * the view is still null after inflation, otherwise true after showing or hiding.
     */
    private boolean handleLoading(boolean isShow) {
        if (!isViewInflated()) {
            inflateView();
        }
        if (this.view == null) {
            TVCommonLog.w("SimpleLoadingViewPresenter", "handleLoading: inflate view failed !");
            return false;
        }
        if (isShow) {
            this.view.show();
            return true;
        }
        this.view.hide();
        return true;
    }
}
