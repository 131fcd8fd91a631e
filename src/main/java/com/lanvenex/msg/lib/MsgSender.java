package com.lanvenex.msg.lib;

import android.content.Context;

import com.lanvenex.msg.lib.item.PushMsgItem;
import com.lanvenex.msg.lib.manager.MsgDbManager;
import com.tencent.qqlivetv.push.message.codec.PayloadListener;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Receives the payloads that the push pipeline delivers and stores each message in the message
 * table, where the message list reads it (the table announces the change).
 */
public class MsgSender implements PayloadListener {
    private static final MsgSender INSTANCE = new MsgSender();
    private Context context;

    public static MsgSender getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        this.context = context.getApplicationContext();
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
        for (PushMsgItem item : items) {
            MsgDbManager.getInstance().insert(c, item);
        }
    }
}
