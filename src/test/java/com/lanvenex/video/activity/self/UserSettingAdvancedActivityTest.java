/*
 * Checks that the advanced settings page lets the remote's right key move focus from the chosen
 * "on" button of the recommendation row to "off". Clicking "off" must store 0 under
 * personal_recommend_key, and a newly built page must show "off" checked; the After hook writes 1
 * back so later tests start with "on".
 */
package com.lanvenex.video.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.hive.HiveView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingAdvancedActivityTest {

    /**
     * Reads the checked state of the button at index in a row whose child 0 is the label.
     */
    private static boolean checked(ViewGroup row, int index) {
        return ((SettingButtonComponent) ((HiveView) row.getChildAt(index)).getComponent()).isChecked();
    }

    @Test
    public void rightMovesToTheOffButtonWhichIsSavedAndShownAgain() {
        UserSettingAdvancedActivity activity =
                Robolectric.buildActivity(UserSettingAdvancedActivity.class).setup().get();

        ViewGroup recommend = activity.findViewById(R.id.user_setting_recommend);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_title).getVisibility());
        // The account cancel row stays hidden while its config is off.
        assertEquals(View.GONE, activity.findViewById(R.id.detail_cancel_container).getVisibility());
        // The label, then the "on" and "off" buttons; "on" is chosen at first.
        assertEquals(3, recommend.getChildCount());
        assertTrue(checked(recommend, 1));

        // dispatchKeyEvent returns true only when the key was consumed, here by moving focus to
        // the "off" button.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(recommend.getChildAt(2).hasFocus());
        recommend.getChildAt(2).performClick();
        // Reading with a default of 1 means a missing key fails the check; only a written 0
        // passes.
        assertEquals(0, DeviceHelper.getIntegerForKey("personal_recommend_key", 1));

        // A second page built in setup reads the stored value, which shows the choice outlives the
        // first page.
        activity = Robolectric.buildActivity(UserSettingAdvancedActivity.class).setup().get();
        recommend = activity.findViewById(R.id.user_setting_recommend);
        assertTrue(checked(recommend, 2));
        assertTrue(!checked(recommend, 1));
    }

    @After
    public void dropTheChoice() {
        DeviceHelper.setValueForKey("personal_recommend_key", 1);
    }
}
