package com.tencent.qqlivetv.utils;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The actions of the player's buttons: made whole before a jump, and written into click reports.
 */
public class TimeFormatUtils {
    /** Gives the action the argument map a jump reads. */
    public static void fixAction(Action action) {
        if (action.actionArgs == null) {
            action.actionArgs = new HashMap<>();
        }
    }

    /** Adds the action's id and arguments (as "action_id" and their own names) to the report. */
    public static void addActionProperties(Properties properties, Action action) {
        if (properties == null || action == null) {
            return;
        }
        properties.put("action_id", String.valueOf(action.actionId));
        if (action.actionArgs != null) {
            for (Map.Entry<String, Value> entry : action.actionArgs.entrySet()) {
                String text = DateUtils.getString(action.actionArgs, entry.getKey(), null);
                if (entry.getKey() != null && text != null) {
                    properties.put(entry.getKey(), text);
                }
            }
        }
    }

    public static void fillActionProperties(Properties properties, Action action) {
        addActionProperties(properties, action);
    }

    public static void onActionClicked(Action action) {
        TVCommonLog.i("TimeFormatUtils", "action clicked " + (action == null ? -1 : action.actionId));
    }
}
