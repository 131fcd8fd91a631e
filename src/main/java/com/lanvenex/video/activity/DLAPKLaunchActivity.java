/*
 * A screen that adds nothing of its own to TvBaseActivity.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlivetv.activity.TvBaseActivity;

public class DLAPKLaunchActivity extends TvBaseActivity {
}
