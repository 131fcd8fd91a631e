// Stand-in (stubs/): the ad SDK's widget ad (a small ad shown on a player layer); the stand-in
// SDK serves none.
package com.tencent.ads.view.widget;

public class WidgetAd {
    public int type;
    public String imageUrl;
    public String text;
}
