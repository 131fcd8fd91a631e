package com.lanvenex.transmissionsdk.api.callback;

import android.os.Binder;

public interface IStartServerListenerAidl {

    abstract class Stub extends Binder implements IStartServerListenerAidl {
    }
}
