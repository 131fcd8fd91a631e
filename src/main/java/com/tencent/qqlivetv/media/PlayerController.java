package com.tencent.qqlivetv.media;

import com.tencent.qqlivetv.media.base.BasePlayer;
import com.tencent.qqlivetv.media.base.IMediaPlayer;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.model.MediaErrorInfo;

/**
 * Owns the app's media player: has the factory make it on first use and install its plugins, and
 * keeps what the plugins report about the play (last state, last error).
 */
public class PlayerController {

    /** Makes the player and installs its plugins. */
    public interface PlayerFactory {
        BasePlayer createPlayer();

        void installPlugins(PlayerController controller, BasePlayer player);
    }

    private final PlayerFactory factory;
    private BasePlayer player;
    private volatile MediaState lastState = MediaState.IDLE;
    private volatile MediaErrorInfo errorInfo;

    public PlayerController(PlayerFactory factory) {
        this.factory = factory;
    }

    public synchronized BasePlayer getPlayer() {
        if (player == null) {
            player = factory.createPlayer();
            factory.installPlugins(this, player);
        }
        return player;
    }

    /** The player as a media player, or null when the factory made another kind. */
    public IMediaPlayer getMediaPlayer() {
        BasePlayer p = getPlayer();
        return p instanceof IMediaPlayer ? (IMediaPlayer) p : null;
    }

    public MediaState getLastState() {
        return lastState;
    }

    public void setLastState(MediaState state) {
        lastState = state;
    }

    public MediaErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(MediaErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
