package com.tencent.qqlivetv.statusbarmanager;

import android.content.Context;
import android.content.Intent;

import com.lanvenex.video.QQLiveApplication;

/**
 * Talks to the status bar's outside parts by broadcast: asks for the user's info (vip state and
 * the like) to be loaded again, and tells the message service whether the status bar may show
 * messages now (an ad banner showing rejects them).
 */
public class StatusbarHelper {
    public static final String ACTION_REQ_USER_INFO = "com.lanvenex.video.statusbar.REQ_USER_INFO";
    public static final String ACTION_MESSAGE_REJECT = "com.lanvenex.video.statusbar.MESSAGE_REJECT";
    public static final String ACTION_MESSAGE_RECEIVE = "com.lanvenex.video.statusbar.MESSAGE_RECEIVE";

    private static final StatusbarHelper INSTANCE = new StatusbarHelper();

    private volatile boolean messageRejected;

    public static StatusbarHelper getInstance() {
        return INSTANCE;
    }

    /** Asks for the user's info; force reloads it, login tells whether a user is logged in. */
    public void reqUserInfo(boolean force, boolean login) {
        Intent intent = new Intent(ACTION_REQ_USER_INFO);
        intent.putExtra("force", force);
        intent.putExtra("login", login);
        send(intent);
    }

    public void sendMessageRejectBroadcast() {
        messageRejected = true;
        send(new Intent(ACTION_MESSAGE_REJECT));
    }

    public void sendMessageReceiveBroadcast() {
        messageRejected = false;
        send(new Intent(ACTION_MESSAGE_RECEIVE));
    }

    public boolean isMessageRejected() {
        return messageRejected;
    }

    private static void send(Intent intent) {
        Context context = QQLiveApplication.getAppContext();
        if (context != null) {
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
