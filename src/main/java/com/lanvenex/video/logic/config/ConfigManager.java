/*
 * Server-side settings. Settings register their keys, and loadAllRemoteConfig asks the config CGI
 * for all of them in one request on a worker thread. applyConfig then checks, parses and stores
 * each returned value in the "server_config" MMKV store. Only after that does it pass each value
 * to its setting. The getters read only that store, so they return stored values or defaults and
 * never wait for the network.
 */
package com.lanvenex.video.logic.config;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.helper.HttpHelper;
import com.lanvenex.video.logic.GlobalCompileConfig;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.ApiRequest;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * The server config: the settings register their keys, loadAllRemoteConfig fetches their values
 * from the config CGI, checks and stores them (shared by the processes) and hands each to its
 * setting; the getters read the stored values.
 */
public class ConfigManager {
    private static final String TAG = "ConfigManager";
    /**
     * A single instance created eagerly; all callers share one list of settings.
     */
    private static final ConfigManager sInstance = new ConfigManager();

    /**
     * Guarded by this instance's lock; loadAllRemoteConfig reads a copy of it.
     */
    private final List<BaseConfigSetting> mSettings = new ArrayList<>();

    public static ConfigManager getInstance() {
        return sInstance;
    }

    private static MMKV store() {
        return MmkvUtils.getMultiMmkv("server_config");
    }

    public synchronized void addConfigSetting(BaseConfigSetting setting) {
        // init runs before the setting joins the list, so it is ready before any value is passed
        // to it.
        setting.init();
        mSettings.add(setting);
    }

    public String getConfig(String key) {
        return getConfig(key, "");
    }

    public String getConfig(String key, String defValue) {
        return store().decodeString(key, defValue);
    }

    public int getConfigIntValue(String key) {
        return getConfigIntValue(key, 0);
    }

    public int getConfigIntValue(String key, int defValue) {
        String value = getConfig(key, null);
        // Missing or empty gives defValue, and so does text that does not parse. Example: " 12 "
        // gives 12, and "abc" gives defValue.
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    private JSONObject getConfigJson(String key) {
        String value = getConfig(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The field flag of the JSON object stored under key, or defValue. */
    public String getConfigWithFlag(String key, String flag, String defValue) {
        JSONObject json = getConfigJson(key);
        // A stored value that is not JSON, or a missing flag, gives defValue. optString turns a
        // non-string field into text.
        return json == null || !json.has(flag) ? defValue : json.optString(flag, defValue);
    }

    public int getConfigWithFlag(String key, String flag, int defValue) {
        JSONObject json = getConfigJson(key);
        // optInt also accepts a numeric string and falls back to defValue otherwise.
        return json == null ? defValue : json.optInt(flag, defValue);
    }

    public boolean getConfigWithFlag(String key, String flag, boolean defValue) {
        JSONObject json = getConfigJson(key);
        return json == null ? defValue : json.optBoolean(flag, defValue);
    }

    public void loadAllRemoteConfig() {
        final List<BaseConfigSetting> settings;
        synchronized (this) {
            // The copy is taken under the lock, so settings added later are not part of this
            // round.
            settings = new ArrayList<>(mSettings);
        }
        // Keys are joined with commas. Example: keys a and b give "a,b".
        StringBuilder names = new StringBuilder();
        for (BaseConfigSetting setting : settings) {
            for (String key : setting.getItems().keySet()) {
                if (names.length() > 0) {
                    names.append(',');
                }
                names.append(key);
            }
        }
        // With no keys, no request is sent.
        if (names.length() == 0) {
            return;
        }
        ConfigRequest request = new ConfigRequest(names.toString());
        InterfaceTools.netWorkService().getOnSubThread(request, new ITVResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, boolean fromCache) {
                // parse returns null when ret is not 0 or data is absent, and then nothing is
                // stored.
                if (data != null) {
                    applyConfig(settings, data);
                }
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                TVCommonLog.e(TAG, "loadAllRemoteConfig failed: " + error);
            }
        });
    }

    /**
     * Checks and stores each value that the server sent, then hands them on: a setting may read
     * another key of the same answer.
     */
    void applyConfig(List<BaseConfigSetting> settings, JSONObject data) {
        // The hand-offs are held until every value is stored. A setting may read another key of
        // the same answer and finds it already saved.
        List<Runnable> handOn = new ArrayList<>();
        for (BaseConfigSetting setting : settings) {
            for (BaseConfigSetting.ConfigItem item : setting.getItems().values()) {
                if (!data.has(item.key)) {
                    continue;
                }
                // optString also turns numbers or objects into text.
                String value = data.optString(item.key);
                try {
                    // A new verifier and a new parser are created for each value. A refusal, a
                    // creation failure or a parse error skips only this key.
                    if (item.verify != null && !item.verify.newInstance().verify(value)) {
                        TVCommonLog.e(TAG, "config " + item.key + " refused");
                        continue;
                    }
                    if (item.parser != null) {
                        value = item.parser.newInstance().parse(value);
                    }
                } catch (Exception e) {
                    TVCommonLog.e(TAG, "config " + item.key + " bad: " + e);
                    continue;
                }
                // The parsed value, not the raw one, is both stored and passed on.
                store().encode(item.key, value);
                String stored = value;
                handOn.add(() -> setting.loadConfigEnding(item.key, stored));
            }
        }
        for (Runnable r : handOn) {
            r.run();
        }
    }

    private static class ConfigRequest extends ApiRequest<JSONObject> {
        private final String names;

        ConfigRequest(String names) {
            this.names = names;
        }

        @Override
        public JSONObject parse(String data) throws JSONException {
            JSONObject json = new JSONObject(data);
            // A missing result object or ret field makes getJSONObject or getInt throw, so parse
            // ends with a JSONException.
            if (json.getJSONObject("result").getInt("ret") != 0) {
                return null;
            }
            return json.optJSONObject("data");
        }

        @Override
        public String makeRequestUrl() {
            try {
                // The joined names are URL-encoded, so the commas go out as %2C.
                return HttpHelper.getAPPRequestType() + GlobalCompileConfig.getVideoDomain()
                        + "/i-tvbin/cfg/get_cfg?protocol_version=1&format=json&version=0&guid="
                        + DeviceHelper.getGUID() + "&Q-UA=" + DeviceHelper.getTvAppQua(true)
                        + "&cfg_names=" + URLEncoder.encode(names, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this exception is not expected here.
                throw new IllegalStateException(e);
            }
        }

        @Override
        public String getRequstName() {
            return "ConfigRequest";
        }
    }
}
