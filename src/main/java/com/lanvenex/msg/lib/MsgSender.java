package com.lanvenex.msg.lib;

import android.content.Context;

import com.lanvenex.msg.lib.center.MsgBroadcaster;
import com.lanvenex.msg.lib.item.PushMsgItem;
import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.tencent.qqlivetv.push.message.codec.PayloadListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Receives the payloads that the push pipeline delivers, stores each message in the message table,
 * where the message list reads it (the table announces the change), and hands them to the
 * controller. While messages are rejected (REJECTIVE_MSG) they are dropped.
 */
public class MsgSender implements PayloadListener {
    private static final MsgSender INSTANCE = new MsgSender();
    private Context context;

    public static MsgSender getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
        PushMsgController.init(this.context);
    }

    @Override
    public void onPayload(byte[] msg) {
        Context c;
        synchronized (this) {
            c = context;
        }
        if (c == null || msg == null) {
            return;
        }
        String text = new String(msg, StandardCharsets.UTF_8);
        ArrayList<PushMsgItem> items = PushMsgItem.parseList(text);
        if (items == null) {
            MsgLog.w("MsgSender", "not a message: " + text);
            return;
        }
        if (MsgBroadcaster.isRejective(c)) {
            MsgLog.i("MsgSender", "messages are rejected: " + text);
            return;
        }
        for (PushMsgItem item : items) {
            MsgDbManager.getInstance().insert(c, item);
        }
        // The badge, the tips and the live dialog
        PushMsgController.getInstance().mergeVideoMsgAsync(text);
    }
}
