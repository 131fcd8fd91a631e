package com.lanvenex.video.activity;

public class DLAPKLaunchActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
