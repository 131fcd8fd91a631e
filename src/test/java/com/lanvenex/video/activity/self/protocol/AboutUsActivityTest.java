/*
 * Exercises the about page. Its grid rows are a version check, software info and protocol rows
 * taken from a served config, and the tests check the pages these rows open, the upgrade answer
 * posted on the app's event bus, and the dialog left open once a download finishes. Rows are read
 * through row and leftText, which reach into the ProtocolButtonComponent drawn by each row's
 * HiveView. The After hook removes the served protocol config, the description and the privacy
 * consent key so later tests see the page without them.
 */
package com.lanvenex.video.activity.self.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.testing.Remote;
import com.lanvenex.testing.ScreenPng;
import com.lanvenex.testing.ServedConfig;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.ProtocolTextActivity;
import com.lanvenex.video.activity.self.AboutUsActivity;
import com.lanvenex.video.activity.self.SoftwareInfoActivity;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.util.AppUtils;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.arch.viewmodels.event.DownloadProgressEvent;
import com.tencent.qqlivetv.arch.viewmodels.event.UpgradeNewVersionEvent;
import com.tencent.qqlivetv.infmgr.InterfaceTools;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The about page in its rows' package, where a row's texts can be read. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class AboutUsActivityTest {

    /**
     * Each grid child is a container whose child 0 is the row's HiveView.
     */
    private static ProtocolButtonComponent row(ViewGroup grid, int index) {
        return (ProtocolButtonComponent) ((HiveView) ((ViewGroup) grid.getChildAt(index)).getChildAt(0)).getComponent();
    }

    private static String leftText(ViewGroup grid, int index) {
        // String.valueOf turns a null text into "null" rather than throwing, so a missing text
        // fails as a mismatch.
        return String.valueOf(row(grid, index).leftText.getText());
    }

    /** Hears the upgrade answers on the app's event bus. */
    public static class UpgradeAnswers {
        /**
         * Version strings in the order their events arrive.
         */
        final List<String> versions = new ArrayList<>();

        /**
         * EventBus calls this for each posted UpgradeNewVersionEvent while the instance is
         * registered.
         */
        @Subscribe
        public void onAnswer(UpgradeNewVersionEvent event) {
            versions.add(event.version);
        }
    }

    @After
    public void dropTheConfig() {
        MmkvUtils.getMultiMmkv("server_config").removeValueForKey("about_us_protocol_config");
        MmkvUtils.getMultiMmkv("server_config").removeValueForKey("about_app_description");
        MmkvUtils.remove("user_privacy_agree");
    }

    @Test
    public void showsTheSoftwareRowThenTheProtocolRowsOfTheServedConfigWhichOpenTheirPages() throws Exception {
        // Loads the served protocol config before the page is built, so its rows come from it.
        ServedConfig.load("about_us_protocol_config");

        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup grid = activity.findViewById(R.id.protocol_grid_view);
        // Rows are counted from the end, software info third from last and the protocol rows last,
        // so the test does not depend on how many rows come before them.
        int rows = grid.getChildCount();
        assertEquals(activity.getString(R.string.software_info), leftText(grid, rows - 3));
        assertEquals("用户协议", leftText(grid, rows - 2));
        assertEquals("隐私政策", leftText(grid, rows - 1));
        // Saves a PNG of the page under target for inspection.
        ScreenPng.save(activity, "target/about-us.png");

        // Reading a protocol leaves the consent as it was; Back returns to the about page.
        MmkvUtils.setBoolean("user_privacy_agree", true);
        // The window's first key leaves touch mode and focuses the first row.
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        // Expected body texts in row order; index row − rows + 2 maps the last two rows to 0 and
        // 1, so with 5 rows, rows 3 and 4 give 0 and 1.
        int[] texts = {R.string.user_agreement_text, R.string.privacy_policy_text};
        for (int row = rows - 2; row < rows; row++) {
            // Each pass moves focus down one row and presses centre to open it.
            Remote.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
            // Robolectric only records the started intent, so the test builds the protocol page
            // from it itself.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(ProtocolTextActivity.class.getName(), started.getComponent().getClassName());
            ProtocolTextActivity page = Robolectric.buildActivity(ProtocolTextActivity.class, started).setup().get();
            // The protocol page's title must match the left text of the row that opened it.
            assertEquals(leftText(grid, row), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
            assertEquals(page.getString(texts[row - rows + 2]), ((TextView) page.findViewById(R.id.protocol_text)).getText().toString());
            // Back must finish only the protocol page.
            Remote.press(page, KeyEvent.KEYCODE_BACK);
            assertTrue(page.isFinishing());
            // The consent stored before reading must still be true after each page closes.
            assertTrue(MmkvUtils.getBool("user_privacy_agree", false));
        }
    }

    @Test
    public void showsTheDescriptionWithoutLogosAndTheSoftwareInfoPage() {
        // Both logo URLs are empty, so only the description text is expected to be shown.
        MmkvUtils.getMultiMmkv("server_config").encode("about_app_description",
                "{\"app_description\":\"儿童视频\",\"license_logo_url\":\"\",\"tencent_logo_url\":\"\"}");
        AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        TextView description = activity.findViewById(R.id.app_description);
        assertEquals(View.VISIBLE, description.getVisibility());
        // isShown also needs every ancestor visible, which getVisibility alone does not check.
        assertTrue(description.isShown());
        assertEquals("儿童视频", description.getText().toString());

        ViewGroup grid = activity.findViewById(R.id.protocol_grid_view);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoftwareInfoActivity.class.getName(), started.getComponent().getClassName());
        SoftwareInfoActivity info = Robolectric.buildActivity(SoftwareInfoActivity.class, started).setup().get();
        String text = ((TextView) info.findViewById(R.id.software_info_text)).getText().toString();
        // The info text must include the app version name and the device model.
        assertTrue(text, text.contains(AppUtils.getAppVersionName(info)));
        assertTrue(text, text.contains(Build.MODEL));
    }

    @Test
    public void checkingForAnUpdateGetsTheUpgradeManagersAnswer() {
        // Registered before the page is built; the finally block unregisters it so a failed
        // assertion does not leave it on the shared bus.
        UpgradeAnswers answers = new UpgradeAnswers();
        InterfaceTools.getEventBus().register(answers);
        try {
            AboutUsActivity activity = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            // Drops answers posted while the page started, so only the click's answer is counted.
            answers.versions.clear();
            ViewGroup grid = activity.findViewById(R.id.protocol_grid_view);
            assertEquals(activity.getString(R.string.about_us_check_version), String.valueOf(row(grid, 0).rightText.getText()));

            ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
            ShadowLooper.idleMainLooper();

            // No newer version is known: the row still offers the check and no upgrade dialog opens.
            assertEquals(1, answers.versions.size());
            assertEquals("", answers.versions.get(0));
            assertEquals(activity.getString(R.string.about_us_check_version), String.valueOf(row(grid, 0).rightText.getText()));
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            InterfaceTools.getEventBus().unregister(answers);
        }
    }

    @Test
    public void aFinishedDownloadLeavesTheUpgradeDialogOpen() {
        // Only the page's setup matters here, so the controller is not kept.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        ShadowLooper.idleMainLooper();
        DownloadProgressEvent done = new DownloadProgressEvent();
        // A progress of 100 is the finished case this test covers.
        done.progress = 100;
        InterfaceTools.getEventBus().post(done);
        ShadowLooper.idleMainLooper();

        // getLatestDialog returns null if no dialog was shown, which makes this line throw rather
        // than fail an assertion.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
