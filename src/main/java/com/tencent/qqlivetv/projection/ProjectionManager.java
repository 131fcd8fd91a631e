package com.tencent.qqlivetv.projection;

import com.lanvenex.icbase.data.PhoneInfo;
import com.lanvenex.projection.common.plugin.IPlayInterfaceBridge;
import com.lanvenex.projection.common.plugin.ProjectionBindPhoneBridge;
import com.tencent.qqlivetv.plugincenter.perform.IPerformer;
import com.tencent.qqlivetv.plugincenter.perform.IProjectionPerformer;

import java.util.ArrayList;
import java.util.List;

/**
 * The projection plug-in's performer. Until the plug-in is loaded (by the first loadPerformer),
 * getPerformer gives one that supports no mirroring, keeps no bridges and binds no phones, and the
 * load listeners wait; onPerformerLoaded hands the loaded performer to them.
 */
public final class ProjectionManager {

    public interface PerformerLoadListener {
        void onLoad(IPerformer performer);
    }

    private static final IProjectionPerformer NOT_LOADED = new IProjectionPerformer() {
        @Override
        public void onPluginLoaded() {
        }

        @Override
        public boolean isSupportMirror() {
            return false;
        }

        @Override
        public void addInterface(IPlayInterfaceBridge bridge) {
        }

        @Override
        public void removeInterface(IPlayInterfaceBridge bridge) {
        }

        @Override
        public void doUnbindAllPhone(ProjectionBindPhoneBridge.ControlBindPhoneListener listener) {
        }

        @Override
        public void doUnbind(PhoneInfo phone, ProjectionBindPhoneBridge.ControlBindPhoneListener listener) {
        }

        @Override
        public void requestPhoneList(ProjectionBindPhoneBridge.PhoneListListener listener) {
        }
    };

    private static final List<PerformerLoadListener> listeners = new ArrayList<>();
    private static IProjectionPerformer performer;
    private static boolean loading;

    private ProjectionManager() {
    }

    public static synchronized IProjectionPerformer getPerformer() {
        return performer != null ? performer : NOT_LOADED;
    }

    public static synchronized boolean isPerformerLoaded() {
        return performer != null;
    }

    /**
     * Calls the listener with the performer once it is loaded (at once if it already is). The
     * projection plug-in is built in, so the first call loads it.
     */
    public static void loadPerformer(PerformerLoadListener listener) {
        IProjectionPerformer loaded;
        boolean load = false;
        synchronized (ProjectionManager.class) {
            loaded = performer;
            if (loaded == null) {
                listeners.add(listener);
                load = !loading;
                loading = true;
            }
        }
        if (load) {
            onPerformerLoaded(new ProjectionPerformer());
        } else if (loaded != null) {
            listener.onLoad(loaded);
        }
    }

    /** The plug-in center hands over the loaded plug-in's performer. */
    public static void onPerformerLoaded(IProjectionPerformer loaded) {
        List<PerformerLoadListener> waiting;
        synchronized (ProjectionManager.class) {
            performer = loaded;
            loading = false;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (PerformerLoadListener listener : waiting) {
            listener.onLoad(loaded);
        }
    }
}
