package com.lanvenex.video.activity;

public class ElderMainActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
