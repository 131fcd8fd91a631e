/*
 * Shows the AI recognition container when SHOW_AI_MAGIC_RECOGNIZE arrives and the support config
 * allows it, then binds the shared AIRecognizeManager to the view and the player. Recognition
 * results arrive as ai_middle_layer_result_show events and are passed to the view.
 * Playback-ending, error and ad events, leaving full screen and exit dismiss it. onViewShown and
 * onViewHidden post AI_MAGIC_VIEW_SHOWED and AI_MAGIC_VIEW_HIDED on the bus.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.R;
import com.tencent.qqlivetv.ai.AIRecognizeConfig;
import com.tencent.qqlivetv.ai.AIRecognizeManager;
import com.tencent.qqlivetv.ai.model.AiResult;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AiMagicContainerView;

public class AiMagicViewPresenter extends BasePresenter<AiMagicContainerView> {

    private AIRecognizeManager aiManager;

    public AiMagicViewPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager, TVCommonLog.isDebug());
    }

    @Override
    public void createView() {
        setViewStubId(R.id.view_ai_magic_stub);
    }

    @Override
    protected void registerHandlers() {

        registerEvents("SHOW_AI_MAGIC_RECOGNIZE").handle(this::showRecognizeIfAllowed);

        registerEvents("completion", "error", "adPreparing", "adPrepared", "adPlay", "adplay", "mid_ad_start",
                "postroll_ad_preparing", "postroll_ad_prepared", "showRemmen")
                .handle(this::hideRecognize);

        registerEvents("ai_middle_layer_result_show").handle(event -> {
            dispatchEvent(event);
        });
    }

    private void hideRecognize() {
        if (mView != null) {
            mView.dismiss();
        }
    }

    private void dispatchEvent(Event event) {
        if (mView != null) {
            // The result is read from the event's first parameter, with null given as the fallback
            // value.
            AiResult typedResult = event.getTypedParam(AiResult.class, 0, null);
            mView.showResult(typedResult);
        }
    }

    private void showRecognizeIfAllowed() {
        if (!AIRecognizeConfig.isSupported(mIsFull, mPlayerMgr)) {
            return;
        }

        // mView is checked after show(), since binding needs the view; with no view, nothing is
        // bound.
        show();
        if (mView != null) {
            getAiManager().bindView(mView);
            getAiManager().bindPlayer(mPlayerMgr);
        }
    }

    @Override
    public void onWindowTypeChanged(MediaPlayerConstants.WindowType windowType) {
        super.onWindowTypeChanged(windowType);
        // Leaving full screen dismisses the view rather than keeping it in the small window.
        if (!mIsFull && mView != null) {
            mView.dismiss();
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        if (mView != null) {
            mView.dismiss();
        }
    }

    @Override
    protected boolean canRequestFocus() {
        // Claims focus only while visible in full screen, requesting it if the view does not
        // already hold it.
        return isViewVisible() && mIsFull && mView != null && (mView.hasFocus() || mView.requestFocus());
    }

    public void onViewShown() {
        PlayerUtils.postEvent(mEventBus, "AI_MAGIC_VIEW_SHOWED");
    }

    public void onViewHidden() {
        PlayerUtils.postEvent(mEventBus, "AI_MAGIC_VIEW_HIDED");
    }

    public AIRecognizeManager getAiManager() {
        // Caches the singleton on first use.
        if (aiManager == null) {
            aiManager = AIRecognizeManager.getInstance();
        }
        return aiManager;
    }
}
