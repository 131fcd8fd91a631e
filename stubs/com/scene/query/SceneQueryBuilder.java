// Stand-in (stubs/): the voice assistant's scene query: the page's name and its commands (name ->
// spoken phrases) as the JSON the assistant reads.
package com.scene.query;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class SceneQueryBuilder {
    private SceneQueryBuilder() {
    }

    public static JSONObject build(String scene, Map<String, String[]> commands, Map<String, String[]> fuzzyWords,
                                   Map<String, String> extras) throws JSONException {
        JSONObject out = new JSONObject();
        out.put("_scene", scene);
        JSONObject cmds = new JSONObject();
        if (commands != null) {
            for (Map.Entry<String, String[]> e : commands.entrySet()) {
                JSONArray words = new JSONArray();
                if (e.getValue() != null) {
                    for (String w : e.getValue()) {
                        words.put(w);
                    }
                }
                cmds.put(e.getKey(), words);
            }
        }
        out.put("_commands", cmds);
        if (fuzzyWords != null) {
            JSONObject fuzzy = new JSONObject();
            for (Map.Entry<String, String[]> e : fuzzyWords.entrySet()) {
                fuzzy.put(e.getKey(), new JSONArray(java.util.Arrays.asList(e.getValue())));
            }
            out.put("_fuzzy_words", fuzzy);
        }
        if (extras != null) {
            for (Map.Entry<String, String> e : extras.entrySet()) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
