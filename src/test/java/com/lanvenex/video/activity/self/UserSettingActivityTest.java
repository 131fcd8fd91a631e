/*
 * Opens the user settings page and reads its skip row: a label followed by two HiveView buttons
 * whose SettingButtonComponent texts are the SKIP and NO_SKIP constants, with SKIP checked. It
 * also checks that the quality grid below has at least one entry.
 */
package com.lanvenex.video.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.hive.HiveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Test
    public void showsTheSettingRowsWithTheStoredOptionChosen() {
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Idling the looper lets rows filled by posted work appear before they are read.
        ShadowLooper.idleMainLooper();

        ViewGroup skipRow = activity.findViewById(R.id.user_setting_skip_row);
        assertEquals(View.VISIBLE, skipRow.getVisibility());
        assertEquals(activity.getString(R.string.user_setting_skip_row_label), ((TextView) skipRow.getChildAt(0)).getText().toString());
        // Row children are taken by position: index 0 is the label, and 1 and 2 are the buttons.
        // Their components are reached through HiveView.getComponent.
        SettingButtonComponent skip = (SettingButtonComponent) ((HiveView) skipRow.getChildAt(1)).getComponent();
        SettingButtonComponent noSkip = (SettingButtonComponent) ((HiveView) skipRow.getChildAt(2)).getComponent();
        assertEquals(ActivitySelfConfig.SKIP, skip.getText());
        assertEquals(ActivitySelfConfig.NO_SKIP, noSkip.getText());
        // The checked state comes from the stored option, and with the store as it stands here the
        // test expects SKIP to be the chosen button.
        assertTrue(skip.isChecked());
        // Only a non-empty grid is required, so the number of qualities offered can change without
        // breaking the check.
        assertTrue(((ViewGroup) activity.findViewById(R.id.user_setting_quality_grid)).getChildCount() > 0);
    }
}
