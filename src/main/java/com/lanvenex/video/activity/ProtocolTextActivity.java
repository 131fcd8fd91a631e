package com.lanvenex.video.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.activity.TvBaseActivity;

/**
 * A protocol to read, as the protocol rows' actions open it (220 the user agreement, 210 the
 * privacy policy): its title and text. It asks for no consent; Back returns to the page before.
 */
public class ProtocolTextActivity extends TvBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_text);
        boolean privacy = getIntent().getIntExtra("action_id", 220) == 210;
        ((TextView) findViewById(R.id.title_text)).setText(
                privacy ? R.string.privacy_agreement_default_title : R.string.user_agreement_title);
        ((TextView) findViewById(R.id.protocol_text)).setText(
                privacy ? R.string.privacy_policy_text : R.string.user_agreement_text);
    }
}
