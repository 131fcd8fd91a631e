package com.tencent.qqlivetv.media.tvk;

import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.data.base.MediaData;

import java.util.concurrent.TimeUnit;

/**
 * While the video plays (STARTED): keeps the play data's position and length up to date from the
 * player, as StartingHandler does before, except while a seek is under way.
 */
public class StartedHandler extends TimedHandler {

    public StartedHandler() {
        super(TimeUnit.MILLISECONDS.toMillis(500));
    }

    @Override
    protected void onTick(PlayerContext player) {
        MediaData data = player.getData();
        if (!player.getStateMachine().hasState(MediaState.SEEKING)) {
            data.setCurrentPosition(player.getPlayerPosition());
        }
        data.setVideoWidth(player.getVideoWidth());
    }
}
