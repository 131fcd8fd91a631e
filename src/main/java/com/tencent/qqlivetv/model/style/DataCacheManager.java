package com.tencent.qqlivetv.model.style;

import java.util.HashMap;
import java.util.Map;

/** The style sheet of the cards, looked up by scene, page, module, block and extra key. */
public class DataCacheManager {
    private static final DataCacheManager INSTANCE = new DataCacheManager();
    private final Map<String, ItemData> styles = new HashMap<>();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    /** The style for the most specific key that has one, or null. */
    public synchronized ItemData getStyleParams(String scene, String page, String module, String block, String extra) {
        String[] keys = {
                scene + "/" + page + "/" + module + "/" + block + "/" + extra,
                scene + "/" + page + "/" + module + "/" + block,
                scene + "/" + page + "/" + module,
                scene + "/" + page,
                scene};
        for (String key : keys) {
            ItemData data = styles.get(key);
            if (data != null) {
                return data;
            }
        }
        return null;
    }
}
