package com.lanvenex.video.activity;

public class ShortVideoLikeActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
