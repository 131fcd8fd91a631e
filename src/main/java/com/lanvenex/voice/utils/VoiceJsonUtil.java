/*
 * Builds the scene string the voice assistant reads: page identity fields, a map from command keys
 * to word arrays, and flat arrays of menu commands and page names. Null inputs become empty JSON
 * containers rather than missing keys.
 */
package com.lanvenex.voice.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** Writes a page's voice scene as JSON for the voice assistant. */
public final class VoiceJsonUtil {

    private VoiceJsonUtil() {
    }

    /**
     * {"_scene": className, "_page": pageName, "_qua": qua, "_commands": {key: [words]},
     * "_menu": [menu commands], "_pages": [page names]}.
     */
    public static String makeSceneJson(String className, String pageName, String qua,
            Map<String, String[]> commands, String[] menuCommands, String[] pageNames) throws JSONException {
        JSONObject scene = new JSONObject();
        // JSONObject.put with a null value removes the key, so a null className, pageName or qua
        // leaves that field out of the output.
        scene.put("_scene", className);
        scene.put("_page", pageName);
        scene.put("_qua", qua);
        JSONObject commandJson = new JSONObject();
        if (commands != null) {
            for (Map.Entry<String, String[]> entry : commands.entrySet()) {
                commandJson.put(entry.getKey(), toArray(entry.getValue()));
            }
        }
        scene.put("_commands", commandJson);
        scene.put("_menu", toArray(menuCommands));
        scene.put("_pages", toArray(pageNames));
        return scene.toString();
    }

    /**
     * A null array becomes [], so "_menu" and "_pages" are always present.
     */
    private static JSONArray toArray(String[] values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (String value : values) {
                array.put(value);
            }
        }
        return array;
    }
}
