package com.lanvenex.video.activity;

public class ScreenSaverActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
