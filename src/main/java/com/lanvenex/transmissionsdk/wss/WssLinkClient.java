/*
 * Wraps one Java-WebSocket client at a time: connect records the parameters and listener, and open
 * builds a fresh client whose callbacks forward open, message and close events to the listener.
 * The bind methods wrap their payloads in a cmd envelope that is sent only while the socket is
 * open. Fields are volatile and callbacks copy the listener into a local, since socket events
 * arrive on another thread than the callers'.
 */
package com.lanvenex.transmissionsdk.wss;

import com.lanvenex.icbase.data.DataManager;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.transmissionsdk.wss.entity.Device;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * The WebSocket link of the transmission channel (Java-WebSocket). Frames are JSON objects with a
 * "cmd" ("bind", "uuid_bind", "msg", "feedback"); incoming ones go to the listener by cmd. A link
 * that closes after it was open reconnects once, telling the listener.
 */
public class WssLinkClient {
    private static final String TAG = "WssLinkClient";
    private volatile WebSocketClient client;
    private volatile OnLinkListener listener;
    private volatile ConnectParam param;
    /**
     * Set by disConnect so the close it causes is reported as a disconnect rather than answered
     * with a reconnect; connect clears it.
     */
    private volatile boolean closing;

    /** What the link tells its owner. */
    public interface OnLinkListener {
        void onConnected();

        void onDisconnected();

        void onReconnecting(int errorCode);

        void onReconnected();

        void onMessage(String cmd, JSONObject jsonObject);

        List<Device> getDevices();
    }

    public void connect(ConnectParam connectParam, OnLinkListener onLinkListener) {
        param = connectParam;
        listener = onLinkListener;
        closing = false;
        DataManager.set(connectParam.userInfo, connectParam.tvInfo);
        // The first open reports onConnected; only open(true) from onClose reports onReconnected.
        open(false);
    }

    private void open(final boolean reconnect) {
        // A host given without a scheme (host or host:port) is reached over wss.
        String host = param.wssHost;
        URI uri = URI.create(host.contains("://") ? host : "wss://" + host);
        WebSocketClient c = new WebSocketClient(uri) {
            @Override
            public void onOpen(ServerHandshake handshake) {
                ICLog.i(TAG, "open " + getURI());
                OnLinkListener l = listener;
                if (l != null) {
                    if (reconnect) {
                        l.onReconnected();
                    } else {
                        l.onConnected();
                    }
                }
            }

            @Override
            public void onMessage(String message) {
                try {
                    JSONObject json = new JSONObject(message);
                    OnLinkListener l = listener;
                    if (l != null) {
                        l.onMessage(json.optString("cmd"), json);
                    }
                } catch (JSONException e) {
                    ICLog.e(TAG, "bad frame: " + message);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                ICLog.i(TAG, "close " + code + " " + reason);
                OnLinkListener l = listener;
                if (l == null) {
                    return;
                }
                // A reconnect happens only for a close started by the server side, with no
                // disConnect in progress, on a socket from a first attempt. A socket made by
                // open(true) that closes, or any local close, ends in onDisconnected, so there is
                // at most one retry per connect.
                if (!closing && remote && !reconnect) {
                    l.onReconnecting(code);
                    open(true);
                } else {
                    l.onDisconnected();
                }
            }

            @Override
            public void onError(Exception ex) {
                ICLog.e(TAG, "error " + ex.getMessage());
            }
        };
        // Zero turns off the library's lost-connection check, so a silent link is not closed on
        // that account.
        c.setConnectionLostTimeout(0);
        if (param.extra != null) {
            for (Map.Entry<String, String> e : param.extra.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    c.addHeader(e.getKey(), e.getValue());
                }
            }
        }
        // Stored before connect so isConnected and send already use the new socket; the previous
        // socket is not closed here.
        client = c;
        c.connect();
    }

    public void disConnect() {
        closing = true;
        WebSocketClient c = client;
        if (c != null) {
            c.close();
        }
    }

    public boolean isConnected() {
        WebSocketClient c = client;
        return c != null && c.isOpen();
    }

    public void send(String message) {
        WebSocketClient c = client;
        if (c == null) {
            // Throws only before the first connect; after that, a closed socket is left to the
            // library's send to reject.
            throw new org.java_websocket.exceptions.WebsocketNotConnectedException();
        }
        c.send(message);
    }

    /** Binds the category to this TV: {"cmd":"bind","msg":{"category","guid","name","qua"}}. */
    public void sendBindMsg(ConnectParam connectParam) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("category", connectParam.category);
            msg.put("guid", connectParam.tvInfo.guid);
            msg.put("name", connectParam.tvInfo.name);
            msg.put("qua", connectParam.tvInfo.qua);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendCmd("bind", msg);
    }

    /** Binds the category to this install's uuid too. */
    public void sendUUIDBindMsg(ConnectParam connectParam, String uuid) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("category", connectParam.category);
            msg.put("uuid", uuid);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        sendCmd("uuid_bind", msg);
    }

    private void sendCmd(String cmd, JSONObject msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("cmd", cmd);
            o.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // When the socket is not open the frame is dropped without error, so a bind sent before
        // onConnected is lost.
        if (isConnected()) {
            send(o.toString());
        }
    }
}
