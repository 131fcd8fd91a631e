package com.lanvenex.video.upgrade.self;

import android.app.Activity;

/**
 * The base of the self-upgrade pages; the event bus index names it as a subscriber.
 */
public class BaseUpgradeActivity extends Activity {
}
