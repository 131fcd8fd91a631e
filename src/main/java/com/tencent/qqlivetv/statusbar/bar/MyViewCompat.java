/*
 * Applies alpha to an ImageView through a helper chosen once, in a static block, by SDK level, and
 * keeps a one-time counter in SharedPrefs for the dynamic logo. On SDK 16 and later the helper
 * always calls setImageAlpha, scaling the 0 to 1 alpha to 0 to 255 and ignoring the flag. Below
 * that it calls View.setAlpha only when the flag is false.
 */
package com.tencent.qqlivetv.statusbar.bar;

import android.os.Build;
import android.widget.ImageView;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;

/**
 * ImageView透明度兼容处理: API16及以上使用setImageAlpha
 */

public class MyViewCompat {
    static class CompatVersionApi16 {
        void setAlpha(ImageView view, float alpha, boolean setAlphaIsAvailable){
            if (!setAlphaIsAvailable) {
                view.setAlpha(alpha);
            }
        }
    }

    static class CompatVersionApi23 extends CompatVersionApi16 {
        @Override
        void setAlpha(ImageView view, float alpha, boolean setAlphaIsAvailable){
            // For example, alpha 0.5 becomes (int) 127.5 = 127, because the cast truncates.
            view.setImageAlpha((int)(alpha * 255));
        }
    }
    static CompatVersionApi16 compat ;
    static {
        if (Build.VERSION.SDK_INT >= 16) {
            compat = new CompatVersionApi23();
        } else {
            compat = new CompatVersionApi16();
        }
    }

    public static void setViewAlpha(ImageView imageView, float alpha) {
        compat.setAlpha(imageView, alpha, false);
    }

    public static void setViewAlphaWithFlag(ImageView imageView, float alpha, boolean setAlphaIsAvailable) {
        compat.setAlpha(imageView, alpha, setAlphaIsAvailable);
    }

    /**
     * 判断动态logo是否显示，动态logo只展示一次
     *  @return true 动态logo显示
     */
    public static boolean shouldShowDynamicLogo() {
        int showTimes = SharedPrefs.getInt("dynamic_logo_show_times", 0);
        // Checking also uses up the single allowed show: the first call stores 1 and returns true,
        // and later calls return false until clearDynamicLogoRecord resets the count to 0.
        if (showTimes < 1) {//最大展示次数为1
            SharedPrefs.putInt("dynamic_logo_show_times", showTimes+1);
            return true;
        } else {
            return false;
        }
    }

    public static void clearDynamicLogoRecord() {
        TVCommonLog.i("MyViewCompat","clearDynamicShowRecord");
        SharedPrefs.putInt("dynamic_logo_show_times", 0);
    }
}
