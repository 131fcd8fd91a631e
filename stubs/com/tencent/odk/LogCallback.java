// Stand-in (stubs/): the statistics SDK's log sink, which the app may hand its own logger.
package com.tencent.odk;

public interface LogCallback {
    void onDebug(String tag, String msg);

    void onDebug(String tag, Throwable e);

    void onError(String tag, String msg, Throwable e);

    void onError(String tag, String msg);

    void onInfo(String tag, String msg);

    void onVervose(String tag, String msg);

    void onWarn(String tag, String msg, Throwable e);

    void onWarn(String tag, String msg);
}
