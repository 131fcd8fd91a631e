package com.lanvenex.transmissionsdk.network;

public class NetworkConfigManager {
    private static final NetworkConfigManager INSTANCE = new NetworkConfigManager();

    public static NetworkConfigManager getInstance() {
        return INSTANCE;
    }
}
