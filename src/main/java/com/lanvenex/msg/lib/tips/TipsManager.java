/*
 * Process-wide singleton that shows a message's tip as a long toast. It holds only the application
 * context, so keeping the singleton does not keep an activity alive. The first caller's context
 * creates it, and later contexts are ignored.
 */
package com.lanvenex.msg.lib.tips;

import android.content.Context;
import android.widget.Toast;

import com.lanvenex.msg.lib.item.PushMsgItem;

/** Shows a message's tip text on screen. */
public class TipsManager {
    private static TipsManager instance;
    private final Context context;

    private TipsManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TipsManager getInstance(Context context) {
        if (instance == null) {
            instance = new TipsManager(context);
        }
        return instance;
    }

    public void show(PushMsgItem item) {
        if (item == null) {
            return;
        }
        // Uses the tip text if there is one, otherwise the message content; a null item shows
        // nothing.
        String text = item.tipContent == null || item.tipContent.isEmpty() ? item.content : item.tipContent;
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
