/*
 * Keeps a socket push connection in step with the device's connectivity. A connectivity broadcast
 * receiver and delayed tasks on a scheduled executor both lead to applyNetworkState, which starts
 * a SocketPushService on wifi, ethernet or mobile and drops it when there is no usable network.
 * The service is given this object as its PushConnection, which supplies the server address, the
 * login and heartbeat packets, and the reply to a push message. When that service reports that it
 * closed, the manager drops it and schedules a fresh connectivity check two seconds later, unless
 * destroy has run. The synchronized methods share socketConnection, pendingTask and networkState
 * under this object's lock.
 */
package com.tencent.qqlivetv.push.connection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.common.util.BroadcastUtils;
import com.tencent.qqlivetv.lang.concurrent.NamedThreadFactory;
import com.tencent.qqlivetv.push.PushConfig;
import com.tencent.qqlivetv.push.message.codec.MessageCallback;
import com.tencent.qqlivetv.push.request.HeartbeatRequest;
import com.tencent.qqlivetv.push.request.Packet;
import com.tencent.qqlivetv.push.request.PushMessage;
import com.tencent.qqlivetv.push.request.RegisterRequest;
import com.tencent.qqlivetv.push.request.UinRequest;
import com.tencent.qqlivetv.push.util.NetworkUtils2;
import com.tencent.qqlivetv.push.util.PushLogger;

import java.net.InetSocketAddress;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NetworkManager implements PushConnection {

    private static final String TAG = "NetworkManager";

    // unrecognised network, or a network that is not connected
    private static final int NET_STATE_UNKNOWN = 0;
    // wifi or ethernet
    private static final int NET_STATE_WIFI = 1;
    /**
     * Mobile data; the socket started for this state gets socketCallback, so a failed connect
     * clears it.
     */
    private static final int NET_STATE_MOBILE = 2;
    // no connectivity service, no active network or no connectivity at all
    private static final int NET_STATE_NONE = 3;

    private final Context context;
    private final MessageCallback messageHandler;

    /**
     * Runs the delayed restarts. If the constructor receives null, this is its own one-thread
     * executor; destroy shuts it down either way.
     */
    private ScheduledExecutorService scheduler;
    /**
     * Latest restart queued by scheduleStartDelayed; onConnectionClosed cancels it if still
     * pending, so two closes in a row don't leave two restarts queued.
     */
    private ScheduledFuture<?> pendingTask;

    /**
     * Current socket service, or null when none runs; startSocket creates one only when this is
     * null, and stopSocket resets it to null.
     */
    private SocketPushService socketConnection = null;

    /**
     * Last state applied, one of the NET_STATE constants; onNetworkChanged compares each new type
     * against it to decide whether to act.
     */
    private volatile int networkState = NET_STATE_UNKNOWN;
    /**
     * Set only by destroy; once true, scheduleStart queues nothing more.
     */
    private volatile boolean stopped = false;
    private NetStateChangeReceiver netStateReceiver;

    /**
     * Keeps the application context rather than the caller's, and registers the receiver with the
     * context passed in. A null scheduler is replaced by a ScheduledThreadPoolExecutor with one
     * thread.
     */
    public NetworkManager(Context context, MessageCallback callback, ScheduledExecutorService scheduler) {
        this.context = context.getApplicationContext();
        this.messageHandler = callback;
        registerNetReceiver(context);
        this.scheduler = scheduler;
        if (scheduler == null) {
            this.scheduler = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory("SocketPull"));
        }
    }

    /**
     * Given to each SocketPushService that startSocket creates, so a closed connection leads to
     * onConnectionClosed.
     */
    private CloseCallback closeHandler = this::onConnectionClosed;

    /**
     * Drops the dead service and cancels a still-pending restart without interrupting one that is
     * running. It then queues a new connectivity check two seconds out, which scheduleStart skips
     * after destroy.
     */
    private void onConnectionClosed() {
        PushLogger.info(TAG, "connection is closed ,schedule to restart it again");
        stopService();
        if (pendingTask != null && !pendingTask.isDone()) {
            PushLogger.debug(TAG, "Delete previous task");
            pendingTask.cancel(false);
        }
        scheduleStart();
    }

    private void registerNetReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netStateReceiver = new NetStateChangeReceiver();
        BroadcastUtils.registerReceiver(context, netStateReceiver, filter);
    }

    /**
     * Creates a service only when none exists, so repeated wifi or mobile states don't create a
     * second one; callback is null for wifi and socketCallback for mobile, and is handed to the
     * new service's toRequest.
     */
    private synchronized void startSocket(SocketPushService.ConnectionListener callback) {
        if (socketConnection == null) {
            PushLogger.info(TAG, "try to start socket service");
            socketConnection = new SocketPushService(this,  closeHandler, messageHandler);
            socketConnection.toRequest(callback);
        } else {
            PushLogger.debug(TAG, "socket service is already running");
        }
    }

    /**
     * Used only for mobile connects: a failed connect clears socketConnection, so a later state
     * change or restart can build a new service.
     */
    private SocketPushService.ConnectionListener socketCallback = new SocketPushService.ConnectionListener() {
        @Override
        public void onConnected() {
            PushLogger.info(TAG, "Although net state is mobile, successfully connect with socket ");
        }

        @Override
        public void onConnectFailed() {
            PushLogger.info(TAG, "connect with socket error ,try to pull instead");
            stopSocket();
        }
    };

    /**
     * Clears socketConnection whether or not one existed, so the next startSocket builds a fresh
     * service.
     */
    private synchronized void stopSocket() {
        if (socketConnection != null) {
            PushLogger.debug(TAG, "Try to stop socket service");
            socketConnection.getAddress();
        }
        socketConnection = null;
    }

    private synchronized void stopService() {
        stopSocket();
    }

    /**
     * Delays the restart by 2000 ms; it returns at once once destroy has set stopped.
     */
    private synchronized void scheduleStart() {
        if (stopped) {
            return;
        }
        scheduleStartDelayed(2000L);
    }

    /**
     * The task re-reads connectivity instead of starting a socket directly, so the restart follows
     * whatever network exists when it runs; e.g. if the device went offline during those 2000 ms,
     * the task only stops the service.
     */
    private synchronized void scheduleStartDelayed(final long delay) {
        pendingTask = scheduler.schedule( new Runnable() {

            @Override
            public void run() {
                PushLogger.debug(TAG, "start service in executor");
                updateNetworkState(context);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Applies a fresh connectivity reading unconditionally, unlike onNetworkChanged, which first
     * compares it with the previous state.
     */
    public synchronized void updateNetworkState(Context context) {
        int type = getNetworkType(context);
        applyNetworkState(type);
    }

    /**
     * Stores the state before acting, so onNetworkChanged compares against it later. Unknown and
     * none both stop the service; a value outside the four constants is stored but not acted on.
     */
    private synchronized void applyNetworkState(int type) {
        this.networkState = type;
        switch (networkState) {
            case NET_STATE_WIFI:
                startSocket(null);
                break;
            case NET_STATE_MOBILE:
                startSocket(socketCallback);
                break;
            case NET_STATE_UNKNOWN:
            case NET_STATE_NONE:
                PushLogger.debug(TAG, "network is not available,stop network service");
                stopService();
                break;
            default:
                break;
        }
    }

    /**
     * Sets stopped first, so a close callback arriving during teardown finds it set and queues no
     * restart. shutdownNow also stops a scheduler supplied by the caller, and the final
     * stopService clears the socket reference.
     */
    public void destroy(Context context) {
        stopped = true;
        if (netStateReceiver != null) {
            BroadcastUtils.unregisterReceiver(context, netStateReceiver);
            netStateReceiver = null;
        }
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        stopService();
    }

    /**
     * Acts only when returning from none or unknown, where the new state is applied at once, or
     * when going from mobile to wifi, where the socket is dropped and connectivity is rechecked
     * after two seconds. Wifi to mobile, same-type events and losses change nothing here, and
     * networkState keeps its old value. Example: with networkState mobile and type wifi, the
     * second branch runs and networkState stays mobile until the delayed updateNetworkState
     * applies wifi.
     */
    public synchronized void onNetworkChanged(int type) {
        switch (type) {
            case NET_STATE_WIFI:
                if (networkState == NET_STATE_NONE || networkState == NET_STATE_UNKNOWN) {
                    PushLogger.debug(TAG, "network come to life");
                    stopService();
                    applyNetworkState(type);
                } else if (networkState == NET_STATE_MOBILE) {
                    PushLogger.debug(TAG, "state change from mobile to wifi, and pull service isn't running, start socket service");
                    stopSocket();
                    scheduleStart();
                }
                break;
            case NET_STATE_MOBILE:
                if (networkState == NET_STATE_NONE || networkState == NET_STATE_UNKNOWN) {
                    PushLogger.debug(TAG, "network come to life");
                    stopService();
                    applyNetworkState(type);
                }
                break;
            case NET_STATE_UNKNOWN:
            case NET_STATE_NONE:
                PushLogger.debug(TAG, "network state change to un-available,do nothing");
                break;
            default:
                break;
        }
    }

    @Override
    public InetSocketAddress getAddress() {
        PushLogger.debug(String.format("[host:%s][port:%d]", PushConfig.getHost(), PushConfig.getPort()));
        return new InetSocketAddress(PushConfig.getHost(), PushConfig.getPort());
    }

    @Override
    public Packet toRequest(Packet request) {
        return convertToRequest(request);
    }

    @Override
    public Packet getLoginRequest() {
        return createLoginRequest();
    }

    @Override
    public Packet getPingRequest() {
        return createPingRequest();
    }

    /**
     * Maps the active network to a NET_STATE value. Wifi and ethernet both become NET_STATE_WIFI
     * and mobile becomes NET_STATE_MOBILE. A network that is neither connected nor connecting, or
     * any other type, becomes NET_STATE_UNKNOWN. A missing service or no active network gives
     * NET_STATE_NONE.
     */
    private static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return NET_STATE_NONE;
        }
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return NET_STATE_NONE;
        }

        int type;
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            if (networkInfo.isConnectedOrConnecting()) {
                PushLogger.debug(TAG, "wifi is available ");
                type = NET_STATE_WIFI;
            } else {
                type = NET_STATE_UNKNOWN;
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            if (networkInfo.isConnectedOrConnecting()) {
                PushLogger.debug(TAG, "mobile is available");
                type = NET_STATE_MOBILE;
            } else {
                type = NET_STATE_UNKNOWN;
            }
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            // Ethernet must also report isAvailable, and it then counts as the wifi state, so its
            // socket starts without the mobile failure listener.
            if (networkInfo.isAvailable() && networkInfo.isConnectedOrConnecting()) {
                PushLogger.debug(TAG, "ethernet is available");
                type = NET_STATE_WIFI;
            } else {
                type = NET_STATE_UNKNOWN;
            }
        } else {
            type = NET_STATE_UNKNOWN;
            PushLogger.debug(TAG, "unknown network");
        }
        return type;
    }

    /**
     * Builds the reply to a push message as a UinRequest carrying the same sequence number; e.g. a
     * PushMessage whose getSeq returns 7 yields a UinRequest built with 7.
     */
    public Packet convertToRequest(Packet message) {
        Packet msg = null;
        if (message instanceof PushMessage) {
            PushMessage pushMessage = (PushMessage) message;
            msg = new UinRequest(pushMessage.getSeq());
        }
        return msg;
    }

    /**
     * Fills the registration packet from PushConfig plus the live app version and network code.
     * Short.parseShort and Long.parseLong throw NumberFormatException when the configured bid or
     * uin is null, not numeric or out of range; e.g. a bid of 40000 exceeds the short maximum of
     * 32767.
     */
    public RegisterRequest createLoginRequest() {
        RegisterRequest.Builder builder = new RegisterRequest.Builder();
        builder.setBid(Short.parseShort(PushConfig.getBid())).
                setDid(PushConfig.getDeviceId()).
                setUin(Long.parseLong(PushConfig.getUin())).
                setAppVer(NetworkUtils2.getAppVersion(context)).
                setNetStat(NetworkUtils2.getNetworkCode(context)).
                setOmgId(PushConfig.getServiceTag()).
                setPushOn(PushConfig.getPushSwitch()
                );

        return builder.build();
    }

    public Packet createPingRequest() {
        return HeartbeatRequest.getInstance();
    }

    /**
     * Registered by the constructor for CONNECTIVITY_ACTION. An explicit no-connectivity extra
     * reports NET_STATE_NONE without querying the system. Otherwise the active network is queried
     * and passed to onNetworkChanged, and then the broadcast's extras are logged.
     */
    public class NetStateChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionName = intent.getAction();
            if (actionName.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

                if (noConnectivity) {
                    onNetworkChanged(NET_STATE_NONE);
                } else {
                    int updatedNetType = getNetworkType(context);
                    onNetworkChanged(updatedNetType);

                    // These extras feed only the debug log below and play no part in the state
                    // decision.
                    NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    NetworkInfo otherNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_OTHER_NETWORK_INFO);
                    String reason = intent.getStringExtra(ConnectivityManager.EXTRA_REASON);
                    StringBuilder msgBuilder = new StringBuilder();
                    if (networkInfo != null) {
                        msgBuilder.append("extra network info : ").append(networkInfo.getTypeName()).
                                append(", ").append(networkInfo.getSubtypeName()).append(";");
                    }
                    if (otherNetworkInfo != null) {
                        msgBuilder.append("other network info : ").append(otherNetworkInfo.getTypeName()).
                                append(", ").append(otherNetworkInfo.getSubtypeName()).append(";");
                    }
                    if (reason != null) {
                        msgBuilder.append("reason : ").append(reason);
                    }
                    boolean isFailover = intent.getBooleanExtra(ConnectivityManager.EXTRA_IS_FAILOVER, false);
                    PushLogger.debug(TAG, msgBuilder.append(";is failover : ").append(isFailover).toString());
                }
            }
        }

    }
}
