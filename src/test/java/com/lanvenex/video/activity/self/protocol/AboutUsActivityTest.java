/*
 * Stores a protocol config with one open and one closed entry in the server_config store, opens
 * the about page and reads the last two rows of its grid. It expects the software info row and
 * then the open protocol's title. The @After method removes the config key so later tests do not
 * inherit it.
 */
package com.lanvenex.video.activity.self.protocol;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.AboutUsActivity;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.util.MmkvUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The about page in its rows' package, where a row's texts can be read. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    /**
     * Each grid cell wraps a HiveView as its first child. String.valueOf turns a null text into
     * "null" instead of throwing, so a missing text fails the assert instead of the helper.
     */
    private static String leftText(ViewGroup grid, int index) {
        HiveView row = (HiveView) ((ViewGroup) grid.getChildAt(index)).getChildAt(0);
        return String.valueOf(((ProtocolButtonComponent) row.getComponent()).leftText.getText());
    }

    @After
    public void dropTheConfig() {
        // The stored value stays after the test, so the key is removed after every run.
        MmkvUtils.getMultiMmkv("server_config").removeValueForKey("about_us_protocol_config");
    }

    @Test
    public void showsTheSoftwareRowThenTheOpenProtocolRowsOfTheServerConfig() {
        // As the config request stores the server's answer: one open row, one closed.
        MmkvUtils.getMultiMmkv("server_config").encode("about_us_protocol_config",
                "{\"data\":[{\"id\":\"1\",\"title\":\"用户协议\",\"is_open\":true,\"licence\":{\"icntv\":\"tenvideo2://?action=3\"}},"
                        + "{\"id\":\"2\",\"title\":\"旧协议\",\"is_open\":false,\"licence\":{}}]}");

        // The config is written before the activity is built because the page reads it when it
        // creates its rows.
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup grid = activity.findViewById(R.id.protocol_grid_view);
        // Rows are indexed from the end, so rows ahead of the software row do not affect the
        // check: with N rows, N-2 is the software row and N-1 the open protocol.
        int rows = grid.getChildCount();
        assertEquals(activity.getString(R.string.software_info), leftText(grid, rows - 2));
        assertEquals("用户协议", leftText(grid, rows - 1));
    }
}
