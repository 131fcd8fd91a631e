/*
 * Writes one info log line under the "ModelLoader" tag for each load, with the model's name and
 * whether it succeeded.
 */
package com.tencent.qqlivetv.model.loader;

import com.lanvenex.utils.log.TVCommonLog;

/** Logs model loads. */
public class DefaultLoadListener implements ModelLoader.LoadListener {

    @Override
    public void onLoaded(String name, boolean success) {
        TVCommonLog.i("ModelLoader", "loaded " + name + " success=" + success);
    }
}
