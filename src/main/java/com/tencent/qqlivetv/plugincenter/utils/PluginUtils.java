package com.tencent.qqlivetv.plugincenter.utils;

import android.content.Context;

/** How the plug-in center reads the app's assets; the app sets the reader at start. */
public final class PluginUtils {

    public interface AssetListGetter {
        String[] getAssetList(Context context, String path);

        boolean isAssetFileExists(Context context, String filePath);
    }

    private static volatile AssetListGetter assetListGetter;

    private PluginUtils() {
    }

    public static void setAssetListGetter(AssetListGetter getter) {
        assetListGetter = getter;
    }

    public static AssetListGetter getAssetListGetter() {
        return assetListGetter;
    }
}
