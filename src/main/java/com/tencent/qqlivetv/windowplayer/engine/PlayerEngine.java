/*
 * Holds one lazily created, process-wide engine that owns a MediaPlayerManager. The engine passes
 * the manager a factory that creates TvMediaPlayer instances on the application context. The same
 * factory attaches the standard plugin set to a given player, binding plugins to the
 * PlayerController passed in.
 */
package com.tencent.qqlivetv.windowplayer.engine;

import com.lanvenex.video.logic.ApplicationConfig;
import com.tencent.qqlivetv.media.plugin.ReportPlugin;
import com.tencent.qqlivetv.media.plugin.LogPlugin;
import com.tencent.qqlivetv.media.plugin.StatePlugin;
import com.tencent.qqlivetv.media.plugin.PreparePlugin;
import com.tencent.qqlivetv.media.plugin.SeekPlugin;
import com.tencent.qqlivetv.media.plugin.NetworkPlugin;
import com.tencent.qqlivetv.media.plugin.ProgressPlugin;
import com.tencent.qqlivetv.media.plugin.DevicePlugin;
import com.tencent.qqlivetv.media.plugin.SwitchPlugin;
import com.tencent.qqlivetv.media.plugin.ErrorPlugin;
import com.tencent.qqlivetv.media.plugin.DefaultPlugin;
import com.tencent.qqlivetv.media.module.ControllerModule;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.media.PlayerController;
import com.tencent.qqlivetv.media.base.BasePlayer;
import com.tencent.qqlivetv.media.tvk.TvMediaPlayer;

/**
 * 单例，持有 {@link MediaPlayerManager}，负责创建播放器实例并为其安装功能插件
 */
public class PlayerEngine {

    /**
     * volatile makes the fully constructed engine visible to threads that read it on the lock-free
     * fast path of getInstance.
     */
    private volatile static PlayerEngine instance = null;

    private PlayerController.PlayerFactory playerFactory = new PlayerController.PlayerFactory() {
        @Override
        public BasePlayer createPlayer() {
            // Each call creates a new player on the application context, not on an activity
            // context.
            return  new TvMediaPlayer(ApplicationConfig.getAppContext());
        }
        @Override
        public void installPlugins(PlayerController player, BasePlayer basePlayer) {
            // Twelve plugins are added in this fixed order, all created fresh on each call, so no
            // plugin instance is shared between two players.
            basePlayer.addPlugin(new StatePlugin(player));
            basePlayer.addPlugin(new ReportPlugin(ApplicationConfig.getAppContext(), player));
            basePlayer.addPlugin(new ProgressPlugin(player));
            basePlayer.addPlugin(new LogPlugin());
            basePlayer.addPlugin(new ErrorPlugin(player));
            basePlayer.addPlugin(new NetworkPlugin(ApplicationConfig.getAppContext()));
            basePlayer.addPlugin(new PreparePlugin(player));
            basePlayer.addPlugin(new SeekPlugin(player));
            basePlayer.addPlugin(new SwitchPlugin(player));
            basePlayer.addPlugin(new DevicePlugin(ApplicationConfig.getAppContext()));
            basePlayer.addPlugin(new DefaultPlugin());
            basePlayer.addPlugin(new ControllerModule(player));
        }
    };
    /**
     * This line must stay below playerFactory. Field initializers run in textual order, so moving
     * it up would hand the manager a null factory.
     */
    private final MediaPlayerManager mediaManager = new MediaPlayerManager(playerFactory);

    public static PlayerEngine getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (PlayerEngine.class) {
            // The second check under the lock stops two threads that both saw null from creating
            // two engines.
            if (instance != null) {
                return instance;
            }
            instance = new PlayerEngine();
            return instance;
        }
    }

    private PlayerEngine() {

    }

    public MediaPlayerManager getMediaManager() {
        return mediaManager;
    }

}
