package com.tencent.qqlivetv.tvplayer.playerparam;

/** The user settings' name for the video format; VideoFormatHelper does the work. */
public class PlayerFormatParams {
    public static boolean isSupportUhd() {
        return VideoFormatHelper.isSupportUhd();
    }

    public static boolean isSupport8K() {
        return VideoFormatHelper.isSupport8K();
    }

    /** The format row is offered where the device can switch to h265. */
    public static boolean isFormatSwitchSupported() {
        return VideoFormatHelper.isSupportH265();
    }

    public static void setVideoFormat(int format) {
        VideoFormatHelper.setVideoFormat(format);
    }
}
