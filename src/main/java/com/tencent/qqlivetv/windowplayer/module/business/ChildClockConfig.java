package com.tencent.qqlivetv.windowplayer.module.business;

/**
 * The defaults of the child clock: the lock period used until the parent sets one, from 21:00 to
 * 07:00.
 */
public class ChildClockConfig {

    /**
     * A lock period from start to end, across midnight when the end is before the start.
     */
    public static class LockTime {
        public final int startHour;
        public final int startMinute;
        public final int endHour;
        public final int endMinute;

        public LockTime(int startHour, int startMinute, int endHour, int endMinute) {
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
        }
    }

    private static final LockTime DEFAULT_LOCK_TIME = new LockTime(21, 0, 7, 0);

    private ChildClockConfig() {
    }

    public static LockTime getLockTime() {
        return DEFAULT_LOCK_TIME;
    }
}
