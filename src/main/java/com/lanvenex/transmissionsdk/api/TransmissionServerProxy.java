package com.lanvenex.transmissionsdk.api;

public class TransmissionServerProxy {
    private static final TransmissionServerProxy INSTANCE = new TransmissionServerProxy();

    public static TransmissionServerProxy getInstance() {
        return INSTANCE;
    }
}
