/*
 * Holds the app's config interface for the transmission side, as a process-wide singleton.
 */
package com.lanvenex.transmissionsdk.api;

import com.lanvenex.transmissionsdk.config.ICommonConfigInterface;

/** Holds the app's config interface for the transmission side. */
public class TransmissionServerProxy {
    private static final TransmissionServerProxy INSTANCE = new TransmissionServerProxy();
    /**
     * Volatile, so an interface set on one thread is visible to readers on others; it is null
     * until setCommonInterface runs.
     */
    private volatile ICommonConfigInterface commonInterface;

    public static TransmissionServerProxy getInstance() {
        return INSTANCE;
    }

    public void setCommonInterface(ICommonConfigInterface commonInterface) {
        this.commonInterface = commonInterface;
    }

    public ICommonConfigInterface getCommonInterface() {
        return commonInterface;
    }
}
