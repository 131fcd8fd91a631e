// Stand-in (stubs/): a small transmission (WSS channel) server for this machine, replacing the
// projection service that can't be had. It speaks the channel's JSON frames over WebSocket
// (Java-WebSocket): it answers "bind" with result code 0, answers each "msg" with a "feedback"
// that names its send_seq, keeps the messages it received, and can send a "msg" to a bound TV.
package transmissionserver;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class TransmissionServer extends WebSocketServer {
    private final Map<String, WebSocket> boundGuids = new ConcurrentHashMap<>();
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private int recvSeq;

    /** Listens on the loopback address at port (0 picks a free one). */
    public TransmissionServer(int port) {
        super(new InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), port));
        setReuseAddr(true);
    }

    /** Starts and waits until listening; returns the port. */
    public int startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
        return getPort();
    }

    public List<JSONObject> getReceived() {
        return new ArrayList<>(received);
    }

    public boolean isBound(String guid) {
        return boundGuids.containsKey(guid);
    }

    /** Sends a message of the category to the TV bound with guid; false when it is not bound. */
    public synchronized boolean sendToDevice(String guid, String category, JSONObject msg) throws JSONException {
        WebSocket conn = boundGuids.get(guid);
        if (conn == null) {
            return false;
        }
        JSONObject frame = new JSONObject();
        frame.put("cmd", "msg");
        frame.put("category", category);
        frame.put("recv_seq", ++recvSeq);
        frame.put("dest", new JSONObject().put("type", 0).put("device", new JSONObject().put("id", guid)));
        frame.put("source", new JSONObject().put("id", "phone").put("type", 1));
        frame.put("msg", msg);
        conn.send(frame.toString());
        return true;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        boundGuids.values().removeIf(c -> c == conn);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        try {
            JSONObject frame = new JSONObject(message);
            String cmd = frame.optString("cmd");
            JSONObject msg = frame.optJSONObject("msg");
            if ("bind".equals(cmd) && msg != null) {
                boundGuids.put(msg.optString("guid"), conn);
                conn.send(reply("bind", msg.optString("category"), null));
            } else if ("uuid_bind".equals(cmd) && msg != null) {
                conn.send(reply("bind", msg.optString("category"), null));
            } else if ("msg".equals(cmd)) {
                received.add(frame);
                conn.send(reply("feedback", frame.optString("category"), frame.optInt("send_seq")));
            }
        } catch (JSONException e) {
            conn.close(CloseFrame.REFUSE, "not json");
        }
    }

    private static String reply(String cmd, String category, Integer seq) throws JSONException {
        JSONObject msg = new JSONObject();
        msg.put("category", category);
        if (seq != null) {
            msg.put("sendSeqs", new JSONArray().put(seq));
        }
        msg.put("result", new JSONObject().put("code", 0).put("msg", "ok"));
        return new JSONObject().put("cmd", cmd).put("msg", msg).toString();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
