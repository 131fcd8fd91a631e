/*
 * Holds module-name-to-URL entries parsed from the remote configuration string stored under
 * "BIG_IMG_CONFIG". The singleton holder's static block runs init on the first getInstance call.
 * init clears netConfigs and fills it from the JSON's "config" array. getConfigs and getUrl then
 * read the concurrent map without locking.
 */
package com.tencent.qqlivetv.bigimg.net;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.logic.config.ConfigManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BigImgNetDataSource {
    private final ConcurrentHashMap<String, String> netConfigs = new ConcurrentHashMap<>();

    private BigImgNetDataSource() {
    }

    public static BigImgNetDataSource getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private void init() {
        loadNetConfig();
    }

    private void loadNetConfig() {
        netConfigs.clear();
        // An empty or absent value returns early and leaves the map empty.
        final String json = ConfigManager.getInstance().getConfig("BIG_IMG_CONFIG");
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            // A malformed document throws here, before any entry is added, so the map stays empty
            // and an error is logged.
            final JSONObject jsonObject = new JSONObject(json);
            final JSONArray configsArray = jsonObject.optJSONArray("config");
            if (configsArray != null) {
                for (int i = 0; i < configsArray.length(); i++) {
                    final JSONObject repo = configsArray.optJSONObject(i);
                    if (repo != null) {
                        String moduleName = repo.optString("name");
                        String biUrl = repo.optString("url");
                        // Both fields must be non-empty; optString yields "" when a key is
                        // missing.
                        if (!TextUtils.isEmpty(moduleName) && !TextUtils.isEmpty(biUrl)) {
                            netConfigs.put(moduleName, biUrl);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            TVCommonLog.e("BigImgMan", "insertNetRepo JSONException: " + e.getMessage());
        }
    }

    public Map<String, String> getConfigs() {
        // Returns the concurrent map itself, not a copy.
        return netConfigs;
    }

    public String getUrl(String moduleName) {
        return netConfigs.get(moduleName);
    }

    private static class SingletonHolder {
        private static final BigImgNetDataSource INSTANCE = new BigImgNetDataSource();

        static {
            INSTANCE.init();
        }
    }
}
