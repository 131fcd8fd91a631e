/*
 * Holds a daily lock period in two layers: four LiveData values for what was loaded or last saved,
 * and four int fields for the user's current wheel picks. loadInitialSettings reads the period
 * from ChildClock and posts it, or falls back to 23:00–06:00 if any part is out of range.
 * saveSettings rejects a begin time equal to the end time with 4097; otherwise it stores the picks
 * in ChildClock, reposts them, reports a stat, refreshes BlacklistRecordManager and returns 0.
 * hasChanges compares the fields with the LiveData values.
 */
package com.tencent.qqlivetv.child;

import android.app.Application;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

public class LockedPeriodPickerViewModel extends BasePickerSettingsViewModel {
    private static final String TAG = "LockedPeriodPickerViewModel";

    /**
     * Last loaded or saved values; the activity observes these to position the wheels.
     */
    private final MutableLiveData<Integer> beginHourData = new MutableLiveData<>();
    private final MutableLiveData<Integer> beginMinuteData = new MutableLiveData<>();
    private final MutableLiveData<Integer> endHourData = new MutableLiveData<>();
    private final MutableLiveData<Integer> endMinuteData = new MutableLiveData<>();

    /**
     * Pending picks, written only by the setters from the wheel listeners; each starts at 0 until
     * its setter is called.
     */
    private int beginHour;
    private int beginMinute;
    private int endHour;
    private int endMinute;

    public LockedPeriodPickerViewModel(Application application) {
        super(application);
    }

    public void loadInitialSettings() {
        final int bh = ChildClock.getLockStartHour();
        final int bm = ChildClock.getLockStartMinute();
        final int eh = ChildClock.getLockEndHour();
        final int em = ChildClock.getLockEndMinute();
        // If any of the four values is out of range, all four fall back to 23:00–06:00. For
        // example, a stored begin minute of 75 replaces the whole period, not just that minute.
        if (isInvalidHour(bh)
                || isInvalidMinute(bm)
                || isInvalidHour(eh)
                || isInvalidMinute(em)) {
            postTimeValues(23, 0, 6, 0);
            TVCommonLog.w(TAG, "loadInitialSettings: time invalid, "
                    + "beginHour = " + bh
                    + ", beginMin = " + bm
                    + ", endHour = " + eh
                    + ", endMin = " + em);
        } else {
            postTimeValues(bh, bm, eh, em);
        }
    }

    public LiveData<Integer> getBeginHourLiveData() {
        return beginHourData;
    }

    public LiveData<Integer> getBeginMinuteLiveData() {
        return beginMinuteData;
    }

    public LiveData<Integer> getEndHourLiveData() {
        return endHourData;
    }

    public LiveData<Integer> getEndMinuteLiveData() {
        return endMinuteData;
    }

    public void setBeginHour(int hour) {
        beginHour = hour;
    }

    public void setBeginMinute(int minute) {
        beginMinute = minute;
    }

    public void setEndHour(int hour) {
        endHour = hour;
    }

    public void setEndMinute(int minute) {
        endMinute = minute;
    }

    @Override
    public int saveSettings() {
        // A zero-length period is rejected and nothing is stored; for example, 22:30 to 22:30
        // returns 4097. There is no ordering check, so 23:00 to 06:00 across midnight is accepted.
        if (beginHour == endHour && beginMinute == endMinute) {
            return 4097;
        }

        ChildClock.setLockTime(
                beginHour, beginMinute, endHour, endMinute);

        // Reposting makes the LiveData equal the fields, so hasChanges is false right after a
        // successful save.
        postTimeValues(
                beginHour, beginMinute, endHour, endMinute);
        ChildSettingStatReporter.reportLockTimeClick();
        BlacklistRecordManager.refresh();

        return 0;
    }

    @Override
    public boolean hasChanges() {
        // Short-circuits and returns true as soon as checkValue reports a difference between a
        // pick and its LiveData.
        return checkValue(beginHourData, beginHour)
                || checkValue(beginMinuteData, beginMinute)
                || checkValue(endHourData, endHour)
                || checkValue(endMinuteData, endMinute);
    }

    private boolean isInvalidHour(int hour) {
        // Valid hours are 0 to 23.
        return hour < 0 || hour >= 24;
    }

    private boolean isInvalidMinute(int minute) {
        // Valid minutes are 0 to 59.
        return minute < 0 || minute >= 60;
    }

    private void postTimeValues(int beginHour, int beginMinute,
                                int endHour, int endMinute) {
        // LiveData.setValue must run on the main thread, so loadInitialSettings and saveSettings
        // must be called from it.
        beginHourData.setValue(beginHour);
        beginMinuteData.setValue(beginMinute);
        endHourData.setValue(endHour);
        endMinuteData.setValue(endMinute);
    }
}
