/*
 * Holds IntCallback, a single-method callback that receives one int.
 */
package com.tencent.qqlivetv.arch.viewmodels;

public interface IntCallbackHolder {
    public interface IntCallback {
        void accept(int param);
    }
}
