/*
 * Base presenter for the ad player's container view, generic over the player type, inflated from
 * the ad_container_view stub and shown as soon as a player context is attached.
 */
package com.tencent.qqlivetv.windowplayer.module.ui.presenter;

import com.tencent.qqlivetv.media.base.MediaPlayerBase;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.windowplayer.ViewIds;
import com.tencent.qqlivetv.windowplayer.base.AbstractModulePresenter;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.base.IPlayerType;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager2;
import com.tencent.qqlivetv.windowplayer.event.Event;
import com.tencent.qqlivetv.windowplayer.module.ui.view.AdContainerView;

public class BaseAdPlayerPresenter<P extends IPlayerType> extends AbstractModulePresenter<AdContainerView, MediaPlayerBase, P, MediaData> {
    public BaseAdPlayerPresenter(P playerType, PlayerManager2 playerManager) {
        super(playerType, playerManager);
    }
    @Override
    public void attachPlayerContext(PlayerContext playerContext) {
        // The base attach runs first so the context is in place before show().
        super.attachPlayerContext(playerContext);
        show();
    }

    @Override
    public void createView() {
        setViewStubId(ViewIds.id.ad_container_view);
    }

    /**
     * Left empty, so releasing does nothing to the ad container.
     */
    @Override
    protected void releaseView() {

    }

    /**
     * Returns null for every event instead of an EventResult.
     */
    @Override
    public EventHandler.EventResult onEvent(Event event) {
        return null;
    }
}
