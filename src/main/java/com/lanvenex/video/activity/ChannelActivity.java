package com.lanvenex.video.activity;

public class ChannelActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
