package com.lanvenex.msg.lib.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** The push process's service, as its clients bind it: they can switch the push process on or off. */
public interface IPushService extends IInterface {

    void enableAllServices(boolean enable);

    /** The service side: the binder is the service itself (same-process binding). */
    abstract class Stub extends Binder implements IPushService {

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
