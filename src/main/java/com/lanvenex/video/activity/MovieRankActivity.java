/*
 * A page type with no code of its own beyond TvBaseActivity.
 */
package com.lanvenex.video.activity;

import com.tencent.qqlivetv.activity.TvBaseActivity;

public class MovieRankActivity extends TvBaseActivity {
}
