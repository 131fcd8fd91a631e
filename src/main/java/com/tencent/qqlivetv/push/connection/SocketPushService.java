/*
 * Runs a push-protocol client on its own thread over one non-blocking socket channel and selector.
 * run connects with retries through getPingRequest, which queues a login packet, and then repeats
 * selectLoop until running is cleared. Each selectLoop pass flushes queued packets, reads framed
 * messages and sends a ping when one is due. Incoming frames become Packet objects: register
 * responses and one other opcode are handled here, while push messages are acknowledged and passed
 * to the MessageCallback. send may be called from any thread and shares pendingQueue, the selector
 * and the channel with the loop thread; toRequest starts the thread, getAddress asks it to stop,
 * and CloseCallback is told once when the connection ends without such a stop.
 */
package com.tencent.qqlivetv.push.connection;

import com.lanvenex.msg.lib.MsgLog;
import com.lanvenex.video.util.IOUtils;
import com.tencent.qqlivetv.push.connection.net.SocketConnector;
import com.tencent.qqlivetv.push.message.Message;
import com.tencent.qqlivetv.push.message.codec.MessageCallback;
import com.tencent.qqlivetv.push.request.Header;
import com.tencent.qqlivetv.push.request.Packet;
import com.tencent.qqlivetv.push.request.PushMessage;
import com.tencent.qqlivetv.push.request.RegisterResponse;
import com.tencent.qqlivetv.push.util.PushLogger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class SocketPushService extends Thread {
    /**
     * Resolved from requestBuilder at the start of run and reused for every connection attempt and
     * retry log message.
     */
    private InetSocketAddress remoteAddress;
    private boolean tcpNoDelay = true;
    private boolean keepAlive = true;
    /**
     * The selector we'll be monitoring
     */
    private Selector selector = null;
    /**
     * The {@link java.nio.channels.SocketChannel} that we multiplex
     */
    private SocketChannel channel = null;

    /**
     * Socket view of the channel, kept so closeConnection and closeAndRetry can close it after the
     * channel.
     */
    private Socket socket = null;
    /**
     * The list of pending write operations.
     */
    private final LinkedList<Packet> pendingQueue = new LinkedList<Packet>();

    /**
     * Holds the header of the message currently being received.
     */
    private ByteBuffer headerBuffer = ByteBuffer.allocate(7);
    /**
     * Header of the frame being received; set once the 7 header bytes are complete and read by
     * dispatchResponse when the body is done.
     */
    private Header header = null;
    /**
     * Body of the current frame, sized from the header; null means the header has not been parsed
     * yet, which is how onReadable tells the two phases apart.
     */
    private ByteBuffer bodyBuffer = null;
    /**
     * Unwritten bytes of the packet at the head of pendingQueue, kept across onWritable calls so a
     * partial write resumes where it stopped; guarded by pendingQueue's monitor.
     */
    private ByteBuffer writeBuffer = null;
    /**
     * Time in milliseconds of the last ping; -1 makes the first checkHeartbeat send one at once.
     */
    private long lastHeartbeatTime = -1;
    /**
     * Whether the service loop is running.
     */
    private volatile boolean running = false;
    /**
     * Set only by getAddress; it marks an explicit stop so getLoginRequest does not fire the close
     * callback.
     */
    private volatile boolean stopped = false;

    /**
     * Set by toRequest and told of the first connect result; run clears it after onConnectFailed.
     */
    private volatile ConnectionListener connectionListener = null;
    /**
     * Fired at most once, because getLoginRequest nulls it after calling it.
     */
    private volatile CloseCallback closeCallback = null;

    /**
     * Holds the number of pending write activity. Used to determines whether this service is busy.
     */
    private int pendingRequests = 0;

    /**
     * Receives connection status, register results and push messages; run nulls it after reporting
     * a connect failure.
     */
    private MessageCallback registerCallback;
    /**
     * Supplies the server address and builds the login, ping and ack packets.
     */
    private PushConnection requestBuilder;

    /**
     * Only stores the collaborators; the connection is opened on the service thread after
     * toRequest calls start.
     */
    public SocketPushService(PushConnection mRequestBuilder, CloseCallback mCloseCallback, MessageCallback registerCallback) {
        closeCallback = mCloseCallback;
        this.registerCallback = registerCallback;
        requestBuilder = mRequestBuilder;
        setName("socket-service");
    }


    @Override
    public void run() {
        try {
            // A failed address lookup ends the thread before any connect; the close callback still
            // runs unless getAddress was called.
            remoteAddress = requestBuilder.getAddress();
        } catch (Throwable e) {
            MsgLog.error("SocketPushService", "get remote address error " + e.getMessage());
            closeConnection();
            running = false;
            getLoginRequest();
            return;
        }
        MsgLog.info("SocketPushService", getName() + " starting");
        // Each pass connects only when channel is null, then runs one select round; selectLoop
        // clears running on any error, so a dropped connection ends this loop instead of
        // reconnecting.
        while (running) {
            try {
                // Throws only after closeAndRetry gives up, that is on the fourth timeout or the
                // fourth other I/O failure.
                getPingRequest();
            } catch (Throwable e) {
                MsgLog.error("SocketPushService", "Can't connect to " + remoteAddress + e.getMessage());
                closeConnection();
                running = false;
                if (registerCallback != null) {
                    registerCallback.onError(-1, e.toString());
                    registerCallback = null;
                }
                // When a listener is waiting, the failure is reported to it alone and the close
                // callback is not fired.
                if (connectionListener != null) {
                    connectionListener.onConnectFailed();
                    connectionListener = null;
                    return;
                }
                getLoginRequest();
                return;
            }
            selectLoop();
        }

        // Reached after getAddress, a register failure or a select error; resources are released
        // before the close callback runs.
        MsgLog.info("SocketPushService", "Stopping " + getName());
        closeConnection();
        running = false;
        getLoginRequest();
    }

    /**
     * Fires the close callback once, and not at all after an explicit stop through getAddress.
     */
    private void getLoginRequest() {
        if (closeCallback != null && !stopped) {
            closeCallback.onClose();
            closeCallback = null;
        }
    }

    /**
     * Connects only when channel is null. Timeouts and other I/O errors are counted separately;
     * closeAndRetry sleeps a second while a count is below 3 and rethrows once it reaches 3. If
     * running is cleared meanwhile, the method returns with channel still null and run's loop
     * ends.
     */
    private void getPingRequest() throws IOException {
        if (channel == null) {
            int connAttempts = 0;
            int newAttempts = 0;
            while (running) {
                try {
                    selector = Selector.open();
                    channel = SocketChannel.open();
                    // Non-blocking mode is required for registering with the selector; the connect
                    // itself goes through SocketConnector with a limit of 5000.
                    channel.configureBlocking(false);
                    socket = channel.socket();
                    socket.setTcpNoDelay(tcpNoDelay);
                    socket.setKeepAlive(keepAlive);
                    SocketConnector.connect(socket, remoteAddress, 5000);
                    // The login packet is queued before the key gains read interest, so it is the
                    // first packet written once selection starts.
                    Packet registerPacket = requestBuilder.getLoginRequest();
                    send(registerPacket);
                    MsgLog.info("SocketPushService", "Send register message");
                    // Replaces the write-only interest registered by send with read plus write, so
                    // replies can be read while the login is still queued.
                    channel.register(selector, SelectionKey.OP_READ | SelectionKey.OP_WRITE);
                    if (connectionListener != null) {
                        connectionListener.onConnected();
                    }
                    // A code of 0 through onError is how a successful connect is reported to the
                    // callback.
                    registerCallback.onError(0, "connected");
                    return;
                } catch (java.net.SocketTimeoutException localSocketTimeoutException) {
                    closeAndRetry(connAttempts, 3, localSocketTimeoutException);
                    connAttempts++;
                } catch (java.io.IOException localIOException) {
                    closeAndRetry(newAttempts, 3, localIOException);
                    newAttempts++;
                }
            }
        }

    }

    /**
     * One select round; run calls it again while running stays true. Any exception, including the
     * IOException raised for a negative handler result, closes the connection and clears running.
     */
    private void selectLoop() {
        try {
            // Blocks while a send is between enqueueing and registering write interest, so the
            // following select sees that interest.
            awaitPending();
            selector.select(5 * 10 * 3000L);//wait response timeout: 2.5min
            // Runs after every wakeup or timeout, so a ping goes out even when no key was
            // selected.
            checkHeartbeat();
            Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
            while (keys.hasNext()) {
                SelectionKey key = keys.next();
                keys.remove();

                int ret = 0;
                if (key.isValid()) {
                    // A key that is both writable and readable is only written in this round; the
                    // read waits for a later select.
                    if (key.isWritable()) {
                        ret = onWritable(key);
                    } else if (key.isReadable()) {
                        ret = onReadable(key);
                    }
                }
                if (ret < 0) {
                    throw new IOException("connection closed");
                }
            }
        } catch (Throwable e) {
            MsgLog.error("SocketPushService", "catch throwable:" + e.getMessage());
            closeConnection();
            running = false;
        }
    }

    /**
     * Drains the queue while the socket accepts data. Returns a negative write result, the byte
     * count of a partial write, or 0; only a negative value makes selectLoop close the connection.
     */
    private int onWritable(SelectionKey key) throws IOException {

        int noMsg = 0;
        synchronized (pendingQueue) {
            // write at most 10 queued packets per call
            while (noMsg++ < 10) {

                try {
                    if (writeBuffer == null) {
                        Packet p = pendingQueue.peek();
                        if (p == null || p.toBytes() == null) {
                            break;
                        }
                        writeBuffer = ByteBuffer.wrap(p.toBytes());
                    }
                    int rc = writeFully(channel, writeBuffer);
                    if (rc < 0) {
                        MsgLog.error("SocketPushService", "channel write error " + rc);
                        return rc;
                    }
                    // A packet leaves the queue only when all its bytes are written; otherwise
                    // writeBuffer keeps the rest for the next writable event.
                    if (writeBuffer.remaining() == 0) {
                        pendingQueue.poll();
                        writeBuffer = null;
                        continue;
                    } else {
                        return rc;
                    }
                } finally {
                    // Write interest is dropped only when nothing is queued or half-written, so an
                    // idle socket does not keep waking select; send sets it again when the queue
                    // goes from empty to one.
                    if (pendingQueue.size() == 0 && writeBuffer == null) {
                        key.interestOps(key.interestOps() & (~SelectionKey.OP_WRITE));
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Reads one frame across as many calls as needed: 7 header bytes starting with STX 0x02, then
     * a body whose last byte must be ETX 0x03. Returns the last read result, so -1 at end of
     * stream closes the connection, as does the -1 returned for a bad frame.
     */
    private int onReadable(SelectionKey key) throws IOException {

        if (headerBuffer.remaining() > 0) {
            int rc = readFully(channel, headerBuffer);
            if (rc < 0) {
                MsgLog.error("SocketPushService", "channel read error " + rc);
            }
            // A partial header returns the nonnegative count, so the next readable event continues
            // filling headerBuffer.
            if (rc < 0 || headerBuffer.remaining() > 0) {
                return rc;
            }
        }
        if (bodyBuffer == null) {
            headerBuffer.flip();
            byte c = headerBuffer.get();
            if (c != (byte) 0x02) {
                MsgLog.error("SocketPushService", "error, received message don't start with STX");
                return -1;
            } else {
                header = Header.parseFrom(headerBuffer);
                // The header length counts the whole frame, so the STX byte and the six header
                // bytes after it are subtracted; for example, length 20 gives a 13-byte body of 12
                // payload bytes plus ETX.
                int bodyLength = header.getLength() - 1 - 6;
                // The body must hold at least the ETX byte.
                if (bodyLength < 1) {
                    MsgLog.error("SocketPushService", "error, received message length invalid " + header.getLength());
                    return -1;
                }
                bodyBuffer = ByteBuffer.allocate(bodyLength);
            }
        }
        int rc = readFully(channel, bodyBuffer);
        // An incomplete body keeps bodyBuffer and header for the next call; the ETX check reads
        // the last byte by absolute index, before flipping.
        if (bodyBuffer.remaining() == 0) {
            if (bodyBuffer.get(bodyBuffer.limit() - 1) != (byte) 0x03) {
                MsgLog.error("SocketPushService", "error,received message don't end with ETX");
                return -1;
            }
            // headerBuffer is cleared before dispatch so the next frame starts fresh, while
            // bodyBuffer is nulled only after dispatch, which still reads it.
            headerBuffer.clear();
            bodyBuffer.flip();
            dispatchResponse();
            bodyBuffer = null;
        }
        return rc;
    }

    private void dispatchResponse() throws IOException {
        // Wraps the body without its trailing ETX, sharing the backing array; after the flip the
        // position is 0, so the view covers limit - 1 payload bytes.
        ByteBuffer in = ByteBuffer.wrap(bodyBuffer.array(), bodyBuffer.arrayOffset() + bodyBuffer.position(), bodyBuffer.limit() - 1);
        Packet response = Packet.parse(header, in);
        // An unparseable frame is logged and dropped without closing the connection.
        if (response == null) {
            MsgLog.info("SocketPushService", "Can't deserialize received response");
            return;
        }
        if (!handleResponse(response)) {
            deliverPush(response);
        }
    }

    /**
     * Returns true when the packet was handled here and must not be delivered as a push.
     */
    private boolean handleResponse(Packet p) {

        // This opcode is consumed with no further action.
        if (p.getOpCode() == 258) {
            return true;
        } else if (p.getOpCode() == 1793) {
            RegisterResponse registerResponse = (RegisterResponse) p;
            // Register results go through onFailure; code 0 means success, otherwise the result
            // byte is masked to the range 0 to 255.
            if (registerResponse.getResult() == 0x00) {//register success
                registerCallback.onFailure(0, "success");
                MsgLog.error("SocketPushService", "receive register success response");
            } else {
                registerCallback.onFailure(registerResponse.getResult() & 0xFF, "register error");
                // Clearing running ends run's loop after this select round, and run then closes
                // the connection.
                running = false;
                MsgLog.info("SocketPushService", "register failed, try to close connection");
            }
            return true;
        }
        MsgLog.debug("SocketPushService", "push command type :" + (int) p.getOpCode());
        return false;
    }

    /**
     * Packets that are not PushMessage instances are only logged. A push is acknowledged before it
     * reaches the callback and is delivered as a one-element list.
     */
    private void deliverPush(Packet msg) {
        if (!(msg instanceof PushMessage)) {
            MsgLog.error("SocketPushService", "receive message type error " + msg.toString());
        } else {
            sendAck((PushMessage) msg);
            MsgLog.debug("SocketPushService", "deliver push message to listener");
            List<Message> message = new ArrayList<Message>();
            message.add(msg);
            registerCallback.onMessages(message);
        }
    }

    /**
     * The ack is built by requestBuilder from the message and queued like any other packet, so it
     * is written on a later writable event.
     */
    private void sendAck(final PushMessage message) {
        final int seq = message.getSeq();
        Packet pushAckRequest = requestBuilder.toRequest(message);
        send(pushAckRequest);
        MsgLog.debug("SocketPushService", "Send ack response for push message with seq  : " + seq);
    }

    /**
     * Pings go out at most once per 300000 ms; with select waking at least every 150000 ms, a
     * quiet connection sends its next ping between 300000 and about 450000 ms after the previous
     * one.
     */
    private void checkHeartbeat() {
        long now = System.currentTimeMillis();
        MsgLog.debug("SocketPushService", "Check heartbeat is necessary, current :  " + now + ", last : " + lastHeartbeatTime);
        // prevent heartbeat every loop
        if (lastHeartbeatTime < 0 || now - lastHeartbeatTime > 300000L) {
            send(requestBuilder.getPingRequest());
            lastHeartbeatTime = now;
            MsgLog.debug("SocketPushService", "heartbeat is triggered");
        }
    }

    /**
     * Increment the pending activities.
     */
    private synchronized void incrementPending() {
        // Guarded by this object's monitor, like decrementPending and awaitPending.
        pendingRequests++;
    }

    /**
     * Decrement the pending activities.
     */
    private synchronized void decrementPending() {
        pendingRequests--;
        // Wakes a selector thread blocked in awaitPending; send holds this monitor throughout, so
        // the waiter resumes only after send returns.
        notify();
    }

    /**
     * Waiting for all pending requests as at now.
     *
     * @throws InterruptedException
     */
    private synchronized void awaitPending() throws InterruptedException {
        // Loops because wait can return spuriously; returns at once when no send is in progress.
        while (pendingRequests > 0) {
            this.wait();
        }
    }

    /**
     * Resets the framing state and drops queued packets, so a later connection starts with an
     * empty queue and a fresh header.
     */
    private synchronized void closeConnection() {
        MsgLog.debug("SocketPushService", "close Connection,release connection resource");
        bodyBuffer = null;
        header = null;
        headerBuffer.clear();

        synchronized (pendingQueue) {
            writeBuffer = null;
            pendingQueue.clear();
        }
        closeSelector();
        // Channel close errors are only printed; the socket is closed afterwards regardless.
        if (channel != null && channel.isOpen()) {
            try {

                channel.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        channel = null;
        IOUtils.closeSocket(socket);
        socket = null;
    }

    /**
     * Sets selector to null even when closing it failed.
     */
    private synchronized void closeSelector() {
        if (selector != null) {
            try {
                selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        selector = null;
    }

    /**
     * Send some data to the remote side.
     *
     * @param packet
     */
    public synchronized void send(Packet packet) {
        // Both send and closeConnection take this object's monitor before pendingQueue's;
        // onWritable takes only pendingQueue's.
        synchronized (pendingQueue) {
            incrementPending();
            try {
                pendingQueue.add(packet);
                // Only the change from empty to one packet registers write interest; while packets
                // remain queued, onWritable leaves OP_WRITE set.
                if (pendingQueue.size() == 1) {
                    // Notify the loop to resume
                    selector.wakeup();
                    // The wakeup comes first so a select in progress returns and the new interest
                    // takes effect on the next select.
                    SelectionKey key = channel.keyFor(selector);
                    if (key == null) {
                        channel.register(selector,
                                SelectionKey.OP_WRITE);
                    } else {
                        channel.register(selector, key.interestOps()
                                | SelectionKey.OP_WRITE);
                    }
                    MsgLog.debug("SocketPushService", "register write interest");
                }
            } catch (ClosedChannelException e) {
                PushLogger.warn(e.getMessage(), e);
                running = false;
            } finally {
                decrementPending();
            }
        }
    }

    /**
     * Starts the thread on the first call and keeps the listener for the connect result; later
     * calls while running report onConnected at once.
     */
    public synchronized void toRequest(ConnectionListener listener) {
        if (!running) {
            running = true;
            start();
            if (listener != null) connectionListener = listener;
        } else {
            if (listener != null) listener.onConnected();
        }
    }

    /**
     * Requests a stop: marks it explicit so no close callback fires, and wakes the selector so the
     * loop sees running cleared. Does nothing when not running.
     */
    public synchronized void getAddress() {
        if (running) {
            running = false;
            stopped = true;
            if (selector != null) selector.wakeup();
        }
    }


    /**
     * Close current connection and wait a second before the next attempt. This method will be called when the connection
     * establishment throws an {@link java.io.IOException}.
     *
     * @param connectAttempts the No. of the connection attempted
     * @param ioe             {@link java.io.IOException} was thrown during the connection establishment, either {@link java.net.SocketTimeoutException} or other exceptions.
     * @throws java.io.IOException or any of its subclass.
     */
    private void closeAndRetry(int connectAttempts, int maxAttempts,
                               java.io.IOException ioe) throws java.io.IOException {
        // Releases this attempt's selector, channel and socket so the next attempt in
        // getPingRequest opens new ones.
        closeSelector();
        if (this.channel != null)
            try {
                this.channel.close();
            } catch (java.io.IOException e) {
                MsgLog.error("SocketPushService", "Not able to close a socket channel" + e.getMessage());
            }
        this.channel = null;
        if (this.socket != null)
            try {
                this.socket.close();
            } catch (java.io.IOException e) {
                MsgLog.error("SocketPushService", "Not able to close a socket" + e.getMessage());
            }
        this.socket = null;
        // Attempts are counted from 0, so with maxAttempts 3 the calls for attempts 0, 1 and 2
        // sleep and attempt 3 rethrows.
        if (connectAttempts >= maxAttempts) {
            throw ioe;
        } else {
            int sleepTime = 1000;
            try {
                // An interrupt during the one-second pause is printed and the retry goes ahead.
                Thread.sleep(sleepTime);
            } catch (java.lang.InterruptedException e) {
                e.printStackTrace();
            }

            MsgLog.info("SocketPushService", "Retrying connect to server: "
                    + remoteAddress.getAddress()
                    + " after sleeping " + sleepTime
                    + "ms. Already tried " + connectAttempts + " time(s).");
        }
    }


    /**
     * Returns number of bytes written
     */
    protected static int writeFully(WritableByteChannel channel, ByteBuffer bb)
            throws IOException {
        // Up to 8192 bytes go out in one write, and larger buffers go through transferChunked;
        // either path may write fewer bytes than remain.
        int bytes;
        if (bb.remaining() <= 8192) {
            bytes = channel.write(bb);
        } else {
            bytes = transferChunked(null, channel, bb);
        }

        return bytes;
    }

    /**
     * Returns number of bytes read
     */
    protected static int readFully(ReadableByteChannel channel, ByteBuffer bb)
            throws IOException {
        // Same split as writeFully; can return -1 from the channel at end of stream.
        int bytes;
        if (bb.remaining() <= 8192) {
            bytes = channel.read(bb);
        } else {
            bytes = transferChunked(channel, null, bb);
        }

        return bytes;
    }

    /**
     * Returns number of bytes transferred, moving the data in chunks of at most 8192 bytes.
     */
    private static int transferChunked(ReadableByteChannel readChannel,
                                       WritableByteChannel writeChannel,
                                       ByteBuffer bb) throws IOException {
        // Moves data in slices of at most 8192 bytes by narrowing the limit, and stops as soon as
        // one call moves less than its slice. Returns the total moved, or the last call's result
        // when nothing moved, so -1 or 0 passes through; for example, 20000 bytes left with a
        // second write of only 5000 returns 13192.
        int tmpBytes;
        int total = bb.remaining();
        int originalLimit = bb.limit();
        int bytes = 0;

        while (bb.remaining() > 0) {
            try {
                tmpBytes = Math.min(bb.remaining(), 8192);
                bb.limit(bb.position() + tmpBytes);

                if (writeChannel == null) {
                    bytes = readChannel.read(bb);
                } else {
                    bytes = writeChannel.write(bb);
                }
            } finally {
                // The original limit is restored even when the channel throws, so the buffer stays
                // usable.
                bb.limit(originalLimit);
            }

            if (bytes < tmpBytes) {
                break;
            }
        }

        total -= bb.remaining();
        return total > 0 ? total : bytes;
    }

    /**
     * Listener given to toRequest: onConnected fires after connecting and queueing the login, or
     * at once if already running; onConnectFailed fires when connecting fails in run.
     */
    public interface ConnectionListener {
        void onConnected();

        void onConnectFailed();
    }

}
