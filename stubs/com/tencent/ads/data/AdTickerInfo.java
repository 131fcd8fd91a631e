// Stand-in (stubs/): the ad SDK's corner QR-code ad data (the stand-in SDK never serves one).
package com.tencent.ads.data;

import java.util.List;

public class AdTickerInfo {
    /** A QR-code ad: its settings and the comma-separated exposure report urls. */
    public static class QRTicker extends AdTickerInfo {
        public QRConfig config;
        public String reportUrls;
    }

    public static class QRConfig {
        public String qrUrl;
        public String backgroundUrl;
        public String scanLineUrl;
        public List<QRParam> qrParams;
        public long showDuration;
        public long firstFadeDelay;
        public long fadeInterval;
        public int alignment;
        public boolean showExtraText;
        public PeriodConfig periodConfig;
    }

    /** One brand shown in turn on the QR card. */
    public static class QRParam {
        public String brandName;
        public String iconUrl;
        public String letterText;
    }

    /** Shown times times within the show duration, interval ms apart. */
    public static class PeriodConfig {
        public int times;
        public long interval;
    }
}
