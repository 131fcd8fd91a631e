/*
 * Makes copies of actions in which the argument map and each argument value are new objects, so a
 * caller can change a copy's arguments without the original action seeing it.
 */
package com.tencent.qqlivetv.arch.home.action;

import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;

import java.util.HashMap;
import java.util.Map;

/**
 * Action helpers.
 */
public final class ActionUtils {
    private ActionUtils() {
    }

    /**
     * A copy whose arguments can change without touching the original's; null gives null.
     */
    public static Action copyAction(Action action) {
        if (action == null) {
            return null;
        }
        Action copy = new Action();
        copy.actionId = action.actionId;
        // A null argument map stays null in the copy rather than becoming an empty map.
        if (action.actionArgs != null) {
            copy.actionArgs = new HashMap<>();
            for (Map.Entry<String, Value> entry : action.actionArgs.entrySet()) {
                Value value = entry.getValue();
                Value valueCopy = null;
                // A null value stays null under its key; otherwise a new Value takes the type and
                // the int, string and boolean fields.
                if (value != null) {
                    valueCopy = new Value();
                    valueCopy.valueType = value.valueType;
                    valueCopy.intVal = value.intVal;
                    valueCopy.strVal = value.strVal;
                    valueCopy.boolVal = value.boolVal;
                }
                copy.actionArgs.put(entry.getKey(), valueCopy);
            }
        }
        return copy;
    }
}
