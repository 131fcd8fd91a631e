package com.tencent.qqlivetv.windowplayer.fragment.modules;

/**
 * The modules of the MiniLocal player: those of {@link MinimalModules}.
 */
public class MiniLocalModules extends MinimalModules {
}
