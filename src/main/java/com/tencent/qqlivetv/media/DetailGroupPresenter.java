package com.tencent.qqlivetv.media;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

/**
 * The device's video decoders, as the play speed report names them.
 */
public final class DetailGroupPresenter {
    private DetailGroupPresenter() {
    }

    /** The names of the video decoders, comma separated, with "(hw)" on hardware ones. */
    public static String getCodecInfo() {
        StringBuilder sb = new StringBuilder();
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (info.isEncoder()) {
                    continue;
                }
                boolean video = false;
                for (String type : info.getSupportedTypes()) {
                    video |= type.startsWith("video/");
                }
                if (!video) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(info.getName());
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && info.isHardwareAccelerated()) {
                    sb.append("(hw)");
                }
            }
        } catch (RuntimeException e) {
            // no codec list on this device
        }
        return sb.toString();
    }
}
