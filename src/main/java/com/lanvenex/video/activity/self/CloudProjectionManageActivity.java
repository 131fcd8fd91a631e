package com.lanvenex.video.activity.self;

public class CloudProjectionManageActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
