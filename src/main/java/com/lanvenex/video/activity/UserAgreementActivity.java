package com.lanvenex.video.activity;

public class UserAgreementActivity extends com.tencent.qqlivetv.activity.TvBaseActivity {
}
