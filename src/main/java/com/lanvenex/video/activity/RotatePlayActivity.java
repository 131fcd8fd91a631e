package com.lanvenex.video.activity;

public class RotatePlayActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
