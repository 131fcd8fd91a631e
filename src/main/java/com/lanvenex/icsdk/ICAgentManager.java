package com.lanvenex.icsdk;

import android.content.Context;

import com.lanvenex.icbase.ICAppContext;
import com.lanvenex.icbase.config.ICAgentConfig;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.icbase.log.OnICLogListener;
import com.lanvenex.icbase.stat.ICStatInterface;
import com.lanvenex.icsdk.impl.TransmissionProxy;
import com.lanvenex.icsdk.listener.ICAgentLifecycleListener;

/**
 * The interaction agent. Its transmission part (mDNS announcement) is here; the projection and
 * remote-control parts are the maker's plug-in, which is not part of this build, so their
 * proxies are null and the callers skip them.
 */
public class ICAgentManager {
    private static final ICAgentManager INSTANCE = new ICAgentManager();
    private final TransmissionProxy transmissionProxy = new TransmissionProxy();
    private volatile ICStatInterface statImpl;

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

    /** Starts the agent: it is ready at once, and so is its (transmission-only) plug-in side. */
    public void initAgent(ICAgentConfig config, ICAgentLifecycleListener listener) {
        ICLog.i("ICAgentManager", "initAgent " + config.packageName + " " + config.runModel);
        if (listener != null) {
            listener.onInitialize();
            listener.onPluginInitialize();
        }
    }

    public TransmissionProxy getTransmissionProxy() {
        return transmissionProxy;
    }

    public ProjectionProxy getProjectionProxy() {
        return null;
    }

    public RemoteControlProxy getRemoteControlProxy() {
        return null;
    }
}
