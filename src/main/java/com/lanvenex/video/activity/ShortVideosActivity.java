package com.lanvenex.video.activity;

public class ShortVideosActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
