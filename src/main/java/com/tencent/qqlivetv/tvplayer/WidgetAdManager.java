package com.tencent.qqlivetv.tvplayer;

import com.tencent.ads.view.widget.WidgetAd;

import java.util.HashMap;
import java.util.Map;

/**
 * The widget ads the ad SDK handed over, by ad type. The ad SDK is a stand-in (see README), so
 * none arrive and the player's views lay out without one.
 */
public class WidgetAdManager {
    private static final WidgetAdManager INSTANCE = new WidgetAdManager();

    private final Map<Integer, WidgetAd> widgetAds = new HashMap<>();

    public static WidgetAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized WidgetAd getWidgetAd(int type) {
        return widgetAds.get(type);
    }

    public synchronized void setWidgetAd(int type, WidgetAd widgetAd) {
        widgetAds.put(type, widgetAd);
    }
}
