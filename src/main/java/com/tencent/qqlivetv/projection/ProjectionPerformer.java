/*
 * start reads the open-jump page class from the param's extraInfo JSON. It then connects the
 * shared WSS client for one category, sends TV, user and UUID data, and registers this object as
 * the listener; stop drops that category. onMessage parses each message with Gson. A play with a
 * url becomes an explicit intent started on the main thread, and every other control goes to each
 * registered bridge in turn. Bridges live in a copy-on-write list, so adding or removing one while
 * a control is being handed out does not break that loop.
 */
package com.tencent.qqlivetv.projection;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanvenex.icbase.ICAppContext;
import com.lanvenex.icbase.data.DataManager;
import com.lanvenex.icbase.data.PhoneInfo;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.icsdk.ICAgentManager;
import com.lanvenex.projection.common.entity.ProjectionPlayControl;
import com.lanvenex.projection.common.plugin.IPlayInterfaceBridge;
import com.lanvenex.projection.common.plugin.ProjectionBindPhoneBridge;
import com.lanvenex.transmissionsdk.api.ConfigWssChannel;
import com.lanvenex.transmissionsdk.api.TransmissionServerProxy;
import com.lanvenex.transmissionsdk.api.model.ProjectionParam;
import com.lanvenex.transmissionsdk.config.ICommonConfigInterface;
import com.lanvenex.transmissionsdk.wss.WssChannelClient;
import com.lanvenex.transmissionsdk.wss.entity.Source;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;
import com.tencent.qqlivetv.plugincenter.perform.IProjectionPerformer;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The projection plug-in of this build: its entry (ICAgentManager.ProjectionProxy) binds the
 * "projection" category of the transmission channel, and each play control a phone sends there
 * becomes the projection open intent ("control", "token") for the app's open-jump page, which the
 * app's start caller starts; other controls go to the play bridges. It does no mirroring.
 */
public class ProjectionPerformer implements IProjectionPerformer, ICAgentManager.ProjectionProxy,
        WssChannelClient.OnChannelListener {
    public static final String CATEGORY = "projection";
    /**
     * This action is the string that OpenJumpActions.isOpenJumpIntent accepts as a projection
     * intent.
     */
    public static final String ACTION_OPEN = "com.tencent.qqlivetv.projection.open";
    private static final String TAG = "ProjectionPerformer";
    private final List<IPlayInterfaceBridge> bridges = new CopyOnWriteArrayList<>();
    /**
     * volatile so that onMessage on another thread sees the value start wrote. It stays null until
     * start finds the key, and while it is null every play with a url is refused.
     */
    private volatile String openJumpClass;

    @Override
    public void onPluginLoaded() {
        ICLog.i(TAG, "onPluginLoaded");
    }

    @Override
    public boolean isSupportMirror() {
        return false;
    }

    @Override
    public void addInterface(IPlayInterfaceBridge bridge) {
        // The contains check keeps a bridge from being added twice, so each bridge gets a control
        // only once. A null bridge is ignored.
        if (bridge != null && !bridges.contains(bridge)) {
            bridges.add(bridge);
        }
    }

    @Override
    public void removeInterface(IPlayInterfaceBridge bridge) {
        bridges.remove(bridge);
    }

    // The bind listeners declare no callbacks, and no phone binds beyond the channel's messages.
    @Override
    public void doUnbindAllPhone(ProjectionBindPhoneBridge.ControlBindPhoneListener listener) {
    }

    @Override
    public void doUnbind(PhoneInfo phone, ProjectionBindPhoneBridge.ControlBindPhoneListener listener) {
    }

    @Override
    public void requestPhoneList(ProjectionBindPhoneBridge.PhoneListListener listener) {
    }

    @Override
    public void start(ProjectionParam param) {
        try {
            // optString gives null when the key is missing. If extraInfo is not JSON, or is null,
            // the exception is logged and the value from the last start stays.
            openJumpClass = new JSONObject(param.extraInfo).optString("openJumpClass", null);
        } catch (Exception e) {
            ICLog.e(TAG, "extraInfo without the open-jump page: " + param.extraInfo);
        }
        ConnectParam connectParam = new ConnectParam();
        connectParam.wssHost = param.wssHost;
        connectParam.category = CATEGORY;
        connectParam.tvInfo = DataManager.getTvInfo();
        connectParam.userInfo = DataManager.getUserInfo();
        ICommonConfigInterface common = TransmissionServerProxy.getInstance().getCommonInterface();
        // The UUID is null while the transmission common interface is not yet available.
        connectParam.uuid = common == null ? null : common.getUUID();
        ConfigWssChannel.getInstance().getClient().connect(connectParam, this);
    }

    @Override
    public void stop() {
        // Only the connection for this category is dropped; openJumpClass and the bridges stay as
        // they are.
        ConfigWssChannel.getInstance().getClient().disConnect(CATEGORY);
    }

    @Override
    public void controlMirror(boolean open, int fps) {
        ICLog.w(TAG, "controlMirror " + open + ": no mirroring in this build");
    }

    /** A phone's control: play with a url opens the player page, the others go to the play bridges. */
    @Override
    public void onMessage(Source source, String message) {
        ProjectionPlayControl control = null;
        try {
            // Gson throws JsonSyntaxException, a RuntimeException, on malformed JSON, and returns
            // null for an empty message; both cases are refused just below.
            control = new Gson().fromJson(message, ProjectionPlayControl.class);
        } catch (RuntimeException e) {
            ICLog.e(TAG, "bad control: " + e.getMessage());
        }
        if (control == null || TextUtils.isEmpty(control.playAction)) {
            ICLog.e(TAG, "control refused: " + message);
            return;
        }
        // A play without a url resumes the video that plays: it goes to the bridges too.
        if (!"play".equals(control.playAction) || TextUtils.isEmpty(control.playUrl)) {
            for (IPlayInterfaceBridge bridge : bridges) {
                bridge.onPlayControl(control);
            }
            return;
        }
        ICommonConfigInterface common = TransmissionServerProxy.getInstance().getCommonInterface();
        // Without the page class or the common interface, the play is logged and dropped, and no
        // bridge sees it either.
        if (TextUtils.isEmpty(openJumpClass) || common == null) {
            ICLog.e(TAG, "play refused: " + message);
            return;
        }
        PhoneInfo phone = new PhoneInfo();
        // A null source still gives a PhoneInfo with default fields, which is serialized into the
        // token.
        if (source != null) {
            phone.id = source.id;
            phone.name = source.name;
            phone.type = source.type;
        }
        String packageName = ICAppContext.getMainContext().getPackageName();
        Intent intent = new Intent(ACTION_OPEN);
        intent.setClassName(packageName, openJumpClass);
        // The raw message text is passed on unchanged, so the page parses the control again
        // itself.
        intent.putExtra("control", message);
        intent.putExtra("token", new Gson().toJson(phone));
        intent.putExtra("from_package_name", packageName);
        // The start is posted to the main looper, using the caller from the common interface
        // fetched above.
        new Handler(Looper.getMainLooper()).post(() -> common.getStartActivityCaller().startActivity(intent));
    }
}
