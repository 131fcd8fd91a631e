package com.tencent.qqlivetv.arch.home.action;

import com.lanvenex.video.data.jce.tvVideoComm.Action;

import java.util.HashMap;

/**
 * Converts actions between their forms.
 */
public final class ActionConverter {

    /**
     * The action as one the caller may add parameters to: a copy with its own argument map, so
     * the action it came from (a video's) keeps its arguments. Null stays null.
     */
    public static Action convert(Action action) {
        if (action == null) {
            return null;
        }
        Action copy = new Action();
        copy.actionId = action.actionId;
        copy.actionArgs = action.actionArgs == null ? null : new HashMap<>(action.actionArgs);
        return copy;
    }
}
