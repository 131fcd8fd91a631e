package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.tencent.qqlivetv.detail.fragment.NoCopyRightFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoCopyRightActivityTest {

    @Test
    public void showsTheNoCopyrightMessageInItsFragment() {
        NoCopyRightActivity activity = Robolectric.buildActivity(NoCopyRightActivity.class).setup().get();

        // Setup drives the activity to resumed, so by now the fragment added during creation is in
        // the manager under its tag.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(NoCopyRightActivity.FT_NO_COPY_RIGHT);
        assertNotNull(fragment);
        TextView message = activity.findViewById(R.id.no_copyright_message);
        assertEquals(activity.getString(R.string.copy_right_not_owned), message.getText().toString());

        // Showing it again replaces the fragment rather than stacking a second one.
        activity.showNoCopyRight("another message");
        // Running pending transactions makes the change from showNoCopyRight visible to the lookup
        // and the count below, even if it was only committed rather than run at once.
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment replaced = activity.getSupportFragmentManager().findFragmentByTag(NoCopyRightActivity.FT_NO_COPY_RIGHT);
        assertEquals(NoCopyRightFragment.class, replaced.getClass());
        // A count of one shows a replace: an add would leave two fragments here.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }
}
