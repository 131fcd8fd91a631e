package com.lanvenex.partner.audio;

public class AudioModeManager {
    private static final AudioModeManager INSTANCE = new AudioModeManager();

    public static AudioModeManager getInstance() {
        return INSTANCE;
    }
}
