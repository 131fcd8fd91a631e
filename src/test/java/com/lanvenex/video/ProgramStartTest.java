/*
 * Boots the manifest's Application and its launcher activity under Robolectric, with a local HTTPS
 * video server serving the catalogue file. The test then runs the main looper until the screen
 * holds two of the expected texts. On each pass, the recursive describe rebuilds the screen's text
 * from scratch, writing one line per visible view with its class, its resource id name and its
 * texts. The server is started, and video_domain set to its loopback address, before the activity
 * is built. After the final check, the screen is drawn to target/start-screen.png.
 */
package com.lanvenex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.base.Element;
import com.lanvenex.video.hive.element.HiveNode;
import com.lanvenex.video.util.MmkvUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import videoserver.VideoServer;

/**
 * The program's start, as README's start command runs it: the video server's stand-in on this
 * machine with its catalogue (stubs/videoserver), the manifest's Application, then the launcher
 * activity; prints the screen's views with their texts and saves a PNG of it, on a TV's screen
 * (1920 by 1080 pixels).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class ProgramStartTest {

    @Test
    public void startsTheApplicationAndTheLauncherScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo info = app.getApplicationInfo();
        // Checks that the running Application is the class the manifest names.
        assertEquals(info.className, app.getClass().getName());

        // The TV (leanback) launcher intent is preferred, and the normal launcher intent is the
        // fallback when the manifest declares none.
        Intent launch = app.getPackageManager().getLeanbackLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        assertNotNull("the manifest names a launcher", launch);
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        LocalHttpsServer server = LocalHttpsServer.start(new VideoServer(new File("stubs/videoserver/catalogue.json")));
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
        // setup() takes the activity through create, start, resume and becoming visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // the status bar's items and the chosen channel's cards, as the catalogue holds them, once
        // they have come (the clock runs on as on a device, for the status bar's delayed steps)
        View root = activity.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder();
        // Waits at most 15 s and stops early once both texts appear. Each pass advances the looper
        // 20 ms and also sleeps 20 ms of real time, so background threads can move on.
        for (long end = System.currentTimeMillis() + 15000; !(screen.toString().contains("小熊的森林")
                && screen.toString().contains("登录")) && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Clearing the buffer keeps only the latest tree, so texts from earlier passes cannot
            // satisfy the check.
            screen.setLength(0);
            describe(root, "", screen);
        }
        // The server is stopped before the assertion, so a failed assertion still leaves
        // HttpsURLConnection with its defaults.
        server.stop();
        System.out.println("Screen of " + launcher.getSimpleName() + ":\n" + screen);
        // Each text is matched with its quotes, as describe writes them, so it must be a whole
        // view or node text and not part of a longer one.
        assertTrue(screen.toString().contains("\"登录\"") && screen.toString().contains("\"小熊的森林\"")
                && screen.toString().contains("\"绘本好物直播\"") && screen.toString().contains("\"儿歌合集\""));

        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Works depth first, adding two spaces of indent per level; an invisible or gone view is
     * skipped together with its whole subtree.
     */
    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        // Empty texts are left out, so only views that show text get a quoted part.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        // A HiveView whose component is still null adds no texts.
        if (view instanceof HiveView && ((HiveView) view).getComponent() != null) {
            // a card draws its texts as hive nodes
            for (Element element : ((HiveView) view).getComponent().getElements()) {
                if (element instanceof HiveNode && !TextUtils.isEmpty(((HiveNode) element).getText())) {
                    out.append(" \"").append(((HiveNode) element).getText()).append('"');
                }
            }
        }
        out.append('\n');
        // The view's own line is ended before its children are visited, so each child sits on its
        // own line below its parent.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }
}
