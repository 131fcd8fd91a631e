package com.lanvenex.video.activity;

import com.tencent.qqlivetv.activity.TvBaseActivity;

/**
 * Stand-in: the page of the screen saver's ad, which the screen saver service opens when an ad
 * comes. Ads are not rebuilt (the ad stand-in gives none), so this stays a plain page.
 */
public class ScreenSaverActivity extends TvBaseActivity {
}
