package com.tencent.qqlivetv.arch.yjview;

import com.tencent.qqlivetv.arch.component.LottieComponent;

/**
 * Anime star poster component.
 */
public class AnimeStarEmbedPosterComponent extends LottieComponent {
}
