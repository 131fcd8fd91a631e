package com.lanvenex.video.activity;

public class NetworkSniffActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
