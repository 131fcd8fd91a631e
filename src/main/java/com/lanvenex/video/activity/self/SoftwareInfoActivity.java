package com.lanvenex.video.activity.self;

public class SoftwareInfoActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
