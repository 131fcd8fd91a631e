package com.tencent.qqlivetv.menu.voice;

/** The voice commands that the home screen's menu answers to. */
public final class MenuVoiceHelper {
    private static final String[] COMMANDS = {"打开菜单", "关闭菜单"};

    private MenuVoiceHelper() {
    }

    public static String[] getVoiceCommands() {
        return COMMANDS.clone();
    }
}
