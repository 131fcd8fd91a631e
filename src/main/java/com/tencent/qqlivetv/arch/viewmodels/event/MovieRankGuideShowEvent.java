package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: movie rank guide show.
 */
public class MovieRankGuideShowEvent {
}
