package com.tencent.qqlivetv.performer;

import com.tencent.qqlivetv.plugincenter.perform.IPerformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners that wait for the voice and projection plug-in's performer. The plug-in is
 * the maker's and is not part of this build, so no performer is loaded and they keep waiting.
 */
public class ProjectionManager {
    private static final List<PerformerLoadListener> sListeners = new ArrayList<>();

    public interface PerformerLoadListener {
        void onLoad(IPerformer performer);
    }

    public static synchronized void addPerformerLoadListener(PerformerLoadListener listener) {
        sListeners.add(listener);
    }
}
