package com.tencent.qqlivetv.windowplayer.fragment.modules;

/**
 * The modules of the MovieRank player: those of {@link DefaultPlayerModules}.
 */
public class MovieRankModules extends DefaultPlayerModules {
}
