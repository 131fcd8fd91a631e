package com.tencent.qqlivetv.statusbarmanager.account;

/**
 * A subscriber of the event bus that the app's subscriber index (EventBusSubscriberIndex) names; this build has no page or service that registers it.
 */
public class AccountStatusBarManager {
}
