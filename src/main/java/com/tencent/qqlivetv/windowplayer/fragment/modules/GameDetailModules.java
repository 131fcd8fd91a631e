package com.tencent.qqlivetv.windowplayer.fragment.modules;

/**
 * The modules of the GameDetail player: those of {@link FullScreenModules}.
 */
public class GameDetailModules extends FullScreenModules {
}
