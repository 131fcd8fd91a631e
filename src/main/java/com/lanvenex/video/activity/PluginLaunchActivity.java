package com.lanvenex.video.activity;

public class PluginLaunchActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
