/*
 * Declares an activity with no code of its own; all its behaviour comes from TvBaseActivity.
 */
package com.lanvenex.video.activity.self;

import com.tencent.qqlivetv.activity.TvBaseActivity;

public class SoftwareInfoActivity extends TvBaseActivity {
}
