/*
 * Starts the launcher activity found from the package, reads its private statusBar field, and
 * drives it through buildState to check the running item view models and their views. It also
 * covers the default items in launcher mode, a click on a login item whose action has no link, and
 * a focus background set before focus. The last test adds five records to the history store and
 * lays out the child history list in an activity host.
 */
package com.tencent.qqlivetv.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.testing.MainLooper;
import com.lanvenex.utils.helper.TvBaseHelper;
import com.lanvenex.video.data.jce.base_struct.Value;
import com.lanvenex.video.data.jce.tvVideoComm.Action;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.canvas.DrawableElement;
import com.tencent.qqlivetv.child.ChildSettingsActivity;
import com.tencent.qqlivetv.child.history.ChildHistoryFragment;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryManager;
import com.tencent.qqlivetv.statusbar.base.StatusBar;
import com.tencent.qqlivetv.statusbar.base.StatusBarItem;
import com.tencent.qqlivetv.statusbar.base.StatusBarLayout;
import com.tencent.qqlivetv.statusbar.base.StatusBarViewData;
import com.tencent.qqlivetv.statusbar.data.Item;
import com.tencent.qqlivetv.statusbar.data.LogoTextInfo;
import com.tencent.qqlivetv.statusbar.view.BaseStatusBarItemComponent;
import com.tencent.qqlivetv.statusbar.view.StatusBarItemH72Component;
import com.tencent.qqlivetv.statusbar.viewmodel.MeEntryViewModel;
import com.tencent.qqlivetv.statusbar.viewmodel.LoginBarViewModel;
import com.tencent.qqlivetv.widget.VerticalRowView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home screen's status bar, from the program's start, builds the view model of each item type
 * the server hands it and shows the items; the child history list shows the history store's
 * records.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusBarItemsTest {

    @Test
    public void homeStatusBarShowsTheItemsOfItsState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The home activity is whatever the package's launch intent names, built with that intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The status bar is read from the private field by reflection.
        Field field = home.getClass().getDeclaredField("statusBar");
        field.setAccessible(true);
        StatusBar statusBar = (StatusBar) field.get(home);
        assertNotNull("the home screen makes its status bar", statusBar);

        // What applyItemGroups makes of the server's answer: a left login item (8) and a right me item (25).
        statusBar.buildState()
                .addItem(8, -1, 0, 200, 60, item(8, "登录"))
                .addItem(25, 0, 0, 200, 60, item(25, "我的"))
                .commit();
        List<StatusBarItem> items = new ArrayList<>();
        // Items are made asynchronously, so this polls up to 100 times, advancing the main looper
        // 100 ms each time, until two run.
        for (int i = 0; i < 100 && items.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            items = statusBar.getRunningItems();
        }
        assertEquals(2, items.size());
        StatusBarLayout layout = home.findViewById(com.lanvenex.video.R.id.tv_status_bar);
        LoginBarViewModel login = null;
        MeEntryViewModel me = null;
        for (StatusBarItem item : items) {
            // Each item's root view must have the bar's layout among its ancestors.
            assertTrue("an item's view is in the bar", isInside(item.getRootView(), layout));
            if (item instanceof LoginBarViewModel) {
                login = (LoginBarViewModel) item;
            } else if (item instanceof MeEntryViewModel) {
                me = (MeEntryViewModel) item;
            }
        }
        assertNotNull(login);
        assertNotNull(me);
        assertEquals("登录", login.getItemComponent().getTitle());
        assertEquals("我的", me.title.get());

        // The status bar's state may hide an item; its view model keeps running.
        statusBar.buildState().hideItem(25).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, me.getRootView().getVisibility());
        // Both view models still run; only the view is gone.
        assertEquals(2, statusBar.getRunningItems().size());
    }

    @Test
    public void launcherHomeStatusBarShowsTheDefaultItemsWithoutAServerAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // TvBaseHelper is initialized before its properties are set; the property is removed in
        // finally so other tests do not run in launcher mode.
        TvBaseHelper.init(app);
        TvBaseHelper.getPrPt().setProperty("IS_LAUNCHER", "1");
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity home = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            Field field = home.getClass().getDeclaredField("statusBar");
            field.setAccessible(true);
            StatusBar statusBar = (StatusBar) field.get(home);

            // assets/statusbar_config/defalut_statusbar.json: login (8) and me (25) on the right.
            List<StatusBarItem> items = new ArrayList<>();
            for (int i = 0; i < 100 && items.size() < 2; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                items = statusBar.getRunningItems();
            }
            List<String> shown = new ArrayList<>();
            for (StatusBarItem item : items) {
                // Each entry pairs the item's type with the text of its normal info.
                shown.add(item.getType() + " " + ((StatusBarViewData) item.getData()).item.normalInfo.text);
            }
            // Sorting is by string, so "25 我的" comes before "8 登录" because '2' sorts before '8'.
            Collections.sort(shown);
            assertEquals("[25 我的, 8 登录]", shown.toString());
        } finally {
            TvBaseHelper.getPrPt().remove("IS_LAUNCHER");
        }
    }

    @Test
    public void loginItemWhoseActionHasNoLinkTakesAClick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity home = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Field field = home.getClass().getDeclaredField("statusBar");
        field.setAccessible(true);
        StatusBar statusBar = (StatusBar) field.get(home);

        // The server's login item names the login page's config but no link.
        Item item = item(8, "登录");
        // Action id 13 carries only a hippyConfig argument naming the Login module, with no link.
        item.action = new Action();
        item.action.actionId = 13;
        item.action.actionArgs = new HashMap<>();
        Value config = new Value();
        config.strVal = "{\"hippyModule\":\"Login\"}";
        item.action.actionArgs.put("hippyConfig", config);
        statusBar.buildState().addItem(8, -1, 0, 200, 60, item).commit();
        LoginBarViewModel[] login = new LoginBarViewModel[1];
        MainLooper.runUntil("the login item runs", () -> {
            for (StatusBarItem running : statusBar.getRunningItems()) {
                // The item can run before its data is set, so the wait also requires the item and
                // its action.
                if (running instanceof LoginBarViewModel && ((LoginBarViewModel) running).getItem() != null
                        && ((LoginBarViewModel) running).getItem().action != null) {
                    login[0] = (LoginBarViewModel) running;
                }
            }
            return login[0] != null;
        });
        // performClick returns true only when a click listener handled the click.
        assertTrue(login[0].getRootView().performClick());
    }

    @Test
    public void focusBackgroundSetWhileUnfocusedShowsOnceFocused() throws Exception {
        StatusBarItemH72Component component = new StatusBarItemH72Component();
        HiveView.create(RuntimeEnvironment.getApplication(), component, null);
        Drawable background = new ColorDrawable(Color.RED);
        // The background is set while the component is still unfocused; focus comes after.
        component.setFocusBackground(background);
        component.onFocusStateChanged(true);
        // The focused icon element is private in the base component, so reflection reads it.
        Field icon = BaseStatusBarItemComponent.class.getDeclaredField("focusedLeftFocusIcon");
        icon.setAccessible(true);
        assertSame(background, ((DrawableElement) icon.get(component)).getDrawable());
    }

    @Test
    public void childHistoryFragmentShowsTheHistoryRecords() {
        // Five records go into the history store before the list is created.
        for (int i = 1; i <= 5; i++) {
            VideoInfo record = new VideoInfo();
            record.vid = "v" + i;
            record.title = "history " + i;
            HistoryManager.addVideoHistory(record);
        }
        ChildSettingsActivity activity = Robolectric.buildActivity(HistoryHost.class).setup().get();
        ChildHistoryFragment fragment = new ChildHistoryFragment();
        // commitNow adds the fragment at once, so its binding exists when read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        VerticalRowView rows = fragment.binding.rowView;
        // Five records in rows of four give two rows: four, then one.
        assertEquals("5 records in rows of 4", 2, rows.getAdapter().getItemCount());
        // Measuring and laying out at 1920 by 1080 makes the rows create their item views, which
        // hold the titles.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1920, 1080);
        List<String> titles = new ArrayList<>();
        collectTexts(rows, titles);
        // The first and the fifth title show that both rows were laid out.
        assertTrue(titles.toString(), titles.contains("history 1") && titles.contains("history 5"));
    }

    /**
     * The child settings screen holding only the history list: nothing in the program adds the
     * list to it, and its other tabs are not under test here.
     */
    public static class HistoryHost extends ChildSettingsActivity {
        /**
         * Replaces the screen's own views with an empty frame that the fragment is added to.
         */
        @Override
        public void initView() {
            setContentView(new android.widget.FrameLayout(this));
        }
    }

    /**
     * Builds an item with only a button type and a normal text.
     */
    private static Item item(int type, String title) {
        Item item = new Item();
        item.buttonType = type;
        item.normalInfo = new LogoTextInfo();
        item.normalInfo.text = title;
        return item;
    }

    private static boolean isInside(View view, ViewGroup group) {
        // Walks up the parents and stops at the first parent that is not a View, such as the root
        // of the window.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == group) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects each TextView's text depth-first, parent before children, in child order.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
