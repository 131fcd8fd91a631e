/*
 * Tests for the lock-period picker. ChildClock.setLockTime stores a begin and end time before the
 * activity starts, and the wheels must show that stored period. A DPAD_CENTER key-up sent to the
 * activity confirms the choice. The outcome is read back from ChildClock's getters and from the
 * latest toast. The second test shows that a period whose end equals its begin is rejected and the
 * stored end stays unchanged.
 */
package com.tencent.qqlivetv.child;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.widget.component.WheelPickerView;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockedPeriodPickerActivityTest {

    @Test
    public void showsTheStoredPeriodAndSavesTheNewOne() {
        // The arguments are begin hour, begin minute, end hour and end minute, as the getters
        // asserted later show: 22:30 to 07:00 here.
        ChildClock.setLockTime(22, 30, 7, 0);
        LockedPeriodPickerActivity activity = Robolectric.buildActivity(LockedPeriodPickerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(activity.getString(R.string.child_settings_day_lock_broadcast_title),
                ((TextView) activity.findViewById(R.id.picker_title)).getText().toString());
        WheelPickerView beginHour = activity.findViewById(R.id.wpvBeginHour);
        WheelPickerView beginMinute = activity.findViewById(R.id.wpvBeginMinute);
        WheelPickerView endHour = activity.findViewById(R.id.wpvEndHour);
        // The hour wheel's selection is the hour itself, so 22 reads back as 22 and the end hour 7
        // reads back as 7.
        assertEquals(22, beginHour.getSelection());
        assertEquals(2, beginMinute.getSelection()); // 30 minutes in steps of 15
        assertEquals(7, endHour.getSelection());

        // Up on the begin hour wheel picks 21:30; OK saves it.
        beginHour.requestFocus();
        // UP is sent straight to the begin-hour wheel and moves its selection down by one, from 22
        // to 21, as the saved start hour shows.
        beginHour.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        // The activity saves on key-up of DPAD_CENTER, not on key-down.
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // Runs the main looper before the stored values and the toast are read.
        ShadowLooper.idleMainLooper();

        assertEquals(21, ChildClock.getLockStartHour());
        assertEquals(30, ChildClock.getLockStartMinute());
        // A successful save shows the saved message as the latest toast.
        assertEquals(activity.getString(R.string.child_settings_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPeriodThatBeginsWhereItEndsIsNotSaved() {
        ChildClock.setLockTime(23, 0, 6, 0);
        LockedPeriodPickerActivity activity = Robolectric.buildActivity(LockedPeriodPickerActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        // Turning the end hour wheel to 23 makes the end equal the begin.
        WheelPickerView endHour = activity.findViewById(R.id.wpvEndHour);
        // End 23:00 against begin 23:00 gives a zero-length period.
        endHour.setSelection(23, false);
        // No looper idle follows this key, so the rejection toast and the unchanged end are
        // checked right after it.
        activity.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));

        assertEquals(activity.getString(R.string.child_settings_time_lock_time_not_changed), ShadowToast.getTextOfLatestToast());
        // The end hour is still the 6 stored at the start of this test.
        assertEquals(6, ChildClock.getLockEndHour());
    }
}
