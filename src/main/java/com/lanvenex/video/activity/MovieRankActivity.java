package com.lanvenex.video.activity;

public class MovieRankActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
