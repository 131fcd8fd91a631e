/*
 * Stores a birthday for a four-year-old and a session limit, opens the limit list and checks that
 * the suggestion text names the age and the default session time for it. The finally block undoes
 * every stored value, whether or not the assert passes.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.windowplayer.module.business.ChildClock;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Child play-time limits: with no server setting, the limit list suggests the play time for the
 * child's age from the bundled defaults (assets/children/child_def_view_time.json).
 */
@RunWith(RobolectricTestRunner.class)
public class ChildClockSuggestionTest {

    @Test
    public void suggestsTheDefaultSessionTimeForTheChildsAge() {
        // Taking 4 from the current year keeps the expected age at 4 whenever the code runs, which
        // matches the 建议4 prefix checked below.
        ChildClock.saveBirthday(Calendar.getInstance().get(Calendar.YEAR) - 4, 1, "女");
        ChildClock.setSingleTimeLimit(10);
        try {
            ChildClockListSettingActivity activity =
                    Robolectric.buildActivity(ChildClockListSettingActivity.class).setup().get();
            ShadowLooper.idleMainLooper();

            String suggestion = ((TextView) activity.findViewById(R.id.suggest_text)).getText().toString();
            // The text is passed as the failure message, so a mismatch shows the whole suggestion
            // that was built.
            assertTrue(suggestion, suggestion.startsWith("建议4") && suggestion.endsWith("单次观看不超过15分钟"));
        } finally {
            // Putting the limit back to 0 and removing the three birthday keys keeps these stored
            // values from reaching other tests.
            ChildClock.setSingleTimeLimit(0);
            MmkvUtils.remove("child_birthday_year");
            MmkvUtils.remove("child_birthday_month");
            MmkvUtils.remove("child_gender");
        }
    }
}
