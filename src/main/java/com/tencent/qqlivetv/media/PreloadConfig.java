/*
 * Holds the preload settings, which are read once from MMKV keys prefixed "player_preload_config."
 * when the lazy singleton is first built. setPlayerPreloadConfig parses a JSON string and writes
 * each setting back to those keys. An existing instance keeps its old values until resetInstance
 * drops it and the next getInstance call rereads the store. shouldPreload decides from a session's
 * state and from how far its buffer runs past the playback position.
 */
package com.tencent.qqlivetv.media;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.media.base.MediaState;
import com.tencent.qqlivetv.media.data.base.MediaData;
import com.tencent.qqlivetv.media.statemachine.EventSink;
import com.tencent.qqlivetv.windowplayer.core.PlayerManager;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PreloadConfig {

    /**
     * 5 seconds is 5000 ms and 2 minutes is 120000 ms.
     */
    private static final long DEFAULT_PRELOAD_THRESHOLD = TimeUnit.SECONDS.toMillis(5);
    private static final long DEFAULT_EPISODE_PRELOAD_THRESHOLD = TimeUnit.MINUTES.toMillis(2);

    /**
     * volatile, so the unlocked fast path in getInstance sees a fully built instance.
     */
    private static volatile PreloadConfig instance = null;

    public static PreloadConfig getInstance() {
        PreloadConfig local = instance;
        if (local != null) {
            return local;
        }
        // The second check under the lock stops two threads from both building an instance.
        synchronized (PreloadConfig.class) {
            if (instance != null) {
                return instance;
            }
            instance = new PreloadConfig();
            return instance;
        }
    }

    /**
     * The next getInstance call builds a fresh instance from the current stored values. Callers
     * that still hold the old instance keep its values.
     */
    public static void resetInstance() {
        synchronized (PreloadConfig.class) {
            instance = null;
        }
    }

    private final long preloadThreshold;
    private final long episodePreloadThreshold;
    private final int maxIdleSession;
    private final int maxStartedSession;
    private final boolean enabled;
    private final boolean multiSelfPlayersEnabled;
    private final boolean multiSelfPlayersSoftEnabled;
    private final boolean playerPreloadAsap;
    private final Collection<String> scenes;

    private PreloadConfig() {
        // These defaults apply when a key is absent. setPlayerPreloadConfig removes missing
        // boolean and string keys, so those defaults come back.
        maxIdleSession = MmkvUtils.getInt(keyOf("maximum_idle_session"), 1);
        maxStartedSession = MmkvUtils.getInt(keyOf("maximum_started_session"), 1);
        preloadThreshold = MmkvUtils.getLong(keyOf("preload_threshold"), DEFAULT_PRELOAD_THRESHOLD);
        episodePreloadThreshold = MmkvUtils.getLong(keyOf("episode_preload_threshold"), DEFAULT_EPISODE_PRELOAD_THRESHOLD);
        int defaultDevLevel = PlayerManager.getInstance().getDevLevel();
        // enabled and player_preload_asap default to true only when the dev level is 0.
        enabled = MmkvUtils.getBool(keyOf("enabled"), defaultDevLevel == 0);
        multiSelfPlayersEnabled = MmkvUtils.getBool(keyOf("multi_self_players_enabled"), false);
        playerPreloadAsap = MmkvUtils.getBool(keyOf("player_preload_asap"), defaultDevLevel == 0);
        String scene = MmkvUtils.getString(keyOf("scenes"), "");
        if (TextUtils.isEmpty(scene)) {
            scenes = Collections.emptyList();
        } else {
            // The split does not trim, so "a, b" yields "a" and " b", and isSceneEnabled needs an
            // exact match.
            String[] sceneNames = scene.split(",");
            TVCommonLog.i("PreloadConfig", "PreloadConfig: scene = " + Arrays.toString(sceneNames));
            scenes = Collections.unmodifiableCollection(Arrays.asList(sceneNames));
        }
        multiSelfPlayersSoftEnabled = false;
        TVCommonLog.i("PreloadConfig", "PreloadConfig: " + enabled + ", " + multiSelfPlayersEnabled + ", " + multiSelfPlayersSoftEnabled);
    }

    public static int getMaxIdleSession() {
        return getInstance().maxIdleSession;
    }

    public static int getMaxStartedSession() {
        return getInstance().maxStartedSession;
    }

    public static long getPreloadThreshold() {
        return getInstance().preloadThreshold;
    }

    public static long getEpisodePreloadThreshold() {
        return getInstance().episodePreloadThreshold;
    }

    /**
     * Unlike the getters above, this reads the store on every call, so it reflects the latest
     * setPlayerPreloadConfig without a reset.
     */
    public static String getPlayerPreloadConfig() {
        return MmkvUtils.getString(keyOf("player_preload_config"), "");
    }

    public static boolean isEnabled() {
        return getInstance().enabled;
    }

    public static boolean isMultiSelfPlayersEnabled() {
        return getInstance().multiSelfPlayersEnabled;
    }

    public static boolean isPlayerPreloadAsap() {
        return getInstance().playerPreloadAsap;
    }

    public static boolean isMultiSelfPlayersSoftEnabled() {
        return getInstance().multiSelfPlayersSoftEnabled;
    }

    /**
     * Returns false while disabled, even for a listed scene. When no scenes are stored, the list
     * is empty and every scene returns false.
     */
    public static boolean isSceneEnabled(String scene) {
        PreloadConfig config = getInstance();
        if (!config.enabled) {
            return false;
        }
        return config.scenes.contains(scene);
    }

    static boolean shouldPreload(MediaSession session) {
        EventSink sink = session.getEventSink();
        // A buffering session or unprepared media never qualifies.
        if (sink.isInState(MediaState.BUFFERING)) {
            return false;
        }
        MediaData absolute = session.getCurrentMediaData();
        if (!absolute.isPrepared()) {
            return false;
        }
        long pos = absolute.getPosition();
        float percent = absolute.getBufferPercent();
        long duration = absolute.getDuration();
        // True when fully buffered, or when the buffered span ahead of the position reaches the
        // threshold. For example, percent 50, duration 600000 and position 200000 give 300000 -
        // 200000 = 100000, which passes the default of 5000.
        return percent >= 100 || (percent * duration / 100.0f - pos >= getPreloadThreshold());
    }

    public static void setPlayerPreloadConfig(String config) {
        try {
            // Parsing comes first, so invalid JSON throws before anything is stored, and the
            // exception is only logged.
            JSONObject json = new JSONObject(config);
            MmkvUtils.setString(keyOf("player_preload_config"), config);
            saveBooleanSetting(json, "enabled");
            saveBooleanSetting(json, "multi_self_players_enabled");
            saveBooleanSetting(json, "multi_self_players_soft_enabled");
            saveBooleanSetting(json, "player_preload_asap");
            saveStringSetting(json, "scenes");
            saveIntSetting(json, "maximum_idle_session", 1);
            saveIntSetting(json, "maximum_started_session", 1);
            saveLongSetting(json, "preload_threshold", DEFAULT_PRELOAD_THRESHOLD);
            saveLongSetting(json, "episode_preload_threshold", DEFAULT_EPISODE_PRELOAD_THRESHOLD);
        } catch (Exception e) {
            TVCommonLog.e("PreloadConfig", "setPlayerPreloadConfig exception : " + e.getMessage());
        }
    }

    /**
     * A missing or non-numeric value writes the default instead of removing the key;
     * saveIntSetting does the same.
     */
    private static void saveLongSetting(JSONObject json, String name, long defValue) {
        String key = keyOf(name);
        long value = json.optLong(name, defValue);
        MmkvUtils.setLong(key, value);
    }

    private static void saveIntSetting(JSONObject json, String name, int defValue) {
        String key = keyOf(name);
        int value = json.optInt(name, defValue);
        MmkvUtils.setInt(key, value);
    }

    private static void saveStringSetting(JSONObject json, String name) {
        String key = keyOf(name);
        if (json.has(name)) {
            String value = json.optString(name, "");
            MmkvUtils.setString(key, value);
        } else {
            MmkvUtils.remove(key);
        }
    }

    /**
     * An absent key is removed, so the constructor's default applies on the next load;
     * saveStringSetting works the same way.
     */
    private static void saveBooleanSetting(JSONObject json, String name) {
        String key = keyOf(name);
        if (json.has(name)) {
            boolean value = json.optBoolean(name, false);
            MmkvUtils.setBoolean(key, value);
        } else {
            MmkvUtils.remove(key);
        }
    }

    private static String keyOf(String name) {
        // For example, "enabled" becomes "player_preload_config.enabled".
        return "player_preload_config" + '.' + name;
    }
}
