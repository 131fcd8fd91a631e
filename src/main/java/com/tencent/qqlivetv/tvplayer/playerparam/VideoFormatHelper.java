package com.tencent.qqlivetv.tvplayer.playerparam;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import com.lanvenex.video.helper.DeviceHelper;

/**
 * The video format (codec) the player asks for, as the settings store it under "video_format_key"
 * (0 h264, any other value h265, -1 never chosen), and what the device's decoders can play in it.
 */
public class VideoFormatHelper {
    public static final String KEY_VIDEO_FORMAT = "video_format_key";
    public static final int FORMAT_H264 = 0;
    public static final int FORMAT_H265 = 1;

    private static int sVideoFormat = Integer.MIN_VALUE;

    /** The chosen format; until one is chosen, h265 where the device decodes it, else h264. */
    public static int getVideoFormat() {
        if (sVideoFormat == Integer.MIN_VALUE) {
            sVideoFormat = DeviceHelper.getIntegerForKey(KEY_VIDEO_FORMAT, -1);
        }
        if (sVideoFormat == -1) {
            return isSupportH265() ? FORMAT_H265 : FORMAT_H264;
        }
        return sVideoFormat;
    }

    /** The settings chose a format (they store it themselves). */
    public static void setVideoFormat(int format) {
        sVideoFormat = format;
    }

    /** Whether the device has an h265 (HEVC) decoder. */
    public static boolean isSupportH265() {
        return findDecoder("video/hevc", 0, 0);
    }

    /** 4K: h265 chosen and a decoder for 3840x2160. */
    public static boolean isSupportUhd() {
        return getVideoFormat() != FORMAT_H264 && findDecoder("video/hevc", 3840, 2160);
    }

    /** 8K: h265 chosen and a decoder for 7680x4320. */
    public static boolean isSupport8K() {
        return getVideoFormat() != FORMAT_H264 && findDecoder("video/hevc", 7680, 4320);
    }

    /** Whether a decoder of the mime type exists that plays width x height (0 x 0: any size). */
    static boolean findDecoder(String mimeType, int width, int height) {
        MediaCodecInfo[] infos;
        try {
            infos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
        } catch (RuntimeException e) {
            return false;
        }
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                if (width <= 0 || height <= 0) {
                    return true;
                }
                MediaCodecInfo.VideoCapabilities caps = info.getCapabilitiesForType(type).getVideoCapabilities();
                if (caps != null && caps.isSizeSupported(width, height)) {
                    return true;
                }
            }
        }
        return false;
    }
}
