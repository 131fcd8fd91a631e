package com.lanvenex.transmissionsdk.api;

public class ConfigWssChannel {
    private static final ConfigWssChannel INSTANCE = new ConfigWssChannel();

    public static ConfigWssChannel getInstance() {
        return INSTANCE;
    }
}
