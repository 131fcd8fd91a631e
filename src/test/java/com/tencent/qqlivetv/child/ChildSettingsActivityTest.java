/*
 * Robolectric tests of the child settings page on a landscape 960x540 xhdpi screen, drawn with
 * native graphics. Each test builds ChildSettingsActivity, then drains the main looper so that
 * work the page posts there has run before views are read through its data binding, through
 * fragments found by tag, or through the privacy tab's settings list. Focus on a menu entry
 * decides which of the three tab containers is visible. The privacy rows come from configs loaded
 * with ServedConfig, and the choices land in MMKV stores under those configs' names. Tests that
 * drive the remote switch touch mode off, and the @After hook switches it back on.
 */
package com.tencent.qqlivetv.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.testing.MainLooper;
import com.lanvenex.testing.Remote;
import com.lanvenex.testing.ScreenPng;
import com.lanvenex.testing.ServedConfig;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.self.SettingButtonComponent;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.child.history.ChildParentSettingFragment;
import com.tencent.qqlivetv.child.history.ChildVideoSettingFragment;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlivetv.framemgr.ActionValueMap;

import androidx.test.platform.app.InstrumentationRegistry;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class ChildSettingsActivityTest {

    /**
     * Assumes each child of the row is a HiveView whose component is a SettingButtonComponent; any
     * other child type throws ClassCastException and fails the test.
     */
    private static String buttonText(ViewGroup row, int index) {
        return ((SettingButtonComponent) ((HiveView) row.getChildAt(index)).getComponent()).getText();
    }

    @Test
    public void showsTheThreeTabsWithTheParentSettingsFirst() {
        ChildSettingsActivity activity = Robolectric.buildActivity(ChildSettingsActivity.class).setup().get();
        // setup() runs create, start and resume. Idling afterwards runs whatever those steps
        // posted, so the menu and fragments are read only once they are built.
        ShadowLooper.idleMainLooper();

        ViewGroup menu = activity.mDataBinding.settingsMenu;
        // With no intent extra, the parent tab is the one shown. The other two containers are
        // INVISIBLE rather than GONE, so they keep their place in the layout.
        assertEquals(3, menu.getChildCount());
        assertEquals(activity.getString(R.string.child_history_menu_parent_settings), ((TextView) menu.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.child_history_menu_video_settings), ((TextView) menu.getChildAt(1)).getText().toString());
        assertEquals(activity.getString(R.string.child_history_menu_user_privacy_settings), ((TextView) menu.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, activity.mDataBinding.parentSettingsContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.mDataBinding.videoSettingsContainer.getVisibility());
        assertEquals(View.INVISIBLE, activity.mDataBinding.privacySettingsContainer.getVisibility());

        // The parent tab offers the three topic levels, the default one chosen.
        ChildParentSettingFragment parent = (ChildParentSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChildSettingsActivity.FT_TAG_PARENT_SETTINGS);
        ViewGroup levels = parent.binding.topicLevelLayout;
        ViewGroup groups = parent.binding.settingGroupContainer;
        // The label is taken as the sibling just before the levels row in the group container, so
        // this check holds only while the label sits directly above the row.
        assertEquals("题目难度", ((TextView) groups.getChildAt(groups.indexOfChild(levels) - 1)).getText().toString());
        assertEquals(3, levels.getChildCount());
        // The buttons run from level2 down to level0, and the middle one, level1, is the selected
        // default.
        assertEquals(activity.getString(R.string.child_topic_level2), buttonText(levels, 0));
        assertEquals(activity.getString(R.string.child_topic_level1), buttonText(levels, 1));
        assertEquals(activity.getString(R.string.child_topic_level0), buttonText(levels, 2));
        assertTrue(((SettingButtonComponent) ((HiveView) levels.getChildAt(1)).getComponent()).isSelected());
    }

    @Test
    public void opensOnTheVideoTabThatItsIntentNames() {
        // The tab is named inside an ActionValueMap put under the "extra_data" extra. With the
        // value child_video_settings, the video container is shown instead of the parent one.
        ActionValueMap extra = new ActionValueMap();
        extra.put("ATTR_CHILD_HISTORY_AND_SETTINGS_TAB", "child_video_settings");
        Intent intent = new Intent().putExtra("extra_data", extra);
        ChildSettingsActivity activity = Robolectric.buildActivity(ChildSettingsActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals(View.INVISIBLE, activity.mDataBinding.parentSettingsContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mDataBinding.videoSettingsContainer.getVisibility());
        ChildVideoSettingFragment video = (ChildVideoSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChildSettingsActivity.FT_TAG_VIDEO_SETTINGS);
        ViewGroup skipRow = video.binding.skipTitleRow;
        // The skip row has exactly two buttons. The definition grid is only required to be
        // non-empty.
        assertEquals(2, skipRow.getChildCount());
        assertEquals("跳过", buttonText(skipRow, 0));
        assertEquals("不跳过", buttonText(skipRow, 1));
        assertTrue(video.binding.definitionGrid.getChildCount() > 0);
    }

    @Test
    public void thePrivacyTabShowsTheGroupsOfTheServedConfigAndASwitchChecksTheChosenButtonAlone() throws Exception {
        // The configs are loaded before the activity is built, so the privacy tab created during
        // setup can read them.
        ServedConfig.load("privacy_personnal_config", "privacy_personnal_activity_config", "privacy_personnal_ad_config");
        ChildSettingsActivity activity = Robolectric.buildActivity(ChildSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup menu = activity.mDataBinding.settingsMenu;
        // Focusing entries 0, 1 and 2 in turn walks down the menu as a remote would and ends on
        // the privacy entry. Focus alone, with no click, switches the tab.
        for (int tab = 0; tab < 3; tab++) {
            menu.getChildAt(tab).requestFocus();
        }
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.mDataBinding.privacySettingsContainer.getVisibility());

        ViewGroup list = activity.findViewById(R.id.settings_list);
        // There is one row per config. Each title is the row's first child; the middle row's title
        // is not checked here.
        assertEquals(3, list.getChildCount());
        assertEquals("个性化推荐", ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("个性化广告", ((TextView) ((ViewGroup) list.getChildAt(2)).getChildAt(0)).getText().toString());
        // the menu on the left, the tab's rows to its right
        assertTrue(menu.getRight() <= activity.mDataBinding.privacySettingsContainer.getLeft());
        // Writes a picture of the page with the privacy tab shown to the given path.
        ScreenPng.save(activity, "target/child-privacy-tab.png");

        // 关闭, then 开启: the chosen button alone is checked
        ViewGroup buttons = (ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1);
        // The first pass clicks index 1 and the second clicks index 0. Each pass checks both
        // buttons, so a checked mark must move off the old choice as well as onto the new one.
        for (int chosen : new int[] {1, 0}) {
            View button = ((ViewGroup) buttons.getChildAt(chosen)).getChildAt(0);
            button.requestFocus();
            button.performClick();
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < 2; i++) {
                HiveView other = (HiveView) ((ViewGroup) buttons.getChildAt(i)).getChildAt(0);
                assertEquals("button " + i, i == chosen, ((SettingButtonComponent) other.getComponent()).isChecked());
            }
        }
        // The stored value matches the index of the last button chosen: the loop ends on button 0,
        // so 0 is stored. If nothing were stored, the -1 default would show up instead.
        assertEquals(0, MmkvUtils.getInt("privacy_personnal_config", -1));
    }

    @After
    public void backToTouchMode() {
        // Touch mode is instrumentation state that can outlast a test, so it is turned back on
        // after every test, including those that never turned it off.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** A new process on this test's storage: the settings' stores are opened again from their files. */
    private static void newProcess() {
        // The static sDefault field is set to null by reflection, and MMKV is initialized again on
        // its existing root directory. The files on disk stay, while the store reference MmkvUtils
        // held is dropped.
        ReflectionHelpers.setStaticField(MmkvUtils.class, "sDefault", null);
        MMKV.initialize(MMKV.getRootDir());
    }

    /** Opens the page and moves down its menu to the privacy tab. */
    private static ChildSettingsActivity openPrivacyTab() throws InterruptedException {
        // windowFocusChanged(true) gives the window focus so that the keys Remote presses reach
        // the views. Two DOWN presses move from the first menu entry to the third, and the test
        // then waits until the privacy container is visible.
        ChildSettingsActivity activity = Robolectric.buildActivity(ChildSettingsActivity.class).setup()
                .windowFocusChanged(true).get();
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        MainLooper.runUntil("the privacy tab", () -> activity.mDataBinding.privacySettingsContainer.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Whether each button of the privacy tab's row is checked. */
    private static String checked(ChildSettingsActivity activity, int row) {
        ViewGroup list = activity.findViewById(R.id.settings_list);
        ViewGroup buttons = (ViewGroup) ((ViewGroup) list.getChildAt(row)).getChildAt(1);
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            HiveView button = (HiveView) ((ViewGroup) buttons.getChildAt(i)).getChildAt(0);
            marks.append(((SettingButtonComponent) button.getComponent()).isChecked() ? 'x' : '-');
        }
        return marks.toString();
    }

    @Test
    public void theActivityAndAdRowsShowTheirStoredChoiceAlsoAfterARestart() throws Exception {
        ServedConfig.load("privacy_personnal_config", "privacy_personnal_activity_config", "privacy_personnal_ad_config");
        newProcess();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false); // a TV's remote
        ChildSettingsActivity activity = openPrivacyTab();
        // Both the activity row and the ad row start with their first button checked, since
        // nothing has been stored yet.
        assertEquals("个性化活动 with nothing stored: 开启", "x-", checked(activity, 1));
        assertEquals("x-", checked(activity, 2));

        // into the rows, down to 个性化广告, right to 关闭, OK
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
        // Choosing the ad row's second button stores 1 under the ad config and changes its marks
        // from "x-" to "-x".
        assertEquals(1, MmkvUtils.getInt("privacy_personnal_ad_config", -1));
        assertEquals("-x", checked(activity, 2));

        // A second restart and a fresh page still show "-x" on the ad row, so that choice was read
        // back from the files. The activity row keeps its default "x-".
        newProcess();
        activity = openPrivacyTab();
        assertEquals("x-", checked(activity, 1));
        assertEquals("个性化广告 after a restart: 关闭", "-x", checked(activity, 2));
    }

    @Test
    public void focusMovingDownTheMenuShowsTheTabItReaches() {
        ChildSettingsActivity activity = Robolectric.buildActivity(ChildSettingsActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup menu = activity.mDataBinding.settingsMenu;

        // Moving focus from entry 0 to entry 1 is what a DOWN press in the menu does. The visible
        // tab follows the focus.
        menu.getChildAt(0).requestFocus();
        menu.getChildAt(1).requestFocus();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, activity.mDataBinding.parentSettingsContainer.getVisibility());
        assertEquals(View.VISIBLE, activity.mDataBinding.videoSettingsContainer.getVisibility());
    }

    /** In a row of two buttons, from the first: RIGHT, LEFT comes back to it; RIGHT, RIGHT stays on the last. */
    private static void rightAndLeftInARow(ChildSettingsActivity activity, ViewGroup row) {
        // The first pair of presses checks that LEFT undoes RIGHT. The second pair checks that a
        // RIGHT from the last button does not leave the row.
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(row.getChildAt(0).hasFocus());
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(row.getChildAt(1).hasFocus());
    }

    @Test
    public void rightThenLeftInARowOfTheParentAndVideoTabsComesBackAndRightStopsAtTheRowsEnd() {
        // Touch mode is switched off before the activity is built, so focus moves by keys from the
        // start.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ChildSettingsActivity activity = Robolectric.buildActivity(ChildSettingsActivity.class).setup()
                .windowFocusChanged(true).get();
        // 家长设置: into the tab, down past 宝贝信息, 题目难度 and the two time limits to 定时锁定
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        ChildParentSettingFragment parent = (ChildParentSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChildSettingsActivity.FT_TAG_PARENT_SETTINGS);
        // The lock row is reached by one RIGHT into the tab followed by four DOWN presses.
        rightAndLeftInARow(activity, parent.binding.lockSwitchLayout);

        // 播放设置: left twice to the menu, down to it, into the tab, down from 默认画质 to 片头片尾
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN);
        ChildVideoSettingFragment video = (ChildVideoSettingFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ChildSettingsActivity.FT_TAG_VIDEO_SETTINGS);
        rightAndLeftInARow(activity, video.binding.skipTitleRow);
    }
}
