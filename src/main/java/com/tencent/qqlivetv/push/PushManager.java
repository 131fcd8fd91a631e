/*
 * Starts the push client once its settings are valid. start applies the caller's bundle or the
 * saved settings to PushConfig, checks them, then builds a NetworkManager with a PushCallback and
 * a MessageManager that stores data under the app's files directory. Messages from the network
 * arrive in PushCallback, are reduced to non-empty push texts and queued into the MessageManager,
 * which hands them to the static sender. Threads come from a replaceable ThreadProvider, and both
 * setThreadProvider and setSender affect only managers created after the call.
 */
package com.tencent.qqlivetv.push;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.push.connection.NetworkManager;
import com.tencent.qqlivetv.push.message.Message;
import com.tencent.qqlivetv.push.message.codec.MessageCallback;
import com.tencent.qqlivetv.push.message.codec.PayloadListener;
import com.tencent.qqlivetv.push.request.PushMessage;
import com.tencent.qqlivetv.push.util.NetworkUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class PushManager {
    /**
     * Volatile so that a provider set from another thread is seen by the next start.
     * setThreadProvider ignores null.
     */
    private static volatile ThreadProvider threadProvider = new DefaultThreadProvider();
    private static PayloadListener sender;
    private MessageManager messageManager = null;
    private NetworkManager networkManager = null;
    private Context context = null;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static void setThreadProvider(ThreadProvider provider) {
        if (provider != null) {
            threadProvider = provider;
        }
    }

    public static void setSender(PayloadListener listener) {
        sender = listener;
    }

    /**
     * Repeated calls reapply the settings but build each manager only if it does not exist yet. A
     * changed configuration destroys the network manager in applyConfig, so a new one is built
     * here with the new settings.
     */
    public synchronized void start(Context context, Bundle bundle) {
        TVCommonLog.d("PushManager", "manager start push");
        this.context = context;
        applyConfig(context, bundle);
        if (!isConfigValid()) {
            TVCommonLog.i("PushManager", "push config not valid");
            return;
        }
        ThreadProvider threadProvider = PushManager.threadProvider;
        if (networkManager == null) {
            networkManager = new NetworkManager(this.context, new PushCallback(), threadProvider.createExecutor());
            // A new network manager is told the current network state straight away.
            networkManager.updateNetworkState(this.context);
        }
        if (messageManager == null) {
            messageManager = new MessageManager();
            messageManager.setSender(sender);
            // The sender is captured now. If it is still null, MessageManager.start returns
            // without starting but the manager is kept, so later batches stop at its pre-start
            // limit.
            messageManager.start(this.context.getFilesDir().getAbsolutePath(), threadProvider.createHandlerThread());
        }
    }

    private String withGuid(String msg) {
        // For example, msg "timeout" with device id 123 becomes "timeout", a tab, then "123".
        return String.format("%s\t%s", msg, PushConfig.getDeviceId());
    }

    /**
     * 将调用app 传入的配置文件进行查找使用哪个config.
     */
    private void applyConfig(Context context, Bundle bundle) {
        // A null bundle reloads the last saved settings. A matching bundle changes nothing and
        // leaves the running managers as they are.
        if (bundle == null) {
            PushConfig.load(context);
        } else if (!PushConfig.matchesBundle(bundle)) {
            TVCommonLog.d("PushManager", "old push config:" + PushConfig.dump());
            PushConfig.fromBundle(bundle);
            PushConfig.save(context);
            TVCommonLog.d("PushManager", "new push config:" + PushConfig.dump());
            // The message manager is kept even when settings change; only the network manager is
            // rebuilt.
            if (networkManager != null) {
                networkManager.destroy(context);
                networkManager = null;
            }
        }
    }

    private boolean isConfigValid() {
        // Valid needs a non-empty host, a non-zero port, a non-empty device id and a bid other
        // than "0", so the initial bid "0" blocks start until one is configured.
        boolean valid = !(NetworkUtils2.isNullOrEmpty(PushConfig.getHost())
                || PushConfig.getPort() == 0
                || NetworkUtils2.isNullOrEmpty(PushConfig.getDeviceId())
                || PushConfig.getBid().equals("0"));
        TVCommonLog.d("PushManager", String.format(
                "start service,[bid:%s][guid:%s][host:%s][port:%d][ok:%b]",
                PushConfig.getBid(), PushConfig.getDeviceId(),
                PushConfig.getHost(), PushConfig.getPort(), valid));
        return valid;
    }

    private class PushCallback implements MessageCallback {
        @Override
        public void onMessages(List<Message> messages) {
            ArrayList<String> list = extractMessages(messages);
            StringBuilder message = new StringBuilder();
            for (String s : list) {
                // Each message is followed by " , ", so "a" and "b" log as "a , b , ".
                message.append(s).append(" , ");
            }
            TVCommonLog.d("PushManager", "[package name :" + context.getPackageName() + "]received message in push service : [ " + message.toString() + " ]");
            // Messages that arrive before the message manager exists are only logged.
            if (messageManager != null) {
                /** In fact, this is a message queue. */
                messageManager.enqueue(list);
            }
        }

        @Override
        public void onError(int code, String s) {
            TVCommonLog.d("PushManager", "code : " + code + " message:" + withGuid(s));
        }

        @Override
        public void onFailure(int code, String s) {
            TVCommonLog.d("PushManager", "code : " + code + " message:" + withGuid(s));
        }
    }

    /**
     * Drops items that are not PushMessage and empty texts, logging each, and keeps the remaining
     * texts in order.
     */
    private static ArrayList<String> extractMessages(List<Message> messages) {
        ArrayList<String> list = new ArrayList<>();
        for (Message item : messages) {
            if (item instanceof PushMessage) {
                PushMessage push = (PushMessage) item;
                String message = push.getPushMsg();
                if (NetworkUtils2.isNullOrEmpty(message)) {
                    TVCommonLog.e("PushManager", "receive message is null");
                } else {
                    list.add(message);
                }
            } else {
                TVCommonLog.w("PushManager", "receive message isn't a instance of PushRequest");
            }
        }
        return list;
    }

    /**
     * The holder class delays creating the singleton until getInstance is first called.
     */
    private static class SingletonHolder {
        private static PushManager INSTANCE = new PushManager();
    }

    public interface ThreadProvider {
        ScheduledExecutorService createExecutor();

        HandlerThread createHandlerThread();
    }

    private static class DefaultThreadProvider implements ThreadProvider {

        @Override
        public ScheduledExecutorService createExecutor() {
            // Single-thread scheduled executor handed to the network manager.
            return new ScheduledThreadPoolExecutor(1);
        }

        @Override
        public HandlerThread createHandlerThread() {
            // Started here, so MessageManager can take its looper right away.
            HandlerThread thread = new HandlerThread("MessageThread");
            thread.start();
            return thread;
        }
    }

    public static PayloadListener getSender() {
        return sender;
    }
}
