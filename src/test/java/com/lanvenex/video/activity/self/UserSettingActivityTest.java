/*
 * Drives the user settings page under Robolectric and checks that its rows render, act on clicks
 * and remember choices when the page is created again. Most tests open the page through reopen,
 * which destroys the page held in open before building a new one and then drains the main looper.
 * Choices are made by clicking a row's buttons. They are read back from the checked state on a
 * re-created page and from DeviceHelper or DefinitionUtils. The After hook removes the listed keys
 * so each test starts from the stored defaults, and waitFor polls results that arrive from
 * background work.
 */
package com.lanvenex.video.activity.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.helper.DeviceHelper;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.utils.DefinitionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {
    /**
     * Controller of the page last built by reopen, kept so the next reopen can tear it down first;
     * JUnit makes a new test instance per test, so it is null at the start of each test.
     */
    private ActivityController<UserSettingActivity> open;

    /** The settings store outlives the test (it is held statically): the choices made here are dropped. */
    @After
    public void dropTheChoices() {
        for (String key : new String[] {"video_format_key", "player_name_key", "default_player", "device_name_key",
                "definition_setting", "definition_self_adaptive", "quality_key", "first_source"}) {
            MmkvUtils.remove(key);
        }
    }

    @Test
    public void showsTheSettingRowsWithTheStoredOptionChosen() {
        // Built directly rather than through reopen, so this page is not torn down by a later
        // reopen.
        UserSettingActivity activity = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        // Runs tasks posted during setup so rows filled in after creation exist before they are
        // inspected.
        ShadowLooper.idleMainLooper();

        // A row holds its label TextView at child 0 and then one HiveView per option; here child 1
        // is skip and child 2 is no-skip.
        ViewGroup skipRow = activity.findViewById(R.id.user_setting_skip_row);
        assertEquals(View.VISIBLE, skipRow.getVisibility());
        assertEquals(activity.getString(R.string.user_setting_skip_row_label), ((TextView) skipRow.getChildAt(0)).getText().toString());
        SettingButtonComponent skip = (SettingButtonComponent) ((HiveView) skipRow.getChildAt(1)).getComponent();
        SettingButtonComponent noSkip = (SettingButtonComponent) ((HiveView) skipRow.getChildAt(2)).getComponent();
        assertEquals(ActivitySelfConfig.SKIP, skip.getText());
        assertEquals(ActivitySelfConfig.NO_SKIP, noSkip.getText());
        // With the stored keys removed, skip is expected to be the option shown as chosen.
        assertTrue(skip.isChecked());
        // Only checks that the definition grid got some buttons, not which ones.
        assertTrue(((ViewGroup) activity.findViewById(R.id.user_setting_quality_grid)).getChildCount() > 0);
    }

    @Test
    public void theCacheRowShowsTheCacheAndClearsIt() throws Exception {
        // Puts a 5 MiB file (5 × 1024 × 1024 bytes) under the cache dir before the page opens, so
        // the cache row has a known size; the label is expected to show it in whole megabytes,
        // "清除(5M)".
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "images");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "cover.jpg"))) {
            out.write(new byte[5 * 1024 * 1024]);
        }
        UserSettingActivity page = reopen();
        ViewGroup cacheRow = page.findViewById(R.id.user_setting_cache_row);
        // The size appears only after background work, so the test polls rather than asserting
        // right after reopen.
        waitFor(() -> "清除(5M)".equals(button(cacheRow, 1).getText()));

        ((HiveView) cacheRow.getChildAt(1)).performClick();
        // After the click the label falls to 0M, a toast reports success, and the whole images
        // directory is gone, not only the file in it.
        waitFor(() -> "清除(0M)".equals(button(cacheRow, 1).getText()));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cache.exists());
    }

    @Test
    public void theChosenPlayerDeviceNameAndFormatAreShownAgain() {
        // Stores format 0 first, so choosing the second format button later is a visible change to
        // 1.
        DeviceHelper.setValueForKey("video_format_key", 0);
        UserSettingActivity page = reopen();
        // Default setting, system player, own player; then the four device names.
        click(page, R.id.user_setting_player_row, 3);
        // Device name button at index 2 is the second name, since index 0 is the label.
        click(page, R.id.user_setting_device_name_row, 2);
        click(page, R.id.user_setting_format_row, 2);
        // Re-creating the page shows that the checked states come from storage, not from the
        // clicked page's memory.
        page = reopen();
        // assertChecked expects exactly the given button checked and every other button in the row
        // unchecked.
        assertChecked(page, R.id.user_setting_player_row, 3);
        assertChecked(page, R.id.user_setting_device_name_row, 2);
        assertChecked(page, R.id.user_setting_format_row, 2);
        assertEquals("卧室极光TV", DeviceHelper.getStringForKey("device_name_key", ""));
        // Format button index 2 stores 1, because index 0 is the label and the first button is
        // index 1.
        assertEquals(1, DeviceHelper.getIntegerForKey("video_format_key", -1));

        click(page, R.id.user_setting_player_row, 1);
        click(page, R.id.user_setting_device_name_row, 4);
        page = reopen();
        assertChecked(page, R.id.user_setting_player_row, 1);
        assertChecked(page, R.id.user_setting_device_name_row, 4);
        // Player button 1 stores its label text as the player name.
        assertEquals("默认设置", DeviceHelper.getStringForKey("player_name_key", ""));
    }

    @Test
    @Config(qualifiers = "w2400dp-h1080dp")
    public void aFreeDefinitionAndSelfAdaptationApplyWhileAPaidOneWaitsForPayment() {
        UserSettingActivity page = reopen();
        // Buttons are found by their label because the test does not fix their position in the
        // grid.
        HiveView adaptive = definitionButton(page, "智能清晰度");
        adaptive.performClick();
        assertTrue(DefinitionUtils.isSelfAdaptive());
        assertTrue(((SettingButtonComponent) adaptive.getComponent()).isChecked());

        definitionButton(page, "高清 480P").performClick();
        assertFalse(DefinitionUtils.isSelfAdaptive());
        // Picking a free definition turns self-adaptation off, stores "hd", and starts no other
        // activity.
        assertEquals("hd", DefinitionUtils.getDefinition(page));
        assertEquals(null, org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());
        page = reopen();
        assertTrue(((SettingButtonComponent) definitionButton(page, "高清 480P").getComponent()).isChecked());

        // Nobody is a VIP here: the paid definition is not applied nor shown chosen.
        HiveView paid = definitionButton(page, "蓝光 1080P");
        paid.performClick();
        assertFalse(((SettingButtonComponent) paid.getComponent()).isChecked());
        // The stored definition stays at the "hd" chosen before.
        assertEquals("hd", DefinitionUtils.getDefinition(page));
    }

    /**
     * Destroys the previous page before building the next, so only one settings page is live and
     * the new one reads the stored choices in its own setup; the looper is drained so posted work
     * is done before the caller looks.
     */
    private UserSettingActivity reopen() {
        if (open != null) {
            open.pause().stop().destroy();
        }
        open = Robolectric.buildActivity(UserSettingActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return open.get();
    }

    /**
     * A button is a HiveView whose drawn component holds its text and checked state.
     */
    private static SettingButtonComponent button(ViewGroup row, int index) {
        return (SettingButtonComponent) ((HiveView) row.getChildAt(index)).getComponent();
    }

    /**
     * Asserts the row is visible first, so a row hidden on this device fails the test instead of
     * being clicked anyway.
     */
    private static void click(UserSettingActivity page, int row, int index) {
        ViewGroup group = page.findViewById(row);
        assertEquals(View.VISIBLE, group.getVisibility());
        group.getChildAt(index).performClick();
    }

    /**
     * Starts at 1 because child 0 is the label; for index 3 in a row of a label and three buttons
     * it expects false, false, true.
     */
    private static void assertChecked(UserSettingActivity page, int row, int index) {
        ViewGroup group = page.findViewById(row);
        for (int i = 1; i < group.getChildCount(); i++) {
            assertEquals("button " + i, i == index, button(group, i).isChecked());
        }
    }

    /**
     * Each grid child wraps one HiveView at child 0; the first whose component text equals the
     * label is returned.
     */
    private static HiveView definitionButton(UserSettingActivity page, String label) {
        ViewGroup grid = page.findViewById(R.id.user_setting_quality_grid);
        for (int i = 0; i < grid.getChildCount(); i++) {
            HiveView view = (HiveView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0);
            if (label.equals(((SettingButtonComponent) view.getComponent()).getText())) {
                return view;
            }
        }
        // Reached only when no button matched: asserting that null is not null fails the test with
        // a message naming the label and the grid size, and the return only satisfies the
        // compiler.
        assertNotNull("no button " + label + " among " + grid.getChildCount(), null);
        return null;
    }

    /**
     * Tries up to 500 times, sleeping 10 ms and draining the main looper between tries, so
     * background work gets about five seconds; the last assertion fails if the condition still
     * does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }
}
