package com.lanvenex.video.activity;

public class SelectionActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
