package com.lanvenex.video.activity;

public class LoginPageActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
