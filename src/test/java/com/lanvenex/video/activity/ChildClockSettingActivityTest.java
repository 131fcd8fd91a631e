package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;
import com.tencent.qqlivetv.model.record.BlacklistRecordManager;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/** Child play-time limits: the two limits page and the list that picks one. */
@RunWith(RobolectricTestRunner.class)
public class ChildClockSettingActivityTest {

    @Test
    public void showsTheTwoLimits() {
        BlacklistRecordManager.saveTimeLimit(0, 60);
        ChildClock.setSingleTimeLimit(0);
        ChildClock.setDailyTimeLimit(60);
        ChildClockSettingActivity activity = Robolectric.buildActivity(ChildClockSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("不限制", ((HiveView) activity.findViewById(R.id.once_item)).getRightTitleText().toString());
        assertEquals("1小时", ((HiveView) activity.findViewById(R.id.today_item)).getRightTitleText().toString());
    }

    @Test
    public void listsTheSessionLimitsAndSavesThePickedOne() {
        ChildClock.setSingleTimeLimit(0);
        ChildClockListSettingActivity activity = Robolectric.buildActivity(ChildClockListSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup list = activity.findViewById(R.id.clock_list);
        assertEquals("不限制", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("10分钟", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());

        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10, ChildClock.singleTimeLimit);
    }

    @Test
    public void aSessionLimitPickedTenMinutesIntoAPlayCountsFromThere() {
        ChildClock.setSingleTimeLimit(0);
        ChildClock.playedTimeAnchor = 60000;
        ChildClock.playedTimeInOnePlay = 600000;
        ChildClockListSettingActivity activity = Robolectric.buildActivity(ChildClockListSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ((ViewGroup) activity.findViewById(R.id.clock_list)).getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        // The next tick counts the play from its position at 660000 ms, not from its start.
        assertEquals(0, ChildClock.singleRecordTime);
        assertEquals(660000, ChildClock.playedTimeAnchor);
        ChildClock.playedTimeAnchor = 0;
    }

    private static String rowName(HiveView row) {
        return ((TextView) row.getChildAt(0)).getText().toString();
    }

    /** Opens the list page as the row's click starts it and picks the entry that reads label. */
    private static void pick(ChildClockSettingActivity page, HiveView row, String label) {
        row.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        ChildClockListSettingActivity list = Robolectric.buildActivity(ChildClockListSettingActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup rows = list.findViewById(R.id.clock_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View item = rows.getChildAt(i);
            if (label.equals(((TextView) ((ViewGroup) item).getChildAt(0)).getText().toString())) {
                item.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no entry " + label);
    }

    @Test
    public void twoLimitsChosenOnTheirRowsAreShownAgainAfterARestart() throws Exception {
        ChildClockSettingActivity page = Robolectric.buildActivity(ChildClockSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        HiveView once = page.findViewById(R.id.once_item);
        HiveView today = page.findViewById(R.id.today_item);
        assertEquals("单次观看时长", rowName(once));
        assertEquals("每日观看时长", rowName(today));
        assertTrue(once.getHeight() > 0 && once.getBottom() <= today.getTop());

        pick(page, once, "20分钟");
        pick(page, today, "1小时30分钟");

        // A new process: the clock holds nothing until it reads the stored record again.
        Field initialized = ChildClock.class.getDeclaredField("recordInitialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        ChildClock.singleTimeLimit = 0;
        ChildClock.dailyTimeLimit = 0;

        page = Robolectric.buildActivity(ChildClockSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("20分钟", ((HiveView) page.findViewById(R.id.once_item)).getRightTitleText().toString());
        assertEquals("1小时30分钟", ((HiveView) page.findViewById(R.id.today_item)).getRightTitleText().toString());
        assertEquals(20, ChildClock.singleTimeLimit);
        assertEquals(90, ChildClock.dailyTimeLimit);
    }
}
