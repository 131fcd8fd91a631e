package com.tencent.qqlivetv.arch.viewmodels.events;

/**
 * Event bus event: movie rank guide show.
 */
public class MovieRankGuideShowEvent {
}
