/*
 * Chooses a channel's background and foreground, applies them through a change-background
 * listener, and returns the value now in effect. The caller passes that value back as the current
 * value on the next call. Background values come from the home-page cache for the current
 * orientation, or from the adapter's channel page info, where a color pair is encoded as
 * "start,end". changeBackgroundDrawable turns such a pair into a vertical gradient and passes any
 * other string on unchanged. A foreground picture is considered only when no cached local
 * background exists for the orientation and the adapter does not disable it.
 */
package com.lanvenex.video.widget;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.homePageLocal.ChannelPageInfo;
import com.lanvenex.video.data.jce.hp_waterfall.BackGroundPic;
import com.tencent.qqlive.easyndk.AndroidNDKSyncHelper;
import com.tencent.qqlivetv.arch.css.ColorParser;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;
import com.tencent.qqlivetv.model.cache.DataCacheManager;
import com.tencent.qqlivetv.model.cache.HomePageData;
import com.tencent.qqlivetv.uikit.widget.TvBaseFragment;

public class ChannelBackgrounds {
    /**
     * A non-empty preBackgroundUrl takes priority over channelBackgroundUrl; an empty or null one
     * falls back to the channel value, and either way the result is whatever
     * changeBackgroundDrawable returns.
     */
    public static String pickBackground(String channelBackgroundUrl,
                                         String preBackgroundUrl,
                                         String channelType,
                                         String currentBackgroundUrl,
                                         String logTag,
                                         TvBaseFragment.OnChangeBackgroundListener listener) {
        if (TextUtils.isEmpty(preBackgroundUrl))
            return ChannelBackgrounds.changeBackgroundDrawable(
                    channelBackgroundUrl,
                    currentBackgroundUrl,
                    channelType,
                    logTag,
                    listener);
        else
            return ChannelBackgrounds.changeBackgroundDrawable(
                    preBackgroundUrl,
                    currentBackgroundUrl,
                    channelType,
                    logTag,
                    listener);
    }

    public static String changeBackgroundDrawable(String newUrl,
                                             String currentUrl,
                                             String channelType,
                                             String logTag,
                                             TvBaseFragment.OnChangeBackgroundListener listener) {
        // Without a listener nothing is applied and currentUrl comes back unchanged.
        if (listener != null) {
            // An identical value is skipped, except when both are empty and channelType is
            // "chosen": newUrl "" with currentUrl "" on "chosen" still reaches the listener, so
            // the empty background is re-applied.
            if (TextUtils.equals(newUrl, currentUrl)
                    && (!TextUtils.isEmpty(currentUrl)
                    || !TextUtils.equals(channelType, "chosen"))) {
                return currentUrl;
            }
            TVCommonLog.i(logTag,
                    "changeBackgroundDrawable channelBg=" + newUrl);
            // two comma-separated colors describe a vertical gradient
            if (!TextUtils.isEmpty(newUrl)  && newUrl.contains(",")) {
                // A parse failure and a missing second part both land in the catch, since "#fff,"
                // splits to one element; newUrl is then cleared, so the listener receives ""
                // instead.
                try {
                    String[] colors = newUrl.split(",");
                    int startColor = ColorParser.parseColorOrThrow(colors[0]);
                    int endColor = ColorParser.parseColorOrThrow(colors[1]);
                    GradientDrawable backgroundDrawable
                            = new GradientDrawable(
                            GradientDrawable.Orientation.TOP_BOTTOM,
                            new int[]{startColor, endColor});
                    listener.onChangeBackground(backgroundDrawable);
                    // The returned pair string becomes currentUrl next time, so the same pair is
                    // then skipped by the equality check above.
                    return newUrl;
                } catch (Exception e) {
                    newUrl = "";
                }
            }
            // Strings without a comma, including the empty string, reach the listener as plain
            // strings.
            listener.onChangeBackground(newUrl);
            return newUrl;
        }
        return currentUrl;
    }

    /**
     * Returns the foreground URL now in effect. The listener is called only when that value
     * changes, plus the "chosen" case below.
     */
    public static String changeForeground(boolean isOrientationLand,
                                          HomeDataAdapter adapter,
                                          String channelId,
                                          String logTag,
                                          String currentUrl,
                                          TvBaseFragment.OnChangeBackgroundListener listener) {
        String newCurrentUrl = currentUrl;
        // A cached local background for this orientation, a null adapter, or a disabled foreground
        // all send control to the final branch, which clears any existing foreground.
        if (!hasLocalBackground(isOrientationLand, channelId)
                && (adapter != null && !adapter.isForegroundDisabled(channelId))) {
            BackGroundPic picture = getChannelPic(adapter, channelId);
            if (picture != null && !TextUtils.isEmpty(picture.picUrl)) {
                TVCommonLog.i(logTag,
                        "mLastChannelForeground =" +
                                newCurrentUrl + "，picUrl="+picture.picUrl);
                // The same picture URL as before means the listener is not called again.
                if (!TextUtils.equals(newCurrentUrl, picture.picUrl)) {
                    newCurrentUrl = picture.picUrl;
                    listener.onChangeForeground(picture.picUrl, picture.picType);
                }
            } else {

                // With no usable picture, an existing foreground is cleared to "" with type 0.
                if (!TextUtils.isEmpty(newCurrentUrl)) {
                    newCurrentUrl = "";
                    listener.onChangeForeground("", 0);
                }

                // This checks the original currentUrl, not newCurrentUrl, so the "chosen" channel
                // gets ("", 0) even when no foreground was set.
                if (TextUtils.isEmpty(currentUrl)
                        && TextUtils.equals(channelId, "chosen")) {
                    listener.onChangeForeground("", 0);
                }
            }
        } else if (!TextUtils.isEmpty(newCurrentUrl)) {
            newCurrentUrl = "";
            listener.onChangeForeground("", 0);
        }

        return newCurrentUrl;
    }


    private static boolean hasLocalBackground(boolean isOrientationLand,
                                              String channelId) {
        // Only this channel's cached "HOMEPAGE" entry is consulted; a missing entry counts as no
        // local background.
        HomePageData pageData = DataCacheManager.getInstance().getPageData("HOMEPAGE", channelId);
        if (pageData != null) {
            // Only the URL for the current orientation counts, landscape or portrait.
            if (isOrientationLand && !TextUtils.isEmpty(pageData.landBackground.url)) {
                return true;
            } else {
                return !isOrientationLand && !TextUtils.isEmpty(pageData.portraitBackground.url);
            }
        }
        return false;
    }

    private static BackGroundPic getChannelPic(HomeDataAdapter adapter,
                                               String channelId) {
        // Pictures are offered only when the device level differs from 2 and channel backgrounds
        // are supported. Only a nonzero picType then qualifies, which leaves picType 0 entries to
        // getBackgroundUrl.
        if (AndroidNDKSyncHelper.getDevLevelStatic()
                != 2
                && AndroidNDKSyncHelper.isSupportChannelBg()) {
            if (adapter != null) {
                ChannelPageInfo info = adapter.getChannelPageInfo(channelId);
                if (info != null && info.backgroundPic != null
                        && info.backgroundPic.picType != 0) {
                    return info.backgroundPic;
                }
            }
        }
        return null;
    }

    /**
     * Yields "" when the device checks fail or nothing is found; a non-empty result is either a
     * URL or a "start,end" pair, both of which changeBackgroundDrawable accepts.
     */
    public static String getBackgroundUrl(boolean isOrientationLand,
                                          HomeDataAdapter adapter, String channelId) {
        String backgroundUrl = "";
        if (AndroidNDKSyncHelper.getDevLevelStatic()
                != 2
                && AndroidNDKSyncHelper.isSupportChannelBg()) {
            HomePageData pageData = DataCacheManager.getInstance().getPageData("HOMEPAGE", channelId);
            if (isOrientationLand) {
                backgroundUrl = pageData != null ? pageData.landBackground.url : "";
                // When the cache has no landscape URL, this falls back to the adapter's info:
                // first a picUrl with picType 0, then the color pair, so "#000000" and "#333333"
                // give "#000000,#333333".
                if (TextUtils.isEmpty(backgroundUrl) && adapter != null) {
                    ChannelPageInfo info = adapter.getChannelPageInfo(channelId);
                    if (info != null && info.backgroundPic != null) {
                        if (info.backgroundPic.picType == 0) {
                            backgroundUrl = info.backgroundPic.picUrl;
                        }
                        if (TextUtils.isEmpty(backgroundUrl)
                                && info.backgroundPic.bgColor != null
                                && !TextUtils.isEmpty(info.backgroundPic.bgColor.startColor)
                                && !TextUtils.isEmpty(info.backgroundPic.bgColor.endColor)) {
                            backgroundUrl =
                                    info.backgroundPic.bgColor.startColor + "," + info.backgroundPic.bgColor.endColor;
                        }
                    }
                }
            } else {
                // Portrait uses only the cached portrait URL, with no adapter fallback.
                backgroundUrl = pageData != null ? pageData.portraitBackground.url : "";
            }
        }
        return backgroundUrl;
    }
}
