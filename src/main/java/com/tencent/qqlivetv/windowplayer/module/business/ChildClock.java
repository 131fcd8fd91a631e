/*
 * Tracks how long a child watches video in the window player and enforces a per-session limit, a
 * daily limit and a daily lock period. Static fields hold the limits in minutes, baseline seconds
 * restored from SharedPrefs, and millisecond counters derived from the player position.
 * updateRecordData turns these into persisted session and daily seconds. While a limit or the lock
 * is on, a module instance schedules a 10-second tick on a shared single-thread executor; each
 * tick reads the position, updates the records, and on a limit or lock period pauses playback,
 * sets the showing flag and posts a time-up event. Lock window, birthday and status flags are kept
 * in MMKV, and onEvent calls initRecordData before any counting.
 */
package com.tencent.qqlivetv.windowplayer.module.business;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanvenex.lib.timealign.TimeAlignManager;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.QQLiveApplication;
import com.lanvenex.video.data.jce.Video;
import com.lanvenex.video.logic.config.ConfigManager;
import com.lanvenex.video.util.MmkvUtils;
import com.lanvenex.video.util.ThreadPoolUtils;
import com.tencent.qqlivetv.arch.viewmodels.event.ChildInfoChangedEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.ChildClockTimeEvent;
import com.tencent.qqlivetv.common.io.StreamReader;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.callback.ClockCallback;
import com.tencent.qqlivetv.model.config.CommonCfgUtils;
import com.tencent.qqlivetv.model.prefs.SharedPrefs;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.tvplayer.PlayerUtils;
import com.tencent.qqlivetv.tvplayer.model.VideoInfo2;
import com.tencent.qqlivetv.utils.DateUtils;
import com.tencent.qqlivetv.windowplayer.base.BaseWindowMode;
import com.tencent.qqlivetv.windowplayer.base.EventHandler;
import com.tencent.qqlivetv.windowplayer.constants.MediaPlayerConstants;
import com.tencent.qqlivetv.windowplayer.core.PlayerContext;
import com.tencent.qqlivetv.windowplayer.event.Event;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The module reacts only while the player's video info reports children mode. Its counters and the
 * countdown task are static, so every instance shares them.
 */
public class ChildClock extends BaseWindowMode {
    /**
     * Seconds watched today. The value -1 marks that the daily time-up has already fired today;
     * processTimeUp sets it and updateRecordData keeps it.
     */
    public static long dailyRecordTime = 0;
    /**
     * Seconds in the current single session, computed as singleRecordTimeOnStart plus the played
     * milliseconds divided by 1000.
     */
    public static long singleRecordTime = 0;
    /**
     * Seconds baseline for the daily record. It can be negative: a baseline of -300 with 300000 ms
     * played yields a daily record of 0, so counting restarts at that moment.
     */
    public static long dailyRecordTimeOnStart;
    public static long singleRecordTimeOnStart;
    /**
     * Both limits are in minutes, and 0 means no limit. countTime tests each one only when it is
     * above 0 and compares it against the record times 60.
     */
    public static int dailyTimeLimit = 0;
    public static int singleTimeLimit = 0;
    /**
     * Aligned clock time in seconds when a time-up dialog was last allowed. processTimeUp skips a
     * dialog within 120 seconds of it.
     */
    public static long countDownFinishTimePoint = 0;
    /**
     * Date text from DateUtils.getCurrentDate. When it differs from the current date,
     * updateRecordData starts a new daily record.
     */
    public static String lastRecordDate = null;
    /**
     * Milliseconds from earlier plays that handleChildClockEvent has folded in.
     */
    public static long playedTime = 0;
    /**
     * Milliseconds in the current play, equal to the player position minus playedTimeAnchor.
     */
    public static long playedTimeInOnePlay = 0;
    /**
     * Player position in milliseconds from which the current play is counted.
     */
    public static long playedTimeAnchor = 0;
    /**
     * One thread runs the ClockRunnable ticks. Because countDownTask is static, startCountDown can
     * see a live task started by any instance.
     */
    private static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private static ScheduledFuture countDownTask = null;
    public static volatile List<Integer> timeOptions;
    /**
     * Makes initRecordData load from SharedPrefs only once per process.
     */
    private static boolean recordInitialized = false;
    private static ClockCallback eventCallback;
    /**
     * Maps age to suggested minutes, filled by parseSuggestArray; one map holds session
     * suggestions and the other holds daily ones.
     */
    private static HashMap<Integer, Integer> singleSuggestions = new HashMap<>();
    private static HashMap<Integer, Integer> dailySuggestions = new HashMap<>();
    private static final String TAG = "ChildClock";
    /**
     * Vids whose playback completion counts as a session time-up. The synchronized static methods
     * below read and change it.
     */
    public static HashSet<String> pendingVids = new HashSet<>();
    /**
     * A single Runnable instance is kept so that removeRunnableOnMainThread can find and drop the
     * one posted earlier.
     */
    private static Runnable checkRunnable = ChildClock::runCheck;
    /**
     * The time-up sound is posted here because countTime runs on the executor thread; onExit drops
     * any pending post.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private SoundPool soundPool;
    /**
     * 0 means no sample is loaded into soundPool.
     */
    private int timeUpSoundId = 0;

    /**
     * Posted by updateShowingStatus to run at the end of a lock period. It clears the persisted
     * showing flag.
     */
    private static void runCheck() {
        setChildClockShowing(false, "runnable");
    }


    /**
     * These four methods synchronize on the class, so they share one lock with the other static
     * synchronized methods.
     */
    public static synchronized void addPendingVid(String vid) {
        pendingVids.add(vid);
    }

    public static synchronized void removePendingVid(String vid) {
        pendingVids.remove(vid);
    }

    public static synchronized void clearPendingVids() {
        pendingVids.clear();
    }

    public static synchronized boolean containsPendingVid(String vid) {
        return pendingVids.contains(vid);
    }

    /**
     * Runs once per process. If the stored record date is today, it restores the daily baseline
     * and the last dialog time. Otherwise it clears the showing flag and zeroes the stored daily
     * record. lastRecordDate is left unchanged here, so the next updateRecordData call on a new
     * date rebases the daily count.
     */
    public static synchronized void initRecordData() {
        if (recordInitialized) {
            return;
        }
        dailyTimeLimit = SharedPrefs.getInt("CHILD_CLOCK_DAY_TIME_LIMIT", 0);
        lastRecordDate = SharedPrefs.getString("CHILD_CLOCK_LAST_RECORD_DATE");
        singleTimeLimit = SharedPrefs.getInt("CHILD_CLOCK_SINGLE_TIME_LIMIT", 0);
        // The session baseline is restored whatever the date, so an unfinished session carries
        // over an app restart.
        singleRecordTimeOnStart = SharedPrefs.getInt("CHILD_CLOCK_SINGLE_LAST_RECORD_TIME", 0);

        String currentDate = DateUtils.getCurrentDate();
        if (TextUtils.equals(currentDate, lastRecordDate)) {
            dailyRecordTimeOnStart = SharedPrefs.getInt("CHILD_CLOCK_LAST_RECORD_TIME", 0);
            countDownFinishTimePoint = SharedPrefs.getInt("CHILD_CLOCK_LAST_COUNT_DOWN_FINISH_TIME_POINT", 0);
        } else {
            // A new day ends any time-up view left over from the last recorded day.
            setChildClockShowing(false, "child clock init");
            dailyRecordTime = 0;
            SharedPrefs.putInt("CHILD_CLOCK_LAST_RECORD_TIME", 0);
        }
        TVCommonLog.i(TAG, "init record data done" + " dailyChildClockTime:" + dailyTimeLimit +
                ", lastChildRecordDate:" + lastRecordDate + ", lastDayRecordTimeOnAppStart:" + dailyRecordTimeOnStart
                + ", lastCountDownFinishTimePoint:" + countDownFinishTimePoint
                + ", singleChildClockTime:" + singleTimeLimit
                + ", lastSingleRecordTimeOnAppStart:" + singleRecordTimeOnStart);
        recordInitialized = true;
    }

    private void saveCountDownFinishTime() {
        SharedPrefs.putLong("CHILD_CLOCK_LAST_COUNT_DOWN_FINISH_TIME_POINT", countDownFinishTimePoint);
    }

    public static void resetCountDownFinishTime() {
        // Sets the point one second before now. With now at 1000000 s the point becomes 999999,
        // and a time-up at 1000100 is not shown because 1000100 < 999999 + 120.
        countDownFinishTimePoint = TimeAlignManager.getInstance().getCurrentTimeSync() / 1000 - 1;
        SharedPrefs.putLong("CHILD_CLOCK_LAST_COUNT_DOWN_FINISH_TIME_POINT", countDownFinishTimePoint);
    }

    /**
     * Minutes left today at 21:30 are (24 - 21) * 60 - 30 = 150. A countdown is needed if either
     * limit is below that. A limit of 0 always qualifies, so with no limits set the tick still
     * runs, which the lock period relies on. With both limits at 180, the result at 21:30 is
     * false.
     */
    public static boolean isCountDownNeeded() {
        int todayLastMins = (24 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) * 60
                - Calendar.getInstance().get(Calendar.MINUTE);
        boolean isCountDownNeeded = dailyTimeLimit < todayLastMins || singleTimeLimit < todayLastMins;
        String logMsg = String.format("isNeedCountDownTask: dailyChildClockTime= %d,childClockTime= %d, todayLastTime=%d", dailyTimeLimit, singleTimeLimit, todayLastMins);
        TVCommonLog.i(TAG, logMsg);

        return isCountDownNeeded;
    }

    /**
     * Acts only on a real change. It saves the new limit and rebases the daily baseline to minus
     * the seconds already played, so the daily record restarts at 0. For example, 300000 ms played
     * gives a baseline of -300, and updateRecordData then yields -300 + 300 = 0.
     */
    public static synchronized void resetDailyTimeLimit(int newDailyTimeLimit) {
        TVCommonLog.i(TAG, "resetDayChildClockLimit() limit = [" + newDailyTimeLimit + "], dailyChildClockTime= " + dailyTimeLimit);
        if (dailyTimeLimit != newDailyTimeLimit) {
            dailyTimeLimit = newDailyTimeLimit;
            SharedPrefs.putInt("CHILD_CLOCK_DAY_TIME_LIMIT", dailyTimeLimit);
            dailyRecordTimeOnStart = 0 - (playedTime + playedTimeInOnePlay) / 1000;
            updateRecordData();
        }
    }

    /**
     * Acts only on a real change and persists the new limit. Passing 0 removes the session limit,
     * and processTimeUp uses this after a session time-up.
     */
    public static synchronized void resetSingleTimeLimit(int newSingleTimeLimit) {
        String logMsg = String.format("resetSingleTimeChildClockLimit: childClockTime=%d, new=%d", singleTimeLimit, newSingleTimeLimit);
        TVCommonLog.i(TAG, logMsg);
        if (singleTimeLimit != newSingleTimeLimit) {
            singleTimeLimit = newSingleTimeLimit;
            SharedPrefs.putInt("CHILD_CLOCK_SINGLE_TIME_LIMIT", singleTimeLimit);
            // Moves the seconds played so far into the daily baseline before zeroing the play
            // counters. The daily total stays the same and only the single-session count restarts.
            // With baseline 600 and 120000 ms played, the baseline becomes 720 and
            // singleRecordTime becomes 0. The anchor moves to the current position, so the next
            // tick does not count this play's time again.
            dailyRecordTimeOnStart += (playedTime + playedTimeInOnePlay) / 1000;
            playedTimeAnchor += playedTimeInOnePlay;
            playedTime = 0;
            playedTimeInOnePlay = 0;
            singleRecordTimeOnStart = 0;
            updateRecordData();
        }
    }

    /**
     * Each caller in this class holds the class lock. It derives the session seconds and the daily
     * seconds from the baselines and played milliseconds, then persists both along with today's
     * date. For example, session baseline 100 with 50000 + 10000 ms played gives 160 seconds.
     */
    private static void updateRecordData() {
        singleRecordTime = singleRecordTimeOnStart + (playedTime + playedTimeInOnePlay) / 1000;
        SharedPrefs.putLong("CHILD_CLOCK_SINGLE_LAST_RECORD_TIME", singleRecordTime);

        String currentDate = DateUtils.getCurrentDate();
        if (TextUtils.equals(currentDate, lastRecordDate)) {
            // A baseline of -1 comes from a stored daily record of -1 read back by initRecordData.
            // It restores the marker after a restart on the same day.
            if (dailyRecordTimeOnStart == -1) {
                TVCommonLog.i(TAG, "lastDayRecordTimeOnAppStart == -1");
                dailyRecordTime = -1;
            }
            // While the record stays at -1 it is never recomputed. Since -1 is below any positive
            // limit times 60, countTime does not fire the daily time-up again that day.
            if (dailyRecordTime == -1) {
                if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "has shown daily time up dialog already today");
                }
            } else {
                dailyRecordTime = dailyRecordTimeOnStart + (playedTime + playedTimeInOnePlay) / 1000;
            }
            SharedPrefs.putLong("CHILD_CLOCK_LAST_RECORD_TIME", dailyRecordTime);
        } else {
            // A date change resets the daily record to 0 and rebases the daily baseline to now,
            // which also clears the -1 marker from an earlier day.
            dailyRecordTimeOnStart = 0 - (playedTime + playedTimeInOnePlay) / 1000;
            dailyRecordTime = 0;
            SharedPrefs.putLong("CHILD_CLOCK_LAST_RECORD_TIME", dailyRecordTime);
        }
        // The date is written in both branches, so the next call on the same day takes the
        // same-day path.
        lastRecordDate = currentDate;
        SharedPrefs.putString("CHILD_CLOCK_LAST_RECORD_DATE", currentDate);
    }

    /**
     * Records the daily play time at once, so that a settings switch (eye protection on or off)
     * keeps the time played so far in the stored daily record.
     */
    public static synchronized void dailyRecordTime(boolean enable) {
        TVCommonLog.i(TAG, "dailyRecordTime on switch, enable=" + enable);
        // Before initialization the baselines hold defaults rather than stored values, and
        // updateRecordData would persist records derived from them.
        if (recordInitialized) {
            updateRecordData();
        }
    }

    /**
     * Zeroes every counter and baseline, including a -1 daily marker, and persists the zeros. The
     * anchor moves past the current play so the next tick counts from the present position. The
     * lock mode is cleared.
     */
    public static synchronized void resetDailyRecord() {
        TVCommonLog.i(TAG, "resetDailyChildRecord" + " ChildPlayedTimeInOnePlay = " + playedTimeInOnePlay);
        playedTimeAnchor += playedTimeInOnePlay;
        playedTime = 0;
        playedTimeInOnePlay = 0;
        dailyRecordTime = 0;
        singleRecordTime = 0;
        singleRecordTimeOnStart = 0;
        dailyRecordTimeOnStart = 0;
        SharedPrefs.putLong("CHILD_CLOCK_LAST_RECORD_TIME", dailyRecordTime);
        SharedPrefs.putLong("CHILD_CLOCK_SINGLE_LAST_RECORD_TIME", singleRecordTime);
        setLockMode("");
    }

    /**
     * Hours must be 0 to 23 and minutes 0 to 59, or nothing is saved. isLockTimeChanged runs
     * before saveLockTime because it compares against the stored window, and saving first would
     * always report no change.
     */
    public static void setLockTime(int startHour, int startMinute, int endHour, int endMinute) {
        if (startHour >= 0 && startHour < 24 && endHour >= 0 && endHour < 24 && startMinute >= 0 && startMinute < 60 && endMinute >= 0 && endMinute < 60) {
            boolean lockTimeChanged = isLockTimeChanged(startHour, startMinute, endHour, endMinute);
            saveLockTime(startHour, startMinute, endHour, endMinute);
            updateShowingStatus(lockTimeChanged);
        } else {
            TVCommonLog.i(TAG, "lock time invalid");
        }
    }

    /**
     * Inside a lock period, it schedules checkRunnable for the period's end and marks the duration
     * lock mode. For a 21:00 to 07:00 window at 06:30, the delay is 1800 s. Outside a period, if
     * the window changed while the duration lock was the mode, it runs the check at once to clear
     * the showing flag.
     */
    public static void updateShowingStatus(boolean lockTimeChanged) {
        int lastTime = getLockRemainingSeconds();
        String lockMode = getLockMode();
        TVCommonLog.i(TAG, "updateChildClockShowingStatus: lastTime: " + lastTime + ", timeDurationChanged: " + lockTimeChanged + ", lockMode: " + lockMode);
        if (lastTime > 0) {
            // Removing first leaves at most one pending check for the whole class.
            ThreadPoolUtils.removeRunnableOnMainThread(checkRunnable);
            ThreadPoolUtils.postDelayRunnableOnMainThread(checkRunnable, TimeUnit.SECONDS.toMillis(lastTime));
            setLockMode("CHILD_CLOCK_LOCK_DURATION_LOCK");
        } else if (lockTimeChanged && TextUtils.equals(lockMode, "CHILD_CLOCK_LOCK_DURATION_LOCK")) {
            ThreadPoolUtils.removeRunnableOnMainThread(checkRunnable);
            ThreadPoolUtils.postRunnableOnMainThread(checkRunnable);
        }
    }

    /**
     * Has side effects besides the comparison: it stores the reset flag. On a change it also
     * records today's date key, which isInChildLockDuration uses to spare the early-morning part
     * of a window changed today.
     */
    public static boolean isLockTimeChanged(int startHour, int startMinute, int endHour, int endMinute) {
        int lastStartHour = getLockStartHour();
        int lastStartMinute = getLockStartMinute();
        int lastEndHour = getLockEndHour();
        int lastEndMinute = getLockEndMinute();
        boolean lockTimeChanged = true;
        if (startHour == lastStartHour && startMinute == lastStartMinute && endHour == lastEndHour && endMinute == lastEndMinute) {
            lockTimeChanged = false;
            setLockTimeReset(false);
        } else {
            setLockTimeReset(true);
            setLockDurationLastDate(getCurrentDateKey());
        }
        return lockTimeChanged;
    }

    /**
     * The year must be positive, the month 1 to 12 and the gender non-empty, or nothing is saved.
     * ChildInfoChangedEvent is posted only when a value differs from the stored one, and the
     * values are saved in either case.
     */
    public static void setBirthday(int year, int month, String gender) {
        if (year > 0 && month > 0 && month <= 12 && !TextUtils.isEmpty(gender)) {
            int lastYear = getBirthdayYear();
            int lastMonth = getBirthdayMonth();
            String lastGender = getGender();
            if (lastYear != year || lastMonth != month || !TextUtils.equals(lastGender, gender)) {
                ChildInfoChangedEvent videoCollectionEvent = new ChildInfoChangedEvent();
                InterfaceTools.getEventBus().post(videoCollectionEvent);
            }
            saveBirthday(year, month, gender);
        } else {
            TVCommonLog.i(TAG, "child birth gender invalid");
        }
    }

    public static boolean isLockTimeOn() {
        return MmkvUtils.getBool("child_lock_time_status", false);
    }

    public static void setLockTimeOn(boolean open) {
        MmkvUtils.setBoolean("child_lock_time_status", open);
    }

    public static boolean isBlueRayWeak() {
        return MmkvUtils.getBool("child_blue_ray_weak_status", false);
    }

    public static void setBlueRayWeak(boolean open) {
        MmkvUtils.setBoolean("child_blue_ray_weak_status", open);
    }

    /**
     * Set true when the lock window changes. isChildLockActive then discards an earlier parental
     * unlock.
     */
    public static boolean isLockTimeReset() {
        boolean ret = MmkvUtils.getBool("child_lock_time_reset", false);
        TVCommonLog.i(TAG, "isChildLockTimeReset: ret= " + ret);
        return ret;
    }

    public static void setLockTimeReset(boolean reset) {
        TVCommonLog.i(TAG, "setChildLockTimeResetStatus() called with: status = [" + reset + "]");
        MmkvUtils.setBoolean("child_lock_time_reset", reset);
    }

    /**
     * Set by a parental unlock. It is cleared outside the lock period and whenever a reset lock
     * window is checked.
     */
    public static boolean isLockModeUnlocked() {
        boolean ret = MmkvUtils.getBool("child_lock_mode_unlock", false);
        TVCommonLog.i(TAG, "isChildLockTimeUnlock() returned: " + ret);
        return ret;
    }

    public static void setLockModeUnlocked(boolean clockUnlocked) {
        TVCommonLog.i(TAG, "setChildLockTimeUnlockStatus() called with: status = [" + clockUnlocked + "]");
        MmkvUtils.setBoolean("child_lock_mode_unlock", clockUnlocked);
    }

    public static boolean isAgeGenderSet() {
        return MmkvUtils.getBool("child_age_gender_setting_status", false);
    }

    public static void setAgeGenderSet(boolean status) {
        MmkvUtils.setBoolean("child_age_gender_setting_status", status);
    }

    public static void saveBirthday(int year, int month, String gender) {
        MmkvUtils.setInt("child_birthday_year", year);
        MmkvUtils.setInt("child_birthday_month", month);
        MmkvUtils.setString("child_gender", gender);
    }

    public static int getBirthdayYear() {
        // Defaults to the current year, and getBirthdayMonth defaults to the current month, so
        // getChildAge returns 0 until a birthday is saved.
        return MmkvUtils.getInt("child_birthday_year", Calendar.getInstance().get(Calendar.YEAR));
    }

    public static int getBirthdayMonth() {
        return MmkvUtils.getInt("child_birthday_month", Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getGender() {
        // The fallback gender string applies when none is stored.
        return MmkvUtils.getString("child_gender", "女");
    }

    public static void setLockDurationLastDate(String lockDurationLastDate) {
        MmkvUtils.setString("child_clock_lock_duration_last_date", lockDurationLastDate);
    }

    public static String getLockDurationLastDate() {
        return MmkvUtils.getString("child_clock_lock_duration_last_date", "");
    }

    /**
     * Joins the year, Calendar's zero-based month index and the day of the month with no
     * separators. The result is only compared for equality with another key built here.
     */
    public static String getCurrentDateKey() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        return year + String.valueOf(month) + day;
    }

    public static void saveLockTime(int startHour, int startMinute, int endHour, int endMinute) {
        MmkvUtils.setInt("child_clock_lock_start_hour", startHour);
        MmkvUtils.setInt("child_clock_lock_start_minute", startMinute);
        MmkvUtils.setInt("child_clock_lock_end_hour", endHour);
        MmkvUtils.setInt("child_clock_lock_end_minute", endMinute);
    }

    /**
     * After removal, each lock getter falls back to the window from ChildClockConfig.getLockTime.
     */
    public static void clearLockTime() {
        MmkvUtils.remove("child_clock_lock_start_hour");
        MmkvUtils.remove("child_clock_lock_start_minute");
        MmkvUtils.remove("child_clock_lock_end_hour");
        MmkvUtils.remove("child_clock_lock_end_minute");
    }

    public static int getLockStartHour() {
        // Used when no start hour is stored. The other three getters fall back to the same config
        // object.
        return MmkvUtils.getInt("child_clock_lock_start_hour", ChildClockConfig.getLockTime().startHour);
    }

    public static int getLockStartMinute() {
        return MmkvUtils.getInt("child_clock_lock_start_minute", ChildClockConfig.getLockTime().startMinute);
    }

    public static int getLockEndHour() {
        return MmkvUtils.getInt("child_clock_lock_end_hour", ChildClockConfig.getLockTime().endHour);
    }

    public static int getLockEndMinute() {
        return MmkvUtils.getInt("child_clock_lock_end_minute", ChildClockConfig.getLockTime().endMinute);
    }

    /**
     * Restores the configured default window and clears both the unlock flag and the reset flag.
     */
    public static void resetLockState() {
        clearLockTime();
        setLockModeUnlocked(false);
        setLockTimeReset(false);
    }

    /**
     * Values written in this class are the empty string (cleared) and the duration, single, daily
     * and completion lock modes.
     */
    public static void setLockMode(String lockMode) {
        MmkvUtils.setString("CHILD_CLOCK_LOCK_MODE", lockMode);
    }

    public static String getLockMode() {
        return MmkvUtils.getString("CHILD_CLOCK_LOCK_MODE", "");
    }

    public static void setVideoReportUrl(String videoReportUrl) {
        MmkvUtils.setString("child_video_report_url", videoReportUrl);
    }

    public static void setVideoReportHippyCfg(String videoReportHippyCfg) {
        MmkvUtils.setString("child_video_report_hippy_cfg", videoReportHippyCfg);
    }

    /**
     * Whole minutes only, so the current seconds are ignored. At 22:15 it returns 2 * 3600 - 15 *
     * 60 = 6300.
     */
    public static int getRemainingSecondsOfToday() {
        int currentHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        return (24 - currentHours) * 3600 - 60 * currentMinutes;
    }

    /**
     * Seconds from now to the end of the lock window, or 0 outside it, at minute resolution. For a
     * 21:30 to 07:00 window at 23:10, the end hour becomes 7 + 24 = 31, giving 31 * 3600 - 23 *
     * 3600 - 10 * 60 = 28200.
     */
    public static int getLockRemainingSeconds() {
        int currentHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        int startHour = getLockStartHour();
        int startMinute = getLockStartMinute();
        int endHour = getLockEndHour();
        int endMinute = getLockEndMinute();
        // Can only be true when the start hour is before the end hour. A window crossing midnight
        // falls through to the branches below.
        if (currentHours > startHour && currentHours < endHour) {
            return endHour * 3600 + endMinute * 60 - currentHours * 3600 - currentMinutes * 60;
        }

        if (startHour == endHour) {
            // Here the end minute itself is inside the window and gives 0 seconds.
            // isInChildLockDuration instead treats the end minute as outside.
            if (currentHours == startHour && currentMinutes >= startMinute && currentMinutes <= endMinute) {
                return (endMinute - currentMinutes) * 60;
            }
        } else if (startHour > endHour) {
            // the lock interval crosses midnight
            if (currentHours == startHour && currentMinutes >= startMinute || currentHours > startHour) {
                endHour += 24;
                return endHour * 3600 + endMinute * 60 - currentHours * 3600 - currentMinutes * 60;
            } else if (currentHours < endHour) {
                return endHour * 3600 + endMinute * 60 - currentHours * 3600 - currentMinutes * 60;
            } else if (currentHours == endHour && currentMinutes <= endMinute) {
                return (endMinute - currentMinutes) * 60;
            }
        } else {
            if (currentHours == startHour && currentMinutes >= startMinute) {
                return endHour * 3600 + endMinute * 60 - currentHours * 3600 - currentMinutes * 60;
            } else if (currentHours == endHour && currentMinutes <= endMinute) {
                return (endMinute - currentMinutes) * 60;
            }
        }
        return 0;
    }

    /**
     * Uses the same hour and minute cases as getLockRemainingSeconds, with the end minute
     * excluded. It also clears the unlock flag whenever the time is outside the window. For a
     * 21:30 to 07:00 window at 06:00, the result is false if the window was changed today and true
     * otherwise.
     */
    public static boolean isInChildLockDuration() {
        int currentHours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int currentMinutes = Calendar.getInstance().get(Calendar.MINUTE);
        int startHour = getLockStartHour();
        int startMinute = getLockStartMinute();
        int endHour = getLockEndHour();
        int endMinute = getLockEndMinute();
        String format = "isInChildLockDuration: currentHours=%d, currentMinutes=%d, startHour=%d, startMinute=%d, endHour=%d, endMinute=%d";
        TVCommonLog.i(TAG, String.format(format, (Object) currentHours, (Object) currentMinutes, (Object) startHour, (Object) startMinute, (Object) endHour, (Object) endMinute));
        boolean isInChildLockDuration = true;
        if (currentHours > startHour && currentHours < endHour) {
            isInChildLockDuration = true;
        } else if (startHour == endHour) {
            isInChildLockDuration = currentHours == startHour && currentMinutes >= startMinute && currentMinutes < endMinute;
        } else if (startHour > endHour) {
            if (currentHours == startHour && currentMinutes >= startMinute || currentHours > startHour) {
                isInChildLockDuration = true;
            } else if (currentHours < endHour) {
                isInChildLockDuration = true;
                String lastDate = getLockDurationLastDate();
                String currentDate = getCurrentDateKey();
                // a lock time changed today does not cover the early morning part of the interval
                if (!TextUtils.equals(lastDate, currentDate)) {
                    TVCommonLog.i(TAG, "上一次修改的日期和今天不是同一天");
                } else {
                    isInChildLockDuration = false;
                }
            } else if (currentHours != endHour || currentMinutes >= endMinute) {
                isInChildLockDuration = false;
            }
        } else {
            // For a window within one day, this is true at the start hour from the start minute
            // on, or at the end hour before the end minute. Hours strictly between the two were
            // already handled above.
            isInChildLockDuration = !((currentHours != startHour || currentMinutes < startMinute) && (currentHours != endHour || currentMinutes >= endMinute));
        }
        if (!isInChildLockDuration) {
            setLockModeUnlocked(false);
        }
        return isInChildLockDuration;
    }

    /**
     * False whenever the lock switch is off. After a window change, the lock follows the period
     * alone and any earlier unlock is dropped. Otherwise an unlock keeps it inactive until
     * isInChildLockDuration clears the unlock flag outside the period.
     */
    public static boolean isChildLockActive() {
        boolean isLockActive = false;
        boolean isLockEnabled = isLockTimeOn();
        if (isLockEnabled) {
            boolean isInLockDuration = isInChildLockDuration();
            boolean isLockTimeChanged = isLockTimeReset();
            TVCommonLog.i(TAG, "isInChildLockDuration = " + isInLockDuration + " isChildLockTimeReset = " + isLockTimeChanged);
            if (isLockTimeChanged) {
                isLockActive = isInLockDuration;
                setLockModeUnlocked(false);
            } else {
                isLockActive = isInLockDuration && !isLockModeUnlocked();
            }
        }
        return isLockActive;
    }

    public static boolean isClockShowingFlag() {
        return MmkvUtils.getBool("child_clock_is_showing", false);
    }

    /**
     * Only the flag is stored, and form appears only in the log.
     */
    public static void setChildClockShowing(boolean childClockIsShowing, String form) {
        TVCommonLog.i(TAG, "setChildClockIsShowing() called with: isShowing = [" + childClockIsShowing + "], from = " + form);
        MmkvUtils.setBoolean("child_clock_is_showing", childClockIsShowing);
    }

    /**
     * A time-up flag set by showTimeUpDialog wins. Without it, the result is whether the lock
     * period is active.
     */
    public static boolean isChildClockShowing() {
        boolean isShowingFlag = isClockShowingFlag();
        if (isShowingFlag) {
            TVCommonLog.i(TAG, "isChildClockShowing = " + isShowingFlag);
            return true;
        } else {
            boolean isInChildLockInterval = isChildLockActive();
            TVCommonLog.i(TAG, "isChildClockShowing = " + isShowingFlag + " isInChildLockInterval = " + isInChildLockInterval);
            return isInChildLockInterval;
        }
    }


    /**
     * Ignores events when there is no player manager or video info, or when not in children mode.
     * initRecordData is called on every event but loads only the first time.
     */
    @Override
    public EventHandler.EventResult onEvent(Event event) {
        if (mMediaPlayerMgr == null || mMediaPlayerMgr.getVideoInfo() == null) {
            return null;
        }
        if (TVCommonLog.isDebug()) {
            TVCommonLog.d(TAG, "onEvent : " + event.getName() + " childrenMode : " + mMediaPlayerMgr.getVideoInfo().isChildrenMode());
        }
        if (!mMediaPlayerMgr.getVideoInfo().isChildrenMode()) {
            return null;
        }
        initRecordData();
        if (TextUtils.equals(event.getName(), "openPlay")) {
            // The pause happens before counting starts, so a new play opened while the time-up
            // view is up does not play.
            pauseIfShowing();
            handleChildClockEvent(event.getName());

        } else if (TextUtils.equals(event.getName(), "subVideosUpdate")
                || TextUtils.equals(event.getName(), "preparing")
                || TextUtils.equals(event.getName(), "prepared")
                || TextUtils.equals(event.getName(), "adPreparing")
                || TextUtils.equals(event.getName(), "adPrepared")) {
            pauseIfShowing();

        } else if (TextUtils.equals(event.getName(), "stop")) {
            cancelCountDown();

        } else if (TextUtils.equals(event.getName(), "completion")) {
            // Ticks stop at completion. A time-up fires only when the completion is not ignored
            // and the current vid is pending.
            cancelCountDown();
            VideoInfo2 videoInfo = mMediaPlayerMgr.getVideoInfo();
            if (videoInfo == null) {
                TVCommonLog.e(TAG, "can't find videoInfo");
                return null;
            }

            Video video = videoInfo.getCurrentVideo();
            if (!mMediaPlayerMgr.isCompletionIgnored() && video != null
                    && !TextUtils.isEmpty(video.vid) && containsPendingVid(video.vid)) {
                dealChildClockCompletion(video.vid);
            }

        } else if (TextUtils.equals(event.getName(), "error")) {
            cancelCountDown();

        } else if (TextUtils.equals(event.getName(), "played")
                || TextUtils.equals(event.getName(), "adplay")) {
            pauseIfShowing();

        } else if (TextUtils.equals(event.getName(), "CHILD_CLOCK_UNLOCK_TIPS")) {
            handleChildClockEvent(event.getName());
        } else if (TextUtils.equals(event.getName(), "CHILD_CLOCK_CHOOSED")) {
            // The first parameter must be an Integer in minutes, and 0 means no session limit. Any
            // other type throws ClassCastException here.
            Integer time = (Integer) event.getParams().get(0);
            TVCommonLog.i(TAG, "CHILD_CLOCK_CHOOSED time : " + time);

            resetSingleTimeLimit(time);
            BlacklistRecordManager.recordTimeLimit(time, dailyTimeLimit);
            if (mMediaPlayerMgr != null)
                playedTimeAnchor = mMediaPlayerMgr.getCurrentPosition();
            if (time == 0) {
                cancelCountDown();
            } else {
                startCountDown();
            }
        }
        return null;
    }

    /**
     * When a limit is set, it folds the current play's milliseconds into playedTime under the
     * class lock, recomputes the records, and starts the countdown. Because the sum is unchanged
     * by folding, the records do not change. For example, 0 + 60000 becomes playedTime 60000 with
     * 0 in the current play. With only the lock switch on, it starts the countdown without
     * counting.
     */
    private void handleChildClockEvent(String eventName) {
        if (ChildClock.isChildClockDailySet()) {
            synchronized (ChildClock.class) {
                playedTime += playedTimeInOnePlay;
                playedTimeAnchor += playedTimeInOnePlay;
                playedTimeInOnePlay = 0;
                // A new play starts at position 0, so the anchor is reset. The unlock tip continues
                // the same play and moves its anchor past the time already added.
                if (!TextUtils.equals(eventName, "CHILD_CLOCK_UNLOCK_TIPS")) {
                    playedTimeAnchor = 0;
                }
                updateRecordData();
            }
            startCountDown();
        } else if (ChildClock.isLockTimeOn()) {
            startCountDown();
        }
    }

    /**
     * Schedules a first tick at once and then one every 10 seconds, but only when no task is live.
     * Calling it twice therefore never runs two tick loops.
     */
    private void startCountDown() {
        boolean isNeedCountDownTask = ChildClock.isCountDownNeeded();
        TVCommonLog.i(TAG, "isNeedCountDownTask = " + isNeedCountDownTask);
        if (isNeedCountDownTask) {
            if (ChildClock.countDownTask == null || ChildClock.countDownTask.isCancelled()
                    || ChildClock.countDownTask.isDone()) {
                ChildClock.countDownTask = executor.scheduleAtFixedRate(new ClockRunnable(this), 0, 10 * 1000,
                        TimeUnit.MILLISECONDS);
            }
        }

    }

    /**
     * Holds the module weakly so that the static executor does not keep an exited module
     * reachable. When the module is gone, a tick just logs and returns.
     */
    private static class ClockRunnable implements Runnable {
        private WeakReference<ChildClock> weakReference;

        ClockRunnable(ChildClock childClock) {
            weakReference = new WeakReference(childClock);
        }

        @Override
        public void run() {
            ChildClock childClock = weakReference.get();
            if (childClock == null) {
                TVCommonLog.w(TAG, "ChildClock recycled");
                return;
            }
            // Cancels the countdown itself once neither a limit nor the lock switch is on.
            if (ChildClock.isChildClockDailySet() || ChildClock.isLockTimeOn()) {
                childClock.countTime();
            } else {
                ChildClock.cancelCountDown();
            }

        }
    }

    /**
     * cancel(false) lets a running tick finish. Afterwards isCancelled is true, which lets
     * startCountDown schedule a new task.
     */
    private static void cancelCountDown() {
        if (ChildClock.countDownTask != null) {
            ChildClock.countDownTask.cancel(false);
        }

    }

    private void pauseIfShowing() {
        if (ChildClock.isChildClockShowing()) {
            TVCommonLog.i(TAG, "pauseIfShowing");
            pausePlayer();
        }
    }

    @Override
    public void onPlayStateUpdate(int playState) {
    }

    @Override
    public EventHandler.EventResult onAsyncEvent(Event event) {
        return null;
    }

    /**
     * The start of a play, preparation, and the ad events get high priority, and completion gets
     * the SUPRIORI priority. The EventBus registration is guarded so a repeated onEnter does not
     * register twice for ChildClockTimeEvent.
     */
    @Override
    public void onEnter(PlayerContext playerContext) {
        super.onEnter(playerContext);
        List<String> eventList = new ArrayList();
        eventList.add("adplay");
        eventList.add("played");
        eventList.add("pause");
        eventList.add("error");
        eventList.add("stop");
        eventList.add("startBuffer");
        eventList.add("endBuffer");
        eventList.add("CHILD_CLOCK_CHOOSED");
        eventList.add("CHILD_CLOCK_UNLOCK_TIPS");
        eventList.add("subVideosUpdate");
        eventList.add("CHILD_CLOCK_SYNCED_TIME");
        mMediaPlayerEventBus.addListener(eventList, this);
        mMediaPlayerEventBus.addListener("openPlay",
                MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        mMediaPlayerEventBus.addListener("preparing", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        mMediaPlayerEventBus.addListener("prepared", MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        mMediaPlayerEventBus.addListener("adPreparing",
                MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        mMediaPlayerEventBus.addListener("adPrepared",
                MediaPlayerConstants.EventPriority.EVENT_PRIORITY_HIGH, this);
        mMediaPlayerEventBus.addListener("completion",
                MediaPlayerConstants.EventPriority.EVENT_PRIORITY_SUPRIORI, this);
        if (!InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().register(this);
        }
    }

    /**
     * Runs only while playing in children mode. The countdown is cancelled before it is restarted
     * because startCountDown skips a live task; restarting makes the first tick run at once.
     */
    @Subscribe
    public void updateChildClockTime(ChildClockTimeEvent updateChildClockTimeEvent) {
        if (mMediaPlayerMgr == null || mMediaPlayerMgr.getVideoInfo() == null) {
            return;
        }
        if (!mMediaPlayerMgr.getVideoInfo().isChildrenMode()) {
            return;
        }
        if (mMediaPlayerMgr.isPlaying()) {
            cancelCountDown();
            if (ChildClock.isChildClockDailySet()) {
                startCountDown();
            }
        }
    }

    /**
     * The vid is removed first, so a repeated completion of the same video does not fire again. It
     * counts as a session time-up with the play over.
     */
    private void dealChildClockCompletion(String childClockCompletionVid) {
        removePendingVid(childClockCompletionVid);
        TVCommonLog.i(TAG, "dealChildClockCompletion: vid: " + childClockCompletionVid);
        processTimeUp(true, true);
    }

    /**
     * Stops the ticks, unregisters from EventBus, drops pending sound posts, and releases the
     * sound pool, which loadTimeUpSound creates again on the next time-up.
     */
    @Override
    public void onExit() {
        super.onExit();
        cancelCountDown();
        if (InterfaceTools.getEventBus().isRegistered(this)) {
            InterfaceTools.getEventBus().unregister(this);
        }
        mainHandler.removeCallbacksAndMessages(null);
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
            timeUpSoundId = 0;
        }
    }

    /**
     * Runs on the executor thread every 10 seconds. Inside an active lock period, it records time
     * if a limit is set, stops the ticks, marks the duration lock and shows the view. Otherwise
     * the session limit is checked before the daily one. For example, a 20-minute limit gives a
     * threshold of 1200 s, so a session record of 1205 s triggers the single lock.
     */
    private void countTime() {
        if (mMediaPlayerMgr == null) {
            return;
        }
        long playTime = mMediaPlayerMgr.getCurrentPosition();
        boolean isChildClockDailySet = ChildClock.isChildClockDailySet();
        TVCommonLog.i(TAG, "countTime playedTime : " + playTime / 1000
                + "  childPlayedTimeAnchorInOnePlay : " + playedTimeAnchor / 1000
                + " isChildClockDailySet ：" + isChildClockDailySet);
        if (isChildLockActive()) {

            if (isChildClockDailySet) {
                updatePlayedTime(playTime);
            }
            cancelCountDown();
            setLockMode("CHILD_CLOCK_LOCK_DURATION_LOCK");
            showTimeUpDialog(false);
        } else {
            if (isChildClockDailySet) {
                updatePlayedTime(playTime);
                String logMsg = "countTime: childClockTime= " + singleTimeLimit + ", lastSingleRecordTime=" + singleRecordTime;
                TVCommonLog.i(TAG, logMsg);
                if (singleTimeLimit > 0 && singleRecordTime >= singleTimeLimit * 60) {
                    setLockMode("CHILD_CLOCK_SINGLE_LOCK");
                    processTimeUp(true, false);
                } else if (dailyTimeLimit > 0 && dailyRecordTime >= dailyTimeLimit * 60) {
                    setLockMode("CHILD_CLOCK_DAILY_LOCK");
                    processTimeUp(false, false);
                }
            }
        }
    }

    /**
     * Skips positions of 0 or less and negative anchors. The current play's milliseconds are
     * always measured from the anchor, not added up tick by tick.
     */
    private void updatePlayedTime(long curTime) {
        if (curTime > 0 && playedTimeAnchor >= 0) {
            synchronized (ChildClock.class) {
                playedTimeInOnePlay = curTime - playedTimeAnchor;
                updateRecordData();
            }
            TVCommonLog.i(TAG, "childPlayedTimeInOnePlay : " + ChildClock.playedTimeInOnePlay / 1000
                    + ", childPlayedTime : " + ChildClock.playedTime / 1000
                    + ", childClockTime : " + singleTimeLimit * 60
                    + ", lastSingleRecordTime : " + singleRecordTime
                    + ", lastDayRecordTime : " + dailyRecordTime
                    + ", lastChildRecordDate : " + lastRecordDate
                    + ", dailyChildClockTime : " + dailyTimeLimit);
        }
    }

    /**
     * A session time-up removes the session limit and posts CHILD_CLOCK_CHOOSED with 0; onEvent
     * handles that by moving the anchor and cancelling ticks. A daily time-up stores the -1
     * marker. In both cases the view is shown only if at least 120 seconds passed since the last
     * point. For example, with the point at 5000, a time-up at 5100 shows nothing and one at 5120
     * shows the view.
     */
    private void processTimeUp(boolean isSingleTimeUp, boolean isPlayOver) {
        boolean isNeedShowChildClock = true;
        TVCommonLog.i(TAG, "processTimeUp, isSingleTimeUp:" + isSingleTimeUp + " isPlayOver : " + isPlayOver);
        cancelCountDown();
        if (isSingleTimeUp) {
            TVCommonLog.i(TAG, "processTimeUp single update");
            resetSingleTimeLimit(0);
            // 单次时长限制通知
            PlayerUtils.postEvent(mMediaPlayerEventBus, "CHILD_CLOCK_CHOOSED", 0);
        } else {
            TVCommonLog.i(TAG, "processTimeUp daily update");
            synchronized (ChildClock.class) {
                dailyRecordTime = -1;
                updateRecordData();
            }
        }

        // Uses aligned time in seconds, the same unit as countDownFinishTimePoint.
        long currentCountDownFinishTime = TimeAlignManager.getInstance().getCurrentTimeSync() / 1000;
        if (currentCountDownFinishTime < countDownFinishTimePoint + 120) {
            isNeedShowChildClock = false;
        }
        TVCommonLog.i(TAG, "isNeedShowChildClock = " + isNeedShowChildClock);
        TVCommonLog.i(TAG, "judge filter this time because less than 2 minute since last show time up dialog, lastCountDownFinishTimePoint : "
                + countDownFinishTimePoint + ", timeNow : " + TimeAlignManager.getInstance().getCurrentTimeSync() / 1000);
        // The point, the dialog and the blacklist record all change only when the view is shown.
        // Suppressed time-ups still keep the limit removal or the -1 marker made above.
        if (isNeedShowChildClock) {
            countDownFinishTimePoint = currentCountDownFinishTime;
            saveCountDownFinishTime();
            showTimeUpDialog(isPlayOver);
            if (isSingleTimeUp) {
                BlacklistRecordManager.recordTimeLimit(0, dailyTimeLimit);
            } else {
                BlacklistRecordManager.recordTimeLimit(singleTimeLimit, dailyTimeLimit);
            }
        }
    }

    /**
     * True when either the session limit or the daily limit is above 0.
     */
    public static boolean isChildClockDailySet() {
        TVCommonLog.d(TAG, "isChildClockDailySet() childClockTime: " + singleTimeLimit + ", dailyChildClockTime: " + dailyTimeLimit);
        return singleTimeLimit > 0 || dailyTimeLimit > 0;
    }

    private void pausePlayer() {
        if (mMediaPlayerMgr != null) {
            mMediaPlayerMgr.pause();
        }
    }

    /**
     * Creates the pool on first use, with one stream on Lollipop and later and the legacy
     * constructor before that. The listener plays the sample once its load succeeds, and any other
     * status is only logged.
     */
    private void loadTimeUpSound() {
        if (soundPool == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attr = new AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
                soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(attr).build();
            } else {
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (status == 0) {
                    soundPool.play(sampleId, 1.0F, 1.0F, 1, 0, 1.0F);
                } else if (TVCommonLog.isDebug()) {
                    TVCommonLog.d(TAG, "clock time up load sound wrong");
                }

            }
        });
        // Each call unloads the earlier sample and loads it again, and the listener plays each
        // finished load once.
        if (timeUpSoundId != 0) {
            soundPool.unload(timeUpSoundId);
        }
        timeUpSoundId = soundPool.load(QQLiveApplication.getApplication().getApplicationContext(), 2131427329, 1);
    }

    /**
     * Does nothing once the module is no longer alive. Otherwise it pauses, persists the showing
     * flag, marks the completion lock when the play is over, posts CHILD_CLOCK_TIME_UP carrying
     * that flag, and plays the sound on the main thread.
     */
    private void showTimeUpDialog(boolean isPlayerOver) {
        TVCommonLog.i(TAG, "clock time up, showTimeUpDialog isPlayedOver : " + isPlayerOver);
        if (!mIsAlive) {
            return;
        }
        pausePlayer();
        ChildClock.setChildClockShowing(true, "showTimeUpDialog");
        if (isPlayerOver) {
            setLockMode("CHILD_CLOCK_COMPLETIOIN_LOCK");
        }

        PlayerUtils.postEvent(mMediaPlayerEventBus, "CHILD_CLOCK_TIME_UP", isPlayerOver);
        mainHandler.post(this::playTimeUpSoundIfNeeded);
    }

    private void playTimeUpSoundIfNeeded() {
        // The sound plays only when the common config flag equals 1.
        if (CommonCfgUtils.getChildClockTimeUpVoiceFlag() == 1) {
            loadTimeUpSound();
        }
    }

    /**
     * Choices in minutes, with session choices up to 60 and daily choices from 30 to 180. Each
     * call returns a new fixed-size list from Arrays.asList.
     */
    public static List<Integer> getTimeOptions(boolean isSingleMode) {
        if (isSingleMode) {
            return Arrays.asList(new Integer[]{10, 15, 20, 30, 40, 45, 60});
        } else {
            return Arrays.asList(new Integer[]{30, 40, 45, 60, 80, 90, 100, 110, 120, 150, 180});
        }
    }

    /**
     * Inflates the layout with no parent and sets the text on the TextView with that id. The
     * layout must contain it, or the cast or the setText call fails.
     */
    public static View createTipView(Context context, String text, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(layoutId, null);
        if (view != null) {
            TextView tvTip = (TextView) view.findViewById(2131232609);
            tvTip.setText(text);
        }
        return view;
    }

    /**
     * Zero-pads values from 0 to 9 and separates hour and minute with " : ". Hour 7 and minute 5
     * give "07 : 05", and negative values are not padded.
     */
    public static String formatTime(int hour, int minute) {
        String formateText;
        if (hour < 10 && hour >= 0) {
            formateText = "0" + hour + " : ";
        } else {
            formateText = hour + " : ";
        }
        if (minute < 10 && minute >= 0) {
            formateText += "0" + minute;
        } else {
            formateText += String.valueOf(minute);
        }
        return formateText;
    }

    /**
     * Counts whole years by month only. Born in month 9 of a year six years back, in month 3 the
     * result is 6 - 1 = 5.
     */
    public static int getChildAge() {
        int birthYear = getBirthdayYear();
        int birthMonth = getBirthdayMonth();
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return currentMonth >= birthMonth ? currentYear - birthYear : currentYear - birthYear - 1;
    }

    public static String getChildAgeText() {
        int age = getChildAge();
        if (age == 0) {
            // An age of 0 returns a string resource instead of the number.
            return QQLiveApplication.getAppContext().getString(2131493006);
        } else {
            return age + "";
        }
    }

    /**
     * Remote config is used when it is non-empty; otherwise the bundled asset JSON is used.
     */
    public static void loadSuggestConfig() {
        String suggestViewTimeConfig = ConfigManager.getInstance().getConfig("child_suggest_time_cfg", "");
        if (!TextUtils.isEmpty(suggestViewTimeConfig)) {
            parseSuggestConfig(suggestViewTimeConfig);
        } else {
            loadDefaultSuggestConfig();
        }
    }

    /**
     * Both the "single_cfg" and "everyday_cfg" keys are optional. A JSON error is logged, and a
     * map left unparsed keeps its earlier content.
     */
    private static void parseSuggestConfig(String suggestViewTimeConfig) {
        if (TextUtils.isEmpty(suggestViewTimeConfig)) {
            TVCommonLog.i(TAG, "no config for child view time");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(suggestViewTimeConfig);
            if (jsonObject.has("single_cfg")) {
                JSONArray singleArray = jsonObject.getJSONArray("single_cfg");
                parseSuggestArray(singleArray, singleSuggestions);
            }

            if (jsonObject.has("everyday_cfg")) {
                JSONArray singleArray = jsonObject.getJSONArray("everyday_cfg");
                parseSuggestArray(singleArray, dailySuggestions);
            }

        } catch (JSONException le) {
            TVCommonLog.e(TAG, "JSONException: " + le);
        }

    }

    /**
     * Expects an array of objects mapping an age key to minutes. For example, [{"3":"20"}] maps 3
     * to 20. The target map is cleared first, so an entry that fails leaves only the entries
     * parsed before it.
     */
    private static void parseSuggestArray(JSONArray jsonArray, HashMap<Integer, Integer> targetSuggests) {
        try {
            if (!targetSuggests.isEmpty()) {
                targetSuggests.clear();
            }
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); ++i) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Iterator<String> it = jsonObject.keys();
                    while (it.hasNext()) {
                        String age = it.next();
                        // Each value must be a number or a numeric string. Text that is not a
                        // number throws an exception that the handler here catches and logs.
                        String minute = jsonObject.getString(age);
                        targetSuggests.put(Integer.valueOf(age), Integer.valueOf(minute));
                    }
                }
            }
        } catch (JSONException | NumberFormatException le) {
            TVCommonLog.e(TAG, "JSONException: " + le);
        }

    }

    /**
     * Any error opening or reading the asset is logged, and the maps are left as they were.
     */
    private static void loadDefaultSuggestConfig() {
        try {
            InputStream is = QQLiveApplication.getAppContext().getAssets().open("children/child_def_view_time.json");
            String result = StreamReader.readString(is);
            if (!TextUtils.isEmpty(result)) {
                parseSuggestConfig(result);
            }
        } catch (Exception ex) {
            TVCommonLog.e(TAG, "realLocalData Exception : " + ex);
        }
    }

    /**
     * Loads the bundled defaults lazily when the map is empty, and returns 0 for an age with no
     * entry. getDailySuggestion works the same way on the daily map.
     */
    public static int getSingleSuggestion(int age) {
        if (singleSuggestions.isEmpty()) {
            loadDefaultSuggestConfig();
        }
        if (singleSuggestions.containsKey(age)) {
            return singleSuggestions.get(age);
        }
        return 0;
    }

    public static int getDailySuggestion(int age) {
        if (dailySuggestions.isEmpty()) {
            loadDefaultSuggestConfig();
        }
        if (dailySuggestions.containsKey(age)) {
            return dailySuggestions.get(age);
        }
        return 0;
    }

    /**
     * Requires the remote switch, which defaults to 1 when absent, and the age and gender setting
     * to be on.
     */
    public static boolean isSuggestEnabled() {
        boolean childAgeGenderOpen = ChildClock.isAgeGenderSet();
        TVCommonLog.i(TAG, "childAgeGenderOpen = " + childAgeGenderOpen);
        return ConfigManager.getInstance().getConfigIntValue("support_child_clock_suggest", 1) == 1 && childAgeGenderOpen;
    }

    /**
     * The stored string defaults to the first resource string, which yields 1. The second yields
     * 2, and any other value yields 0.
     */
    public static int getMathTopicType() {
        String topicType = MmkvUtils.getString("math_topic_type", QQLiveApplication.getAppContext().getString(2131493526));
        if (TextUtils.equals(topicType, QQLiveApplication.getAppContext().getString(2131493526))) {
            return 1;
        } else if (TextUtils.equals(topicType, QQLiveApplication.getAppContext().getString(2131493261))) {
            return 2;
        }
        return 0;
    }

    public static void notifyEventCallback() {
        // Nothing happens when no callback is set.
        if (eventCallback != null) {
            eventCallback.onCallback();
        }
    }

    /*
     * The callers name several of the methods above by other names; each of these is the one
     * it forwards to.
     */

    public static void init() {
        initRecordData();
    }

    public static int getBirthYear() {
        return getBirthdayYear();
    }

    public static int getBirthMonth() {
        return getBirthdayMonth();
    }

    public static void setBabyInfo(int year, int month, String gender) {
        setBirthday(year, month, gender);
    }

    public static boolean isBabyInfoOn() {
        return isAgeGenderSet();
    }

    public static void setBabyInfoOn(boolean on) {
        setAgeGenderSet(on);
    }

    public static boolean isBlueLightWeakenOn() {
        return isBlueRayWeak();
    }

    public static boolean isLockOn() {
        return isLockTimeOn();
    }

    public static void setLockOn(boolean on) {
        setLockTimeOn(on);
    }

    public static String getLockType() {
        return getLockMode();
    }

    public static void setLockType(String lockType) {
        setLockMode(lockType);
    }

    /** Whether the lock period holds now: only while the lock is on. */
    public static boolean isInLockInterval() {
        // Unlike isChildLockActive, this ignores a parental unlock. Through isInChildLockDuration
        // it still clears the unlock flag when outside the period.
        return isLockTimeOn() && isInChildLockDuration();
    }

    /**
     * Whether the clock's time-up view is to show: a time-up not yet unlocked, or the lock period.
     */
    public static boolean isLocked() {
        // Checks the time-up flag first, then whether the lock period is active.
        return isChildClockShowing();
    }

    public static int getLockIntervalLeftTime() {
        return getLockRemainingSeconds();
    }

    public static int getTimeToNextDay() {
        return getRemainingSecondsOfToday();
    }

    public static int getSuggestDailyTime(int age) {
        return getDailySuggestion(age);
    }

    public static int getSuggestOnceTime(int age) {
        return getSingleSuggestion(age);
    }

    public static void setDailyTimeLimit(int minutes) {
        // Goes through resetDailyTimeLimit, so setting the same value again does not restart the
        // daily count.
        resetDailyTimeLimit(minutes);
    }

    public static void setSingleTimeLimit(int minutes) {
        resetSingleTimeLimit(minutes);
    }

    public static boolean isLimitedToVideo(String vid) {
        return containsPendingVid(vid);
    }

    public static View createToastView(Context context, String text, int layoutId) {
        return createTipView(context, text, layoutId);
    }

    public static void resetLockTime() {
        resetLockState();
    }

    /**
     * Re-checks whether the lock period still holds, as when the lock time was not changed; only
     * while the lock is on.
     */
    public static void refreshLockState() {
        if (isLockTimeOn()) {
            // Passing false means the call only schedules the end-of-period check when inside a
            // period, and never clears the showing flag at once.
            updateShowingStatus(false);
        }
    }

    /**
     * A parent unlocking (locked false) lets the child play on until the next lock period.
     */
    public static void setLockState(boolean locked, String from) {
        TVCommonLog.i(TAG, "setLockState: locked = " + locked + ", from = " + from);
        // true for locked clears the unlock flag, and false sets it.
        setLockModeUnlocked(!locked);
    }

    /**
     * Whether the play-time limit itself holds the lock.
     */
    public static void setTimeLimitLock(boolean locked) {
        // Stored under its own key, which only isTimeLimitLock here reads.
        MmkvUtils.setBoolean("child_clock_time_limit_lock", locked);
    }

    public static boolean isTimeLimitLock() {
        return MmkvUtils.getBool("child_clock_time_limit_lock", false);
    }

    public static void setTimeUpShowing(boolean showing) {
        // The source label is fixed to "timeUp" for the log.
        setChildClockShowing(showing, "timeUp");
    }

    /**
     * Whether a daily or a single play-time limit is set.
     */
    public static boolean isChildClockEnabled() {
        // Same test as isChildClockDailySet, without the debug log.
        return dailyTimeLimit > 0 || singleTimeLimit > 0;
    }

    /**
     * Starts the single play time over.
     */
    public static synchronized void resetOnceClock() {
        // Shifts the played seconds into the daily baseline and zeroes the session counters, as
        // resetSingleTimeLimit does, but changes no limit and persists nothing. The stored session
        // record stays as it was until the next updateRecordData call.
        dailyRecordTimeOnStart += (playedTime + playedTimeInOnePlay) / 1000;
        playedTimeAnchor += playedTimeInOnePlay;
        playedTime = 0;
        singleRecordTimeOnStart = 0;
        singleRecordTime = 0;
        playedTimeInOnePlay = 0;
    }

    public static void cancelTimer() {
        // Stops the shared tick task, whichever instance scheduled it.
        cancelCountDown();
    }

    /**
     * Counts the remaining play time again from now.
     */
    public static void restartTimer() {
        // Only moves the dialog throttle point to just before now, so a time-up in about the next
        // 121 seconds shows no view. The play counters are not touched.
        resetCountDownFinishTime();
    }
}
