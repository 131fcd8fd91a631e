package com.tencent.qqlivetv.media.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The definitions a video offers, in the player's order (key: the definition's name, as "sd",
 * "hd", "uhd"), and the one being played.
 */
public class Definition {
    /** One definition: its name and the text shown for it. */
    public static class DefnInfo {
        private final String name;
        private final String showName;

        public DefnInfo(String name, String showName) {
            this.name = name;
            this.showName = showName;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return name;
        }

        public String getShowName() {
            return showName;
        }
    }

    public final LinkedHashMap<String, DefnInfo> definitionMap = new LinkedHashMap<>();
    public DefnInfo currentDefinition;

    public void add(DefnInfo info) {
        definitionMap.put(info.getName(), info);
    }

    /** The definition's place in the player's order, -1 when the video doesn't offer it. */
    public int indexOf(String name) {
        int i = 0;
        for (String key : definitionMap.keySet()) {
            if (key.equals(name)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public List<String> getDefinitions() {
        return new ArrayList<>(definitionMap.keySet());
    }

    /** The name of the definition being played, "" before one is chosen. */
    public String getValue() {
        return currentDefinition == null ? "" : currentDefinition.getName();
    }

    public Map<String, DefnInfo> getDefinitionMap() {
        return definitionMap;
    }
}
