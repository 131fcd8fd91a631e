package com.lanvenex.msg.lib.aidl;

import android.os.Binder;

public interface IPushService {

    abstract class Stub extends Binder implements IPushService {
    }
}
