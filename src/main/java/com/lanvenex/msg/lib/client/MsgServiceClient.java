package com.lanvenex.msg.lib.client;

import android.content.Context;
import android.content.Intent;

/** Hands the app's message-center intents to the push side (its receiver). */
public final class MsgServiceClient {
    private MsgServiceClient() {
    }

    public static void send(Context context, Intent intent) {
        intent.setClassName(context, "com.lanvenex.msg.lib.PushEnvChangeReceiver");
        context.sendBroadcast(intent);
    }
}
