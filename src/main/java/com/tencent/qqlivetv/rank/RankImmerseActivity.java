/*
 * Declares an activity with nothing beyond what TvBaseActivity gives.
 */
package com.tencent.qqlivetv.rank;

import com.tencent.qqlivetv.activity.TvBaseActivity;

public class RankImmerseActivity extends TvBaseActivity {
}
