package com.lanvenex.video.activity.sport;

public class SportDetailActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
