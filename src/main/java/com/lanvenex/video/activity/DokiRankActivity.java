package com.lanvenex.video.activity;

public class DokiRankActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
