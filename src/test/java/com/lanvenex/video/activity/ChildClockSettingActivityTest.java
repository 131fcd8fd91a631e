/*
 * Checks the child play-time limit pages: one test stores a session limit and a daily limit, opens
 * the settings page and reads the right-hand texts of its two rows. The other opens the limit
 * list, reads its first two entries and clicks the second to change the session limit. Each test
 * idles the main looper after setup, so work posted during creation has run before any view is
 * read.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;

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

/** Child play-time limits: the two limits page and the list that picks one. */
@RunWith(RobolectricTestRunner.class)
public class ChildClockSettingActivityTest {

    @Test
    public void showsTheTwoLimits() {
        // The limits are set before the activity is built because the page shows them when it is
        // created. The asserts expect a session limit of 0 to read as no limit and a daily limit
        // of 60 to read as one hour.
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
        // Entry order matters: index 0 is the no-limit entry and index 1 the ten-minute one, each
        // holding its label as the cell's first child.
        ChildClockListSettingActivity activity = Robolectric.buildActivity(ChildClockListSettingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup list = activity.findViewById(R.id.clock_list);
        assertEquals("不限制", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("10分钟", ((TextView) ((ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());

        // Clicking the ten-minute cell must set the session limit to 10. The looper is idled so
        // that a posted save has run before the field is read.
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(10, ChildClock.singleTimeLimit);
    }
}
