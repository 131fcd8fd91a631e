/*
 * Opens the advanced user settings page and checks that its recommend row and the detail title are
 * visible and that the row holds a label and two HiveView buttons. It then sends a right key press
 * and expects the page to consume it.
 */
package com.lanvenex.video.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSettingAdvancedActivityTest {

    @Test
    public void opensWithTheRecommendRowAndMovesAlongItsButtons() {
        UserSettingAdvancedActivity activity =
                Robolectric.buildActivity(UserSettingAdvancedActivity.class).setup().get();

        ViewGroup recommend = activity.findViewById(R.id.user_setting_recommend);
        assertEquals(View.VISIBLE, recommend.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_title).getVisibility());
        // The label, then the "on" and "off" buttons.
        assertEquals(3, recommend.getChildCount());
        // Only the buttons' view types are checked, not their texts or which of them is on.
        assertTrue(recommend.getChildAt(1) instanceof HiveView);
        assertTrue(recommend.getChildAt(2) instanceof HiveView);

        // Right is always taken by the page, and moves along the row's buttons.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)));
    }
}
