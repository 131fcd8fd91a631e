// Stand-in (stubs/): the push SDK's receiver registry; it registers the receiver on the context.
package com.tencent.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.tencent.common.util.BroadcastUtils;

public final class ReceiverRegistry {
    private ReceiverRegistry() {
    }

    public static android.content.Intent register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return BroadcastUtils.registerReceiver(context, receiver, filter);
    }

    public static void unregister(Context context, BroadcastReceiver receiver) {
        BroadcastUtils.unregisterReceiver(context, receiver);
    }

}
