package com.tencent.qqlive.utils;

import android.app.Activity;

import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;

/**
 * The empty pages' way out: to the home page.
 */
public class JumpUtils {
    public static void jump(Activity activity) {
        FrameManager.getInstance().startAction(activity, 4, new ActionValueMap());
    }
}
