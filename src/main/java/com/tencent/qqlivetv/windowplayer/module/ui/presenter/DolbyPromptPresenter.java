/*
 * Shows a short prompt once a switch to the "dolby" definition has finished preparing. A
 * switchDefinition event whose parameter 1 is "dolby" sets isSwitching. Any other type clears it.
 * The next prepared event shows the prompt with the definition name, but only if the player's
 * definition key is "dolby". preparing, adPreparing, openPlay and error hide any prompt; openPlay
 * and error also cancel a pending switch. isSwitching is reset whenever a player is attached.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.windowplayer.base.BasePresenter2;
import com.tencent.qqlivetv.windowplayer.base.PlayerEventListener;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.DolbyPromptView;

public class DolbyPromptPresenter extends BasePresenter2<DolbyPromptView> {

    private boolean isSwitching = false;

    public DolbyPromptPresenter(PlayerType playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }

    @Override
    public void attachPlayer(PlayerContext playerContext) {
        super.attachPlayer(playerContext);
        // A switch begun under an earlier player context cannot trigger a prompt after
        // reattaching.
        resetState();
    }

    private void resetState() {
        isSwitching = false;
    }

    @Override
    public PlayerEventListener.EventResult onEvent2(Event event) {
        if (TextUtils.equals(event.getName(), "prepared")) {
            if (mPlayerManager == null) {
                TVCommonLog.e("DolbyPromptPresenter", "error mTVMediaPlayerMgr == null");
                // Returns null here, as on every path of this method.
                return null;
            }
            boolean isDolbyDef = TextUtils.equals("dolby", mPlayerManager.getDefinitionKey());
            TVCommonLog.i("DolbyPromptPresenter", "isDolbyDef: " + isDolbyDef);
            // The flag is cleared before showing, so one switch produces one prompt.
            if (isDolbyDef && isSwitching) {
                isSwitching = false;
                createView();
                mView.setDefinition(mPlayerManager.getDefinitionName());
                mView.showPrompt(1000, 2000);
            }
        } else if (TextUtils.equals(event.getName(), "adPreparing") || TextUtils.equals(event.getName(), "preparing")
                || TextUtils.equals(event.getName(), "openPlay") || TextUtils.equals(event.getName(), "error")) {
            // preparing and adPreparing hide the prompt but keep the flag, so a pending switch
            // still shows its prompt at the later prepared event.
            if (isSwitching && (TextUtils.equals(event.getName(), "openPlay") || TextUtils.equals(event.getName(), "error"))) {
                isSwitching = false;
            }
            if (mView != null) {
                mView.hidePrompt();
            }
        } else if (TextUtils.equals(event.getName(), "switchDefinition")) {
            // Parameter 1 is cast directly to String.
            String type = (String) event.getParams().get(1);
            if (mPlayerManager != null && TextUtils.equals(type, "dolby")) {
                isSwitching = true;
            } else {
                isSwitching = false;
            }
        } else if (TextUtils.equals(event.getName(), "interSwitchPlayerWindow")) {
            if (mView != null) {
                // Parameter 1 is cast to Boolean and passed to the view.
                mView.onWindowSwitched((Boolean) event.getParams().get(1));
            }
        }
        return null;
    }

    @Override
    public void getLayoutId() {
        setLayoutId(2131362081);
    }

    @Override
    public void onExit() {
        super.onExit();
        release();
    }
}
