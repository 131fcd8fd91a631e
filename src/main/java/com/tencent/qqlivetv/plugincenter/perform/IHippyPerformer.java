package com.tencent.qqlivetv.plugincenter.perform;

import java.util.List;

/** The Hippy plug-in: its JS engine, its module list and its bundles. */
public interface IHippyPerformer extends IPerformer {
    void preloadHippyEngine();

    void updateModuleListFromConfig();

    List<String> getAllBundleList();

    void updateAllBundle(List<String> bundles);
}
