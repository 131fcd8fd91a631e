/*
 * Collects batches of string payloads, stores them through MessageStore and hands each pending
 * record to a PayloadListener as UTF-8 bytes. Any thread may call enqueue, which buffers batches.
 * A Handler on a looper thread runs a check 500 ms after start and then every 2000 ms: it saves
 * the buffered batches to the store, queues the store's pending records and sends them. setSender
 * must be called before start, because start does nothing while the sender is null.
 */
package com.tencent.qqlivetv.push;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.tencent.qqlivetv.push.message.MessageRecord;
import com.tencent.qqlivetv.push.message.MessageStore;
import com.tencent.qqlivetv.push.message.codec.PayloadListener;
import com.tencent.qqlivetv.push.util.NetworkUtils2;
import com.tencent.qqlivetv.push.util.PushLogger;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageManager {
    /**
     * The cap applies only before start; once started, every batch is accepted.
     */
    private final static int QUEUE_SIZE_LIMITATION = 1000;
    private final static int THREAD_CHECK_QUEUE = 1001;
    /**
     * Set only on the handler thread after the first check points the store at its directory.
     */
    private volatile boolean housekeepingDone = false;
    private volatile String storagePath;
    private Handler handler;
    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == THREAD_CHECK_QUEUE) {
                housekeep();
                deliverQueued();
                // Clearing before re-posting keeps a single scheduled check, so the loop re-arms
                // itself every 2000 ms.
                handler.removeMessages(THREAD_CHECK_QUEUE);
                handler.sendEmptyMessageDelayed(THREAD_CHECK_QUEUE, 2 * 1000);
            }
            return false;
        }
    };
    private PayloadListener sender = null;
    /**
     * use to control queue operate before @start work
     */
    private boolean started = false;
    /**
     * Filled by enqueue on any thread and drained only by housekeep on the handler thread.
     */
    private BlockingQueue<List<String>> pendingBatches = new LinkedBlockingQueue<>();
    /**
     * Used only on the handler thread, so it holds records that are queued but not yet passed to
     * the sender.
     */
    private BlockingQueue<MessageRecord> deliveryQueue = new LinkedBlockingQueue<>();
    private HandlerThread handlerThread;

    public synchronized void setSender(PayloadListener payloadListener) {
        sender = payloadListener;
    }

    /**
     * A rejected call leaves started false, so start can be called again once a path and sender
     * are given.
     */
    public synchronized void start(String path, HandlerThread thread) {
        if (started) {
            return;
        }
        if (NetworkUtils2.isNullOrEmpty(path) || sender == null) {
            return;
        }
        storagePath = path + File.pathSeparator + "cb-ps";
        final File dir = new File(storagePath);
        dir.mkdir();
        handlerThread = thread;
        // With no thread given, the manager starts and owns its own looper thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("MessageManager");
            handlerThread.start();
        }
        handler = new Handler(handlerThread.getLooper(), handlerCallback);
        handler.sendEmptyMessageDelayed(THREAD_CHECK_QUEUE, 500);
        started = true;
    }

    public synchronized void enqueue(List<String> list) {
        if (started) {
            pendingBatches.add(list);
        } else if (pendingBatches.size() < QUEUE_SIZE_LIMITATION) {
            PushLogger.debug("MessageManager", "Receive message before delivery thread start");
            pendingBatches.add(list);
        } else {
            PushLogger.debug("MessageManager", "Discard message due to un-initialize and queue size exceed upper bound " + QUEUE_SIZE_LIMITATION);
        }
    }

    private void deliverQueued() {
        PushLogger.debug("MessageManager", "check Delivery message");
        while (!deliveryQueue.isEmpty()) {
            try {
                // Only this thread removes from the queue, so after the isEmpty check take does
                // not block.
                MessageRecord record = deliveryQueue.take();
                sender.onPayload(record.getMessage().getBytes(Charset.forName("UTF-8")));
                // The store is saved after each send, so a record's try count and sent mark are
                // written one at a time.
                record.incrementTryTimes();
                record.markSent();
                // update MessageRecord same time when message sent
                MessageStore.getInstance().save();
                PushLogger.debug("MessageManager", "Delivery message [" + record.getMessage() + "]");
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * <p>Initialize message store when starts,</p>
     * <p>and check message repeatedly when monitored queue changed</p>
     */
    private void housekeep() {
        // The first check loads records already in the store before any new batch is added.
        if (!housekeepingDone) {
            MessageStore.getInstance().setStoreDir(storagePath);
            fillDeliveryQueue();
            housekeepingDone = true;
        }
        PushLogger.debug("MessageManager", "check houseKeeping message");
        while (!pendingBatches.isEmpty()) {
            try {
                List<String> payloads = pendingBatches.take();
                // Each batch is stored first, then the store's pending records are queued for
                // delivery.
                MessageStore.getInstance().addMessages(payloads);
                fillDeliveryQueue();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void fillDeliveryQueue() {
        for (MessageRecord record : MessageStore.getInstance().getPendingMessages(5 * 1000)) {
            // A record still waiting from an earlier fill is not queued twice.
            if (!deliveryQueue.contains(record)) {
                deliveryQueue.add(record);
            }
        }
    }
}
