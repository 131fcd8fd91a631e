package com.lanvenex.icsdk;

import android.content.Context;

import com.lanvenex.icbase.ICAppContext;
import com.lanvenex.icbase.config.ICAgentConfig;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.icbase.log.OnICLogListener;
import com.lanvenex.icbase.stat.ICStatInterface;
import com.lanvenex.icsdk.impl.TransmissionProxy;
import com.lanvenex.icsdk.listener.ICAgentLifecycleListener;
import com.tencent.qqlivetv.plugincenter.perform.IProjectionPerformer;
import com.tencent.qqlivetv.projection.ProjectionManager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The interaction agent. Its transmission part (mDNS announcement) is here; the projection part
 * is the projection plug-in's performer once it is loaded; the remote-control part is the maker's
 * plug-in, which is not part of this build, so its proxy is null and the callers skip it.
 */
public class ICAgentManager {
    private static final ICAgentManager INSTANCE = new ICAgentManager();
    private final TransmissionProxy transmissionProxy = new TransmissionProxy();
    private volatile ICStatInterface statImpl;
    private final ThreadPoolExecutor agentThread = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<>(), r -> {
                Thread thread = new Thread(r, "ICAgent");
                thread.setDaemon(true);
                return thread;
            });

    /** The projection plug-in's entry. */
    public interface ProjectionProxy {
        void start(com.lanvenex.transmissionsdk.api.model.ProjectionParam param);

        void stop();

        void controlMirror(boolean open, int fps);
    }

    /** The remote-control plug-in's entry. */
    public interface RemoteControlProxy {
        void start();
    }

    public static ICAgentManager getInstance() {
        return INSTANCE;
    }

    public void initEnv(Context context) {
        ICAppContext.setMainContext(context);
    }

    public void setLogImpl(OnICLogListener listener) {
        ICLog.setListener(listener);
    }

    public void setStatImpl(ICStatInterface stat) {
        statImpl = stat;
    }

    /**
     * Starts the agent on its own thread, where it tells the listener that it is ready and then that
     * its plug-in side is (the mDNS announcement there may take seconds).
     */
    public void initAgent(ICAgentConfig config, ICAgentLifecycleListener listener) {
        ICLog.i("ICAgentManager", "initAgent " + config.packageName + " " + config.runModel);
        if (listener != null) {
            // A newer start replaces one that has not begun.
            agentThread.getQueue().clear();
            agentThread.execute(() -> {
                listener.onInitialize();
                listener.onPluginInitialize();
            });
        }
    }

    public TransmissionProxy getTransmissionProxy() {
        return transmissionProxy;
    }

    /** The loaded projection plug-in's entry, or null before it is loaded. */
    public ProjectionProxy getProjectionProxy() {
        IProjectionPerformer performer = ProjectionManager.getPerformer();
        return performer instanceof ProjectionProxy ? (ProjectionProxy) performer : null;
    }

    public RemoteControlProxy getRemoteControlProxy() {
        return null;
    }
}
