package com.lanvenex.video.activity;

public class AdSplashActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
