package com.tencent.qqlivetv.windowplayer.fragment.ui;

import com.tencent.qqlivetv.windowplayer.base.BasePlayerFragment;
import com.tencent.qqlivetv.windowplayer.base.BasePlayerPresenter;
import com.tencent.qqlivetv.windowplayer.base.EventResult;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.event.Event;

/**
 * The player fragment of {@link PlayerType}'s Tv players.
 */
public class TvPlayerFragment extends BasePlayerFragment<BasePlayerPresenter> {

    public TvPlayerFragment(PlayerType playerType) {
        super(playerType);
    }

    /**
     * The fragment itself takes no player event; its presenter and modules do.
     */
    @Override
    public EventResult.Result handlePlayerEvent(Event event) {
        return null;
    }
}
