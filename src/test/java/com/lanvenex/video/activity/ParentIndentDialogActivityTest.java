package com.lanvenex.video.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParentIndentDialogActivityTest {

    @Test
    public void closesOnlyWhenTheParentCheckEnds() {
        ParentIndentDialogActivity activity = Robolectric.buildActivity(ParentIndentDialogActivity.class).setup().get();

        // Leaving the check dialog keeps the page open; a result of the check closes it.
        activity.onPatentIdentDialogDismiss();
        assertFalse(activity.isFinishing());
        activity.onParentIdentDialogFail();
        assertTrue(activity.isFinishing());
    }
}
