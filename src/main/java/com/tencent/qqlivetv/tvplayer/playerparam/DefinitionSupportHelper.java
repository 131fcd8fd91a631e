package com.tencent.qqlivetv.tvplayer.playerparam;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import com.lanvenex.video.QQLiveApplication;

/**
 * Which special definitions the device can play: HDR and Dolby Vision from the display and the
 * decoders, IMAX (a 4K picture) from 4K support. The player SDK that knows more is not rebuilt;
 * 3D needs a frame-packing output that Android does not report, so it is never offered.
 */
public class DefinitionSupportHelper {

    public static boolean isSupportHdr() {
        return VideoFormatHelper.getVideoFormat() != VideoFormatHelper.FORMAT_H264
                && hasHdrType(Display.HdrCapabilities.HDR_TYPE_HDR10);
    }

    public static boolean isSupportDolby() {
        return hasHdrType(Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION)
                && VideoFormatHelper.findDecoder("video/dolby-vision", 0, 0);
    }

    public static boolean isSupportImax() {
        return VideoFormatHelper.isSupportUhd();
    }

    public static boolean isSupport3D() {
        return false;
    }

    private static boolean hasHdrType(int hdrType) {
        Context context = QQLiveApplication.getAppContext();
        if (context == null) {
            return false;
        }
        DisplayManager manager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        Display display = manager == null ? null : manager.getDisplay(Display.DEFAULT_DISPLAY);
        Display.HdrCapabilities caps = display == null ? null : display.getHdrCapabilities();
        if (caps == null) {
            return false;
        }
        for (int type : caps.getSupportedHdrTypes()) {
            if (type == hdrType) {
                return true;
            }
        }
        return false;
    }
}
