/*
 * Builds a module-name-to-URL map from two bundled asset JSON files and serves lookups from it.
 * The first call to getInstance initializes the holder class, and its static block runs init
 * exactly once. init parses the basic file and then the channel file, each into its own temporary
 * map. mergeConfig then copies both into localConfigs, with channel entries overriding basic ones.
 * Readers go through the synchronized getConfigs and getUrl.
 */
package com.tencent.qqlivetv.bigimg.local;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.tencent.qqlivetv.utils.io.StreamReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigImgLocalDataSource {

    private static final String BASIC_CONFIG = "big_imags_config.json";
    private static final String CHANNEL_CONFIG = "channel_big_imags_config.json";

    /**
     * Guarded by this instance's lock; filled by mergeConfig and read by getConfigs and getUrl.
     */
    private final Map<String, String> localConfigs = new ArrayMap<>();

    private BigImgLocalDataSource() {
    }

    public static BigImgLocalDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {
        loadAllLocalConfigs();
    }

    private void loadAllLocalConfigs() {
        final Map<String, String> basicConfigs = new ArrayMap<>();
        loadLocalConfig(BASIC_CONFIG, basicConfigs);

        final Map<String, String> channelConfigs = new ArrayMap<>();
        loadLocalConfig(CHANNEL_CONFIG, channelConfigs);

        // Basic entries go in first and channel entries second, so if both files list "home", the
        // channel URL is the one kept.
        mergeConfig(basicConfigs, channelConfigs);
    }

    private synchronized void mergeConfig(@NonNull Map<String, String> basicConfigs, @NonNull Map<String, String> channelConfigs) {
        localConfigs.clear();
        localConfigs.putAll(basicConfigs);
        localConfigs.putAll(channelConfigs);
        TVCommonLog.i("BigImgLocalDataSource", "mergeConfig: total size: " + localConfigs.size());
    }

    /**
     * Expects {"config":[{"name":...,"url":...}]}. Entries missing either field are skipped, and a
     * later duplicate name replaces an earlier one. A missing asset or bad JSON leaves configs as
     * it was, and is logged only in debug builds.
     */
    private void loadLocalConfig(String name, Map<String, String> configs) {
        String json = null;
        try {
            InputStream inputStream = QQLiveApplication.getAppContext().getAssets().open(name);
            json = StreamReader.readString(inputStream);
        } catch (IOException e) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("BigImgLocalDataSource", "loadLocalConfig: Exception=" + e);
            }
        }

        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            final JSONObject jsonObject = new JSONObject(json);
            final JSONArray configsArray = jsonObject.optJSONArray("config");
            if (configsArray != null) {
                for (int i = 0; i < configsArray.length(); i++) {
                    final JSONObject repo = configsArray.optJSONObject(i);
                    if (repo != null) {
                        String moduleName = repo.optString("name");
                        String biUrl = repo.optString("url");
                        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(biUrl)) {
                            configs.put(moduleName, biUrl);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            if (TVCommonLog.isDebug()) {
                TVCommonLog.d("BigImgLocalDataSource", "loadLocalConfig: JSONException=" + e);
            }
        }

        TVCommonLog.i("BigImgLocalDataSource", "loadLocalConfig: " + name
                + ", size: " + configs.size());
    }

    /**
     * 获取上次读取到的本地配置
     */
    public synchronized Map<String, String> getConfigs() {
        // Returns the internal map itself rather than a copy.
        return localConfigs;
    }

    public synchronized String getUrl(String moduleName) {
        // Returns null for a name absent from both asset files.
        return localConfigs.get(moduleName);
    }

    private static class SingletonHolder {
        private static final BigImgLocalDataSource INSTANCE = new BigImgLocalDataSource();

        static {
            // Runs during class initialization, so both assets are loaded once, on whichever
            // thread first calls getInstance.
            INSTANCE.init();
        }
    }
}
