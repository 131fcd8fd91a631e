/*
 * Carries several categories, each a logical channel with its own listener, over a single
 * WssLinkClient WebSocket link. connect stores one ConnectObject per category and creates the link
 * on the first call. Later calls on a live link only send bind messages. disConnect removes a
 * category and closes the link once no categories remain. Every connect or reconnect callback
 * re-binds all stored categories, plus the UUID if one is known. Incoming frames are routed by
 * cmd: bind replies drive retries, msg frames reach the category listener after an optional
 * per-device sequence check, and feedback frames complete send callbacks keyed by sequence number.
 * The device/state list is guarded by mStatesLock.
 */
package com.lanvenex.transmissionsdk.wss;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.JSON;
import com.lanvenex.common.exception.TransmissionException;
import com.lanvenex.icbase.data.DataManager;
import com.lanvenex.icbase.log.ICLog;
import com.lanvenex.projection.common.data.CommonConfigManager;
import com.lanvenex.transmissionsdk.monitor.UUIDMonitor;
import com.lanvenex.transmissionsdk.utils.TMReport;
import com.lanvenex.transmissionsdk.wss.entity.Dest;
import com.lanvenex.transmissionsdk.wss.entity.Device;
import com.lanvenex.transmissionsdk.wss.entity.Group;
import com.lanvenex.transmissionsdk.wss.entity.Source;
import com.lanvenex.transmissionsdk.wss.entity.State;
import com.lanvenex.transmissionsdk.wss.request.ConnectParam;
import com.lanvenex.transmissionsdk.wss.request.MsgReq;
import com.lanvenex.transmissionsdk.wss.response.FeedbackRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.json.JSONObject;

public class WssChannelClient implements UUIDMonitor.IUUIDMonitorInterface,
        WssLinkClient.OnLinkListener {

    private static final String TAG = "WssChannelClient";

    /**
     * Number of re-bind attempts after failed bind replies before the named category's listener
     * receives error code 2.
     */
    private static final int BIND_TRY_COUNT = 3;

    /**
     * When the pending-callback map holds more than this many entries, it is cleared before the
     * next put. Callbacks cleared this way are never invoked.
     */
    private static final int MAX_SEND_MESSAGE_LISTENER_MAP = 100;

    /**
     * Keyed by category. A second connect with the same category replaces the earlier param and
     * listener.
     */
    private ConcurrentMap<String, ConnectObject> mChannelListenerMap = new ConcurrentHashMap();

    private WssLinkClient mWssLinkClient;
    private ArrayList<Device> mDeviceStates = new ArrayList<>();
    private final Object mStatesLock = new Object();
    /**
     * Starts at -1, so the first getSendSeq returns 0.
     */
    private int mSeq = -1;
    private int mBindTryCount;
    /**
     * Maps the seq of a sent message to its callback. The entry is removed when a feedback frame
     * names that seq.
     */
    private ConcurrentMap<Integer, OnSendMessageListener> mOnSendMessageListenerMap = new ConcurrentHashMap();
    private boolean mIsCheckSeq = false;
    private String mUUID;

    public static class ConnectObject {

        public ConnectParam param;
        public OnChannelListener listener;

        public ConnectObject(ConnectParam param, OnChannelListener listener) {
            this.param = param;
            this.listener = listener;
        }
    }

    public interface OnSendMessageListener {
        void onFeedback(Feedback feedback);
    }

    public interface OnChannelListener {
        default void onConnected(TransmissionException e) {
        }

        default void onDisconnected() {
        }

        default void onMessage(Source source, String message) {
        }

        default void onGroupMessage(Group group, String message) {
        }

    }

    public WssChannelClient() {
        // The default passed is 0 because the field starts false. Any nonzero "check_seq" value
        // turns sequence checking on.
        mIsCheckSeq = CommonConfigManager.getConnectConfig("check_seq", mIsCheckSeq ? 1 : 0) != 0;
    }

    public synchronized void connect(ConnectParam connectParam, OnChannelListener onChannelListener) {
        // The category is stored before the link is touched. That way, whichever onConnected
        // callback fires next re-binds it through sendBindMsg.
        mChannelListenerMap.put(connectParam.category, new ConnectObject(connectParam, onChannelListener));
        mBindTryCount = 0;
        // Makes sure the device entry for this TV guid has a State for the category, so received
        // sequence numbers can be tracked.
        addStateIfNeed(getStates(connectParam.tvInfo.guid), connectParam.category);
        if (!TextUtils.isEmpty(connectParam.uuid)) {
            mUUID = connectParam.uuid;
        }
        ICLog.i(TAG, "connect " + connectParam.toString());

        if (mWssLinkClient == null) {
            ICLog.i(TAG, "connect,create the link");
            WssLinkClient linkClient = new WssLinkClient();
            linkClient.connect(connectParam, this);
            mWssLinkClient = linkClient;
            UUIDMonitor.getInstance().registerMonitor(this);
        } else {
            // If the link exists but is not yet connected, nothing is sent here. The later
            // onConnected binds every stored category, this one included.
            if (isConnected()) {
                ICLog.i(TAG, "connect,only bind channel");
                mWssLinkClient.sendBindMsg(connectParam);
                if (mUUID != null) {
                    mWssLinkClient.sendUUIDBindMsg(connectParam, mUUID);
                }
                // A null exception tells the listener the bind was sent successfully.
                onChannelListener.onConnected(null);
            }
        }
    }

    /**
     * Removes the category's State from every device, not just one. The listener of the removed
     * category is told afterwards; other categories are not notified. Only when the map becomes
     * empty is the link closed and the UUID subscription dropped.
     */
    public synchronized void disConnect(String category) {
        ICLog.i(TAG, "disConnect call");
        ConnectObject connectObject = mChannelListenerMap.remove(category);
        synchronized (mStatesLock) {
            for (Device device : mDeviceStates) {
                removeState(device.states, category);
            }
        }
        if (mChannelListenerMap.size() == 0 && mWssLinkClient != null) {
            ICLog.i(TAG, "disConnect, remove link");
            mWssLinkClient.disConnect();
            mWssLinkClient = null;
            UUIDMonitor.getInstance().unregisterMonitor(this);
        }
        if (connectObject != null && connectObject.listener != null)
            connectObject.listener.onDisconnected();
    }

    public synchronized boolean isConnected() {
        if (mWssLinkClient != null)
            return mWssLinkClient.isConnected();
        return false;
    }

    /**
     * Used both for success (null) and for the code-1 reconnecting error.
     */
    private void onConnectedInner(TransmissionException e) {
        for (ConnectObject connectObject : mChannelListenerMap.values()) {
            if (connectObject.listener != null)
                connectObject.listener.onConnected(e);
        }
    }

    private void onDisconnectedInner() {
        for (ConnectObject connectObject : mChannelListenerMap.values()) {
            if (connectObject.listener != null)
                connectObject.listener.onDisconnected();
        }
    }

    @Override
    public void onConnected() {
        // Each connect or reconnect resets retries and re-sends bind for every stored category,
        // then the UUID bind when a UUID is known, then notifies listeners with null.
        mBindTryCount = 0;
        sendBindMsg();
        if (!TextUtils.isEmpty(mUUID))
            sendUUIDBindMsg();
        onConnectedInner(null);
    }

    @Override
    public void onDisconnected() {
        onDisconnectedInner();
    }

    @Override
    public void onReconnecting(int errorCode) {
        ICLog.i(TAG, "onReconnecting reason:" + errorCode);
        // While the link reconnects, listeners get onConnected with an exception of code 1, not
        // onDisconnected.
        onConnectedInner(new TransmissionException(1, "onReconnecting,reason see the code[" + errorCode + "]"));
    }

    @Override
    public void onReconnected() {
        onConnected();
    }

    @Override
    public void onMessage(String cmd, JSONObject jsonObject) {
        // Every handled command carries its payload under "msg". Frames without it are dropped,
        // and unknown cmd values are ignored.
        JSONObject msgObject = jsonObject.optJSONObject("msg");
        if (msgObject == null) {
            ICLog.e(TAG, "can't find msgObject");
            return;
        }
        String msg = msgObject.toString();
        if (TextUtils.equals("bind", cmd)) {
            processBindRes(msg);
        } else if (TextUtils.equals("msg", cmd)) {
            processMsg(jsonObject, msg);
        } else if (TextUtils.equals("feedback", cmd)) {
            processFeedbackRes(msg);
        }
    }

    @Override
    public List<Device> getDevices() {
        // A read-only view of the live list, not a snapshot. Later changes made under mStatesLock
        // show through it.
        return Collections.unmodifiableList(mDeviceStates);
    }

    /**
     * An empty message gives feedback -1. A missing or disconnected link gives -2. The seq and its
     * callback are stored before the frame is sent, so an early feedback reply still finds the
     * callback. The first message sent uses seq 0.
     */
    public void send(String category, String message, OnSendMessageListener onSendMessageListener) {
        if (TextUtils.isEmpty(message)) {
            ICLog.e(TAG, "send Message fail,pls check message");
            onFeedback(onSendMessageListener, new Feedback(-1, "check param"));
            return;
        }
        WssLinkClient linkClient = mWssLinkClient;
        if (linkClient != null && isConnected()) {
            try {
                int seq = getSendSeq();
                addSendMessageListener(seq, onSendMessageListener);
                linkClient.send(new MsgReq(category, mUUID, message, seq).toString());
                HashMap<String, String> mta = new HashMap<>();
                mta.put("seq", String.valueOf(seq));
                mta.put("category", category);
                TMReport.onMtaReport("tv_projection_wss_send_message", mta);
            } catch (WebsocketNotConnectedException e) {
                ICLog.i(TAG, "send Message exception:" + e.getMessage());
                onFeedback(onSendMessageListener, new Feedback(-2, "wss not connected"));
            }
        } else {
            ICLog.e(TAG, "send Message fail, client is close.pls connect first");
            onFeedback(onSendMessageListener, new Feedback(-2, "wss not connected"));
        }
    }

    /**
     * Sends the string as-is, with no sequence number, wrapping or callback. The connection state
     * is not checked.
     */
    public void sendDirectMsg(String directMsg) {
        WssLinkClient linkClient = mWssLinkClient;
        if (linkClient != null) {
            linkClient.send(directMsg);
        }
    }

    /**
     * One feedback frame can acknowledge several seqs. Each seq is reported and its callback
     * removed, but a callback is only invoked when the reply has a result. All callbacks in the
     * frame share the same code and msg.
     */
    private void processFeedbackRes(String msg) {
        FeedbackRes feedbackRes = JSON.GSON().fromJson(msg, FeedbackRes.class);
        if (feedbackRes != null) {
            ICLog.i(TAG, "processFeedbackRes " + feedbackRes.toString());
            if (feedbackRes.sendSeqs != null) {
                for (int seq : feedbackRes.sendSeqs) {
                    HashMap<String, String> mta = new HashMap<>();
                    mta.put("seq", String.valueOf(seq));
                    mta.put("category", feedbackRes.category);
                    TMReport.onMtaReport("tv_projection_wss_feedback", mta);
                    OnSendMessageListener onSendMessageListener = mOnSendMessageListenerMap.remove(seq);
                    if (onSendMessageListener != null && feedbackRes.result != null) {
                        ICLog.i(TAG, "processFeedbackRes notify " + onSendMessageListener + " resulted");
                        onSendMessageListener.onFeedback(new Feedback(seq, feedbackRes.result.code, feedbackRes.result.msg));
                    }
                }
            }
        }
    }

    /**
     * A null reply, a missing result or a nonzero code counts as failure. Failures at count 0, 1
     * and 2 each re-bind all categories and raise the count to 3. The next failure notifies only
     * the category named in the reply, with code 2. The count is not reset there, so every later
     * failure notifies again.
     */
    private void processBindRes(String msg) {
        FeedbackRes feedbackRes = JSON.GSON().fromJson(msg, FeedbackRes.class);
        if (feedbackRes != null && feedbackRes.result != null && feedbackRes.result.code == 0) {
            ICLog.e(TAG, "bind success");
            mBindTryCount = 0;
        } else {
            ICLog.e(TAG, "bind failure");
            if (mBindTryCount < BIND_TRY_COUNT) {
                mBindTryCount += 1;
                sendBindMsg();
                if (!TextUtils.isEmpty(mUUID))
                    sendUUIDBindMsg();
            } else {
                ICLog.e(TAG, "bind failure,notify category");
                if (feedbackRes != null && !TextUtils.isEmpty(feedbackRes.category)) {
                    ConnectObject connectObject = mChannelListenerMap.get(feedbackRes.category);
                    TransmissionException exception =new TransmissionException(2,"bind fail");
                    if (connectObject != null && connectObject.listener != null) {
                        connectObject.listener.onConnected(exception);
                    }
                }
            }
        }
    }

    /**
     * dest.type 0 means a device message checked against recv_seq, and 1 means a group message.
     * Any other type is left as SUCCESS. One report with the outcome code is sent for each
     * received msg frame.
     */
    private void processMsg(JSONObject data, String msg) {
        HashMap<String, String> mta = new HashMap<>();
        MsgCode msgCode = MsgCode.SUCCESS;
        String category = data.optString("category");
        JSONObject destObject = data.optJSONObject("dest");
        Dest dest = null;
        if (destObject != null) {
            dest = JSON.GSON().fromJson(destObject.toString(), Dest.class);
        }
        if (!TextUtils.isEmpty(category)) {
            mta.put("category", category);
            if (dest != null) {
                mta.put("type", String.valueOf(dest.type));
                if (dest.type == 0) {
                    // optInt yields 0 when recv_seq is absent, and checkMsgValid always accepts
                    // seq 0.
                    int seq = data.optInt("recv_seq");
                    mta.put("seq", String.valueOf(seq));
                    msgCode = onDeviceMessage(dest.device, category, seq, data, msg);
                } else if (dest.type == 1) {
                    msgCode = onGroupMessage(dest.group, category, msg);
                }
            } else {
                ICLog.e(TAG, "can't find dest");
                msgCode = MsgCode.UNKNOWN_DEST;
            }
        } else {
            ICLog.e(TAG, "can't find category");
            msgCode = MsgCode.UNKNOWN_CATEGORY;
        }
        mta.put("code", String.valueOf(msgCode));
        TMReport.onMtaReport("tv_projection_wss_recv_message", mta);
    }

    private MsgCode onDeviceMessage(Device device, String category, int seq, JSONObject data, String msg) {
        if (device == null || TextUtils.isEmpty(device.id)) {
            ICLog.e(TAG, "can't find id " + device);
            return MsgCode.UNKNOWN_DEVICE;
        }
        List<State> states = getStates(device.id);
        // On a valid seq, the listener runs and then lastSeq is updated, even when no listener is
        // found. A repeat of that seq is therefore rejected either way.
        if (checkMsgValid(states, category, seq)) {
            ConnectObject connectObject = mChannelListenerMap.get(category);
            if (connectObject != null && connectObject.listener != null) {
                JSONObject sourceJsonObject = data.optJSONObject("source");
                Source source = sourceJsonObject != null ? JSON.GSON().fromJson(sourceJsonObject.toString(), Source.class) : null;
                connectObject.listener.onMessage(source, msg);
            } else {
                ICLog.e(TAG, "can't find this category[" + category + "] listener");
            }
            updateRecvReq(states, category, seq);
            return MsgCode.SUCCESS;
        }
        return MsgCode.INVALID_SEQ;
    }

    private MsgCode onGroupMessage(Group dest, String category, String msg) {
        if (dest == null) {
            ICLog.e(TAG, "can't find group");
            return MsgCode.UNKNOWN_GROUP;
        }
        ConnectObject connectObject = mChannelListenerMap.get(category);
        if (connectObject != null && connectObject.listener != null) {
            connectObject.listener.onGroupMessage(dest, msg);
        } else {
            ICLog.e(TAG, "can't find this category[" + category + "] listener");
        }

        return MsgCode.SUCCESS;
    }

    /**
     * Scans the whole list without breaking, so the last device with a matching id wins. An
     * unknown id adds a device built from the current user info, TV info and UUID, with an empty
     * state list. The returned list is live, and callers change it under mStatesLock.
     */
    private List<State> getStates(String id) {
        Device sameDevice = null;
        synchronized (mStatesLock) {
            for (Device device : mDeviceStates) {
                if (TextUtils.equals(device.id, id)) {
                    sameDevice = device;
                }
            }
            if (sameDevice == null) {
                sameDevice = new Device(DataManager.getUserInfo(), DataManager.getTvInfo(), mUUID, null);
                sameDevice.id = id;
                sameDevice.states = new ArrayList<>();
                mDeviceStates.add(sameDevice);
            }
            return sameDevice.states;
        }
    }

    /**
     * Example with lastSeq 5: seq 5 or 3 is rejected, seq 6 is accepted, and seq 0 is always
     * accepted. After a seq-0 message, updateRecvReq sets lastSeq to 0.
     */
    private boolean checkMsgValid(List<State> states, String category, long seq) {
        if (!mIsCheckSeq) {
            return true;
        }
        State state = getState(states, category);
        if (state != null) {
            long oldLastSeq = state.lastSeq;
            if (seq != 0 && seq <= oldLastSeq) {
                ICLog.w(TAG, "checkMsgValid failure oldLastSeq:" + oldLastSeq + " seq:" + seq);
                return false;
            }
        } else {
            // The first message for a category with no State creates one, so updateRecvReq has
            // somewhere to record the seq.
            addStateIfNeed(states, category);
        }
        return true;
    }

    private void updateRecvReq(List<State> states, String category, long seq) {
        State state = getState(states, category);
        if (state != null) {
            state.lastSeq = seq;
        }
    }

    private State getState(List<State> states, String category) {
        // The monitor is reentrant, so callers that already hold mStatesLock, such as
        // addStateIfNeed and removeState, can call this.
        synchronized (mStatesLock) {
            for (State state : states) {
                if (TextUtils.equals(state.category, category)) {
                    return state;
                }
            }
            return null;
        }
    }

    private void addStateIfNeed(List<State> states, String category) {
        synchronized (mStatesLock) {
            if (getState(states, category) == null) {
                states.add(new State(category));
            }
        }
    }

    private void addSendMessageListener(int seq, OnSendMessageListener onSendMessageListener) {
        if (onSendMessageListener != null) {
            // The map is cleared at 101 entries, so after this put it holds just the new one.
            if (mOnSendMessageListenerMap.size() > MAX_SEND_MESSAGE_LISTENER_MAP) {
                mOnSendMessageListenerMap.clear();
            }
            mOnSendMessageListenerMap.put(seq, onSendMessageListener);
        }
    }

    private void removeState(List<State> states, String category) {
        synchronized (mStatesLock) {
            State state = getState(states, category);
            if (state != null)
                states.remove(state);
        }
    }

    private void sendBindMsg() {
        // The local copy keeps a concurrent disConnect from nulling the link in the middle of the
        // loop.
        WssLinkClient linkClient = mWssLinkClient;
        if (linkClient != null) {
            for (ConnectObject connectObject : mChannelListenerMap.values()) {
                linkClient.sendBindMsg(connectObject.param);
            }
        }
    }

    private void sendUUIDBindMsg() {
        if (mWssLinkClient != null) {
            // Sends the current mUUID, which may be null when called from onChanged, for every
            // stored category.
            for (ConnectObject connectObject : mChannelListenerMap.values()) {
                mWssLinkClient.sendUUIDBindMsg(connectObject.param, mUUID);
            }
        }
    }

    /**
     * Stores the broadcast UUID even when it is null. If the link is not connected, the next
     * onConnected sends it, provided it is non-empty.
     */
    @Override
    public void onChanged(String uuid) {
        mUUID = uuid;
        WssLinkClient linkClient = mWssLinkClient;
        if (linkClient != null && linkClient.isConnected()) {
            sendUUIDBindMsg();
        }
    }

    /**
     * Synchronized, so concurrent sends get distinct numbers. The value runs -1, 0, 1 … MAX_VALUE,
     * then wraps to 0 instead of overflowing to a negative number.
     */
    private synchronized int getSendSeq() {
        if (mSeq == Integer.MAX_VALUE) {
            ICLog.i(TAG, "rest seq to zero");
            mSeq = 0;
        } else {
            mSeq += 1;
        }
        return mSeq;
    }

    private void onFeedback(OnSendMessageListener callback, Feedback feedback) {
        if (callback != null)
            callback.onFeedback(feedback);
    }

    /**
     * These outcomes leave this class only as enum names in the "code" field of the receive
     * report.
     */
    private enum MsgCode {
        SUCCESS,
        UNKNOWN_CATEGORY,
        UNKNOWN_DEST,
        UNKNOWN_DEVICE,
        UNKNOWN_GROUP,
        INVALID_SEQ
    }
}
