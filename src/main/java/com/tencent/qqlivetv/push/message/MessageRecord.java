/*
 * Holds one push message text with its arrival time, a delivery state (1 received, 2 sent) and a
 * retry count, and is serializable so a set of records can be written to disk. Equality, hash code
 * and ordering all depend only on the message text, so a sorted set keeps one record per distinct
 * text.
 */
package com.tencent.qqlivetv.push.message;

import com.tencent.qqlivetv.push.util.ObjectHelper;

import java.io.Serializable;

public class MessageRecord implements Serializable, Comparable{

    private static final long serialVersionUID = -7290590243887154255L;

    private String message;

    private long timestamp;

    /**
     * the sent State: 1 received, 2 sent
     */
    private int state;

    private int tryTimes;

    @Override
    public int compareTo(Object another) {
        // The cast means comparing against any other type throws ClassCastException.
        return compareByMessage((MessageRecord) another);
    }

    /**
     * A new record is stamped with the current clock time, starts in the received state and has
     * zero tries.
     */
    public MessageRecord(String pushMessage) {
        this.message = pushMessage;
        this.timestamp = System.currentTimeMillis();
        this.state = 1;
        this.tryTimes = 0;
    }

    public void markSent() {
        this.state = 2;
    }

    public void incrementTryTimes() {
        this.tryTimes++;
    }

    public boolean isSent() {
        return state == 2;
    }

    public String getMessage() {
        return message;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getTryTimes() {
        return tryTimes;
    }


    @Override
    public String toString() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
        helper.add("msg", message);
        helper.addLong("time", timestamp);
        helper.add("state", state == 1 ? "MSG_RECEIVED_STATE" : Integer.valueOf(2));
        helper.addInt("try-times", tryTimes);
        return helper.toString();
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof MessageRecord)) {
            return false;
        }
        MessageRecord mr = (MessageRecord) obj;
        // Timestamp, state and try count are ignored, so a resent text equals its stored record.
        return this.message.equals(mr.message);
    }

    @Override
    public int hashCode() {
        return this.message.hashCode();
    }


    /**
     * Nulls sort last: a null argument or argument message gives -1, and a null own message gives
     * 1.
     */
    public int compareByMessage(MessageRecord another) {
        if (another == null) {
            return -1;
        }
        if (another.message == null) {
            return -1;
        }
        if (this.message == null) {
            return 1;
        }


        return this.message.compareTo(another.message);
    }
}
