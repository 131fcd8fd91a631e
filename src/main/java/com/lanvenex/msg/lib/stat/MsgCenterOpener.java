/*
 * Starts the message list activity by class name within this package; the new-task flag lets
 * callers pass a non-activity context.
 */
package com.lanvenex.msg.lib.stat;

import android.content.Context;
import android.content.Intent;

/** Opens the message list. */
public final class MsgCenterOpener {
    private MsgCenterOpener() {
    }

    public static void open(Context context) {
        Intent intent = new Intent().setClassName(context, "com.lanvenex.msg.lib.view.PushMsgActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
