/*
 * Keeps one process-wide, ordered set of received push messages, saved as a single serialized
 * object file and used to suppress repeats and to pick messages still to be delivered. The set
 * starts null. setStoreDir loads it from disk, drops entries more than 12 hours from now, and
 * wakes any thread blocked in addMessages. addMessages turns raw strings into records, skips those
 * already stored and marked sent, and writes the whole set back. getPendingMessages later reads
 * the unsent, recent records, and loading, adding, saving and reading run under the instance's
 * monitor.
 */
package com.tencent.qqlivetv.push.message;

import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.util.FileUtils;
import com.tencent.qqlivetv.push.util.NetworkUtils2;
import com.tencent.qqlivetv.push.util.PushLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * MessageStore
 * 消息全局仓库
 *
 */
public class MessageStore {

    /**
     * Null until the first load; after that it is never set back to null, because loadRecords
     * replaces a failed or empty read with an empty set. Ordering and equality come from
     * MessageRecord.
     */
    private TreeSet<MessageRecord> records;
    private String storeDir;

    private MessageStore() {
        records = null;
        storeDir = null;
    }

    public static MessageStore getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class delays creating the single instance until getInstance is first called, and
     * class initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final MessageStore instance = new MessageStore();
    }

    /**
     * set the general store directory
     *
     * @param dir dir
     */
    public void setStoreDir(String dir) {
        this.storeDir = dir;
        // Only the first call loads. A later call with another directory changes where save writes
        // but keeps the set already in memory.
        ensureLoaded();
    }

    private String getFilePath()
    {
        if (storeDir == null) {
            throw new RuntimeException("message store directory is unset");
        }
        return storeDir + File.separator + "messagehhhistorys.d";
    }

    private void ensureLoaded()
    {
        if (records == null) {
            loadRecentRecords();
        }
    }

    private Set<MessageRecord> loadRecentRecords()
    {
        // 43200000 ms is 12 hours, so the window kept is from now minus 12 hours to now plus 12
        // hours, with both ends inclusive.
        return loadRecords(System.currentTimeMillis() - 43200000L, System.currentTimeMillis() + 43200000L);
    }

    /**
     * Load the notification from local History cache file
     *
     */
    private synchronized Set<MessageRecord> loadRecords(long beginTime, long endTime)
    {
        try {
            // Any failure reading or casting the file deletes it, so the next start does not read
            // the same bad data, and loading goes on with an empty set.
            records = (TreeSet<MessageRecord>) FileUtils.readObjectFromFile(getFilePath());
        } catch (Throwable e) {
            File file = new File(getFilePath());
            if(file.exists()){
                file.delete();
            }
            TVCommonLog.e("push-MessageStore", "Load history message from file error");
            records = null;
        }
        if (records == null) {
            records = new TreeSet<MessageRecord>();
            TVCommonLog.i("push-MessageStore", "history message store is empty");
        } else {
            if (records.size() > 0) {
                TVCommonLog.d("push-MessageStore", "history message store size " + records.size());
                Iterator<MessageRecord> it = records.iterator();
                while (it.hasNext()) {
                    MessageRecord record = it.next();
                    // Removing through the iterator lets entries be dropped while walking the
                    // TreeSet without a ConcurrentModificationException.
                    if (!isInRange(record.getTimestamp(), beginTime, endTime)) {
                        it.remove();
                        TVCommonLog.d("push-MessageStore", "history message is removed:[" + record.getMessage() + "]");
                    }
                }
            }
        }
        // Wakes threads in addMessages that wait for records to become non-null; this runs whether
        // the read succeeded or not.
        notifyAll();

        return records;

    }

    /**
     * Store the notification
     *
     */
    public synchronized boolean save()
    {
        // Writes the entire set, not only what changed; the result is whatever FileUtils reports.
        return FileUtils.writeObjectToFile(records, getFilePath());
    }

    private boolean addRecord(MessageRecord record, boolean isNeedSave)
    {
        if (record == null) {
            return false;
        }
        // An equal record is removed first because TreeSet.add leaves an existing equal element in
        // place; doing this swaps in the new instance.
        if (records.contains(record)) {
            System.out.println("contains message :[" + record.toString() + "]");
            records.remove(record);
            records.add(record);
        } else {
            records.add(record);
        }
        if (isNeedSave) {
            this.save();
        }
        return true;
    }

    /**
     * addMessages
     * 将本次长链接收到的push message入库，保存，过滤历史重复消息
     *
     * @param messages the push message receive this time
     *
     */
    public synchronized int addMessages(List<String> messages) {
        // Blocks until setStoreDir has loaded the set. wait releases the monitor so loadRecords
        // can enter and call notifyAll, and the loop rechecks after every wake-up, so an interrupt
        // does not end the wait.
        while (records == null) {
            TVCommonLog.d("push-MessageStore", "msgSet is null, going to wait");
            try {
                wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        PushLogger.info("msgSet is be set already");
        if (messages == null || messages.size() == 0) {
            return 0;
        }
        int addedCount = 0;
        for (String str : messages) {
            if (NetworkUtils2.isNullOrEmpty(str)) {
                TVCommonLog.e("push-MessageStore", "received message is null or empty");
                continue;
            }
            MessageRecord record = new MessageRecord(str);

            // Only an equal record already marked sent is rejected. An equal unsent record is
            // replaced and still counts as added.
            if(!isDuplicate(record)){
                addRecord(record, false);
                addedCount++;
            }

        }
        // Saved once after the whole batch rather than once per record; this runs even when
        // nothing was added.
        save();
        return addedCount;
    }

    /**
     * getPendingMessages
     * 获取当前未成功传送给SDK的pending的message记录
     * @param maxMessageCount 最多发送多少条
     * @return 可以发送的MessageRecord
     */
    public synchronized ArrayList<MessageRecord> getPendingMessages(int maxMessageCount) {
        ArrayList<MessageRecord> pendingMsgs = new ArrayList<MessageRecord>();

        // Same 12-hour window as on load, worked out again from the current time.
        long beginTime = System.currentTimeMillis() - 43200000L;
        long endTime = System.currentTimeMillis() + 43200000L;
        int sentCount = 0;
        for (MessageRecord record : records) {
            if (!record.isSent() && isInRange(record.getTimestamp(), beginTime, endTime)) {
                if (record.getTryTimes() <= 20) {
                    // sentCount goes up for every unsent, in-range record with at most 20 tries,
                    // before the empty-message check, so such a record with an empty message still
                    // uses up a slot. Example: with maxMessageCount 2 and three eligible records,
                    // the first two in set order are returned.
                    if ((sentCount++) < maxMessageCount) {
                        if (!NetworkUtils2.isNullOrEmpty(record.getMessage())) {
                            pendingMsgs.add(record);
                        }
                    }
                }
            }
        }
        return pendingMsgs;
    }

    /**
     * isDuplicate
     * 与messageStore的历史已发送消息比对，进行通知消息去重检查
     *
     * @param record new received record
     *
     * @return whether it is a duplicate message
     */
    private boolean isDuplicate(MessageRecord record) {
        if(record == null){
            return true;
        }
        // The cheap membership check comes first. The loop then finds the stored equal element,
        // because contains does not tell whether that copy was sent.
        if(!records.contains(record)){
            return false;
        }
        for(MessageRecord r : records){
            if(r.equals(record) && r.isSent()){
                TVCommonLog.i("push-MessageStore", "Duplicate message " + record);
                return true;
            }
        }
        return false;
    }

    private boolean isInRange(long timestamp, long begin, long end) {
        // Both bounds are inclusive.
        return timestamp >= begin && timestamp <= end;
    }
}
