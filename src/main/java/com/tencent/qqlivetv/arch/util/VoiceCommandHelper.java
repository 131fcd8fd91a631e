package com.tencent.qqlivetv.arch.util;

/**
 * The home page's voice commands: those of the view models on screen.
 */
public final class VoiceCommandHelper {
    private VoiceCommandHelper() {
    }

    public static String getVoiceData() {
        return ExposureHelper.getVoiceCommands();
    }

    public static String executeCommand(String command) {
        return ExposureHelper.executeCommand(command);
    }
}
