package com.tencent.qqlivetv.detail.module.match.score;

/**
 * An event of the event bus; the app's subscriber index (EventBusSubscriberIndex) names it.
 */
public class MatchScoreUpdateEvent {
}
