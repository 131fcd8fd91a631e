package com.tencent.qqlivetv.windowplayer.fragment.modules;

/**
 * The modules of the MovieComing player: those of {@link DefaultPlayerModules}.
 */
public class MovieComingModules extends DefaultPlayerModules {
}
