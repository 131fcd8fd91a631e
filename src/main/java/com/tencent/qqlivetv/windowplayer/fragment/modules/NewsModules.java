package com.tencent.qqlivetv.windowplayer.fragment.modules;

/**
 * The modules of the News player: those of {@link SmallWindowModules}.
 */
public class NewsModules extends SmallWindowModules {
}
