package com.lanvenex.transmissionsdk.api.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Told whether the transmission server started (errcode 0) or why not. */
public interface IStartServerListenerAidl extends IInterface {
    void done(int errcode, String errmsg);

    /** The listener side, in the same process. */
    abstract class Stub extends Binder implements IStartServerListenerAidl {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
