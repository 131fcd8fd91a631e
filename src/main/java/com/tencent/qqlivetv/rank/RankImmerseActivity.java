package com.tencent.qqlivetv.rank;

public class RankImmerseActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
