/*
 * Covers the external ways into the app under Robolectric: a VIEW link to the entry activity,
 * broadcasts handled by OpenBroadcastReceiver, and OpenJumpProxyActivity, which most routes pass
 * through before the target page. Broadcast cases first wait in startedWithItsReceiver for the
 * receiver to be registered. They then send an intent, idle the main looper and read the next
 * started activity from the application's shadow. throughTheProxy builds the proxy with that
 * intent and polls until it starts the target, whose class and extras are then checked. Agreement
 * flags are removed after each test, and the tests that change the video domain or home mode
 * restore them in finally.
 */
package com.tencent.qqlivetv.model.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.lanvenex.testing.HiveTexts;
import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.testing.NoPlayerLeft;
import com.lanvenex.video.R;
import com.lanvenex.video.activity.HomeActivity;
import com.lanvenex.video.activity.ChildParentVarifyActivity;
import com.lanvenex.video.activity.OpenJumpActivity;
import com.lanvenex.video.activity.OpenJumpProxyActivity;
import com.lanvenex.video.activity.PrivacyAgreementActivity;
import com.lanvenex.video.activity.TVPlayerActivity;
import com.lanvenex.video.activity.UserAgreementActivity;
import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.media.MediaPlayerManager;
import com.tencent.qqlivetv.model.hometype.HomeTypeManager;
import com.tencent.qqlivetv.privacy.PrivacyAgreementUtils;
import com.tencent.qqlivetv.windowplayer.constants.PlayerType;
import com.tencent.qqlivetv.windowplayer.core.MediaPlayerLifecycleManager;
import com.tencent.qqlivetv.windowplayer.fragment.ui.TvPlayerFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

import videoserver.VideoServer;

/** External jump: the entry page, the broadcast receiver and the proxy that they hand on to. */
@RunWith(RobolectricTestRunner.class)
public class ExternalJumpTest {

    /** The start registers the open broadcasts' receiver 5 s after it runs (TaskVideoComm). */
    private static Application startedWithItsReceiver() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Polls the application's registered receivers every 50 ms for up to 10 s of wall time,
        // returning once any of them is an OpenBroadcastReceiver; the main looper is not advanced
        // while waiting.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                if (wrapper.getBroadcastReceiver() instanceof OpenBroadcastReceiver) {
                    return app;
                }
            }
        }
        throw new AssertionError("the start registered no receiver of the open broadcasts");
    }

    @After
    public void forgetTheAgreement() {
        // The store outlives the test; later starts meet the agreement again.
        MmkvUtils.remove("privacy_agreement_agree_version");
        MmkvUtils.remove("user_agreement_agreed");
    }

    @Test
    public void theEntryAsksForThePrivacyAgreementThenHandsTheLinkToTheProxy() {
        // A tenvideo2 link with action 1 and a cover id; the package manager must resolve VIEW on
        // it to OpenJumpActivity.
        Uri link = Uri.parse("tenvideo2://?action=1&cover_id=cover_1");
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        ResolveInfo entryInfo = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(OpenJumpActivity.class.getName(), entryInfo.activityInfo.name);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        OpenJumpActivity entry = Robolectric.buildActivity(OpenJumpActivity.class, view).setup().get();
        ShadowActivity shadow = shadowOf(entry);

        // The user agreement comes first; the user agrees.
        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(UserAgreementActivity.class.getName(), ask.intent.getComponent().getClassName());
        // The agreement page is built from the intent that asked for it and its agree button is
        // clicked; receiveResult then hands RESULT_OK back to the entry as the answer to that
        // request.
        Robolectric.buildActivity(UserAgreementActivity.class, ask.intent).setup().get().findViewById(R.id.agree_button).performClick();
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);

        // Only after the user agreement's result does the entry ask for the privacy agreement.
        ask = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The user agrees on the agreement page; the entry goes on with the link.
        PrivacyAgreementActivity agreement = Robolectric.buildActivity(PrivacyAgreementActivity.class, ask.intent).setup().get();
        agreement.findViewById(R.id.agree_button).performClick();
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);

        // The proxy intent carries the original link as its data, and the entry finishes itself.
        Intent jump = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenJumpProxyActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals(link, jump.getData());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theOpenBroadcastsOpenTheDetailPageOfTheCoverAndPlayTheVideo() throws Exception {
        // No page of the app is open: the proxy starts in a new task.
        FrameManager.getInstance().finishAllActivity();
        Application app = startedWithItsReceiver();
        // An open-detail broadcast with a cover id extra; the idle lets the receiver's handling
        // run on the main looper.
        app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.VOD.OPEN_DETAIL")
                .putExtra("QQLIVETV.OPEN.INTENT.VOD.KEY_COVER_ID", "cover_2"));
        ShadowLooper.idleMainLooper();

        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenJumpProxyActivity.class.getName(), jump.getComponent().getClassName());
        // With every page finished, the proxy must carry FLAG_ACTIVITY_NEW_TASK; the bit is tested
        // by masking the flags.
        assertTrue((jump.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        Intent detail = throughTheProxy(jump);
        assertEquals(DetailCoverActivity.class.getName(), detail.getComponent().getClassName());
        // The cover id travels inside the extra_data ActionValueMap under cover_id.
        assertEquals("cover_2", ((ActionValueMap) detail.getSerializableExtra("extra_data")).getString("cover_id"));

        // A second broadcast, to play a video; the proxy routes it to the full-screen player, with
        // the id under video_id.
        app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.VOD.OPEN_VIDEO")
                .putExtra("QQLIVETV.OPEN.INTENT.VOD.KEY_VIDEO_ID", "vid_2"));
        ShadowLooper.idleMainLooper();
        Intent player = throughTheProxy(shadowOf(app).getNextStartedActivity());
        assertEquals(TVPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("vid_2", player.getStringExtra("video_id"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    public void goToChannelOpensTheHomeOnTheChannel() throws Exception {
        // The current home mode is saved and mode 0 is set; the finally block restores it.
        int mode = HomeTypeManager.getInstance().getMode();
        HomeTypeManager.getInstance().setMode(0);
        LocalHttpsServer server = LocalHttpsServer.start(new VideoServer(new File("stubs/videoserver/catalogue.json")));
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
        try {
            // No page of the app is open: the proxy starts in a new task.
            FrameManager.getInstance().finishAllActivity();
            Application app = startedWithItsReceiver();
            // The channel name cartoon is passed as an extra; the proxy must route it to
            // HomeActivity.
            app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.CHANNEL.GOTO_CHANNEL")
                    .putExtra("QQLIVETV.OPEN.INTENT.CHANNEL.KEY_CHANNEL_NAME", "cartoon"));
            ShadowLooper.idleMainLooper();
            Intent home = throughTheProxy(shadowOf(app).getNextStartedActivity());
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

            // the home shows the cartoon channel's page, not the chosen one's
            Activity page = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
            View pager = page.findViewById(R.id.multi_pager);
            List<String> cards = new ArrayList<>();
            // Up to 20 s of wall time; each round advances the looper 20 ms and recollects the
            // pager's texts through HiveTexts until the first expected card appears.
            for (long end = System.currentTimeMillis() + 20000; !cards.contains("小熊的森林") && System.currentTimeMillis() < end; Thread.sleep(20)) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                cards.clear();
                HiveTexts.collect(pager, cards);
            }
            // Both expected cards must show, and the card of the other page must not.
            assertTrue(cards.toString(), cards.contains("小熊的森林") && cards.contains("数字火车") && !cards.contains("儿歌合集"));
            // a PNG of the home, for a look at it
            View root = page.getWindow().getDecorView();
            // The bitmap is sized from the laid-out decor view, then drawn and written out as a
            // PNG.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/goto-channel-home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } finally {
            server.stop();
            // Removing the entry makes later reads fall back to their default domain.
            MmkvUtils.remove("video_domain");
            HomeTypeManager.getInstance().setMode(mode);
        }
    }

    @Test
    public void theProxyOpensTheLinkedPageAfterTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tenvideo2://?action=1&cover_id=cover_3"));
        OpenJumpProxyActivity proxy = Robolectric.buildActivity(OpenJumpProxyActivity.class, link).setup().get();
        // The proxy is told directly that its splash ended, and the idle lets it start the linked
        // page.
        proxy.onAdSplash("splash_end");
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailCoverActivity.class.getName(), next.getComponent().getClassName());
        // extra_data is checked through its string form, which must contain cover_id=cover_3.
        assertTrue(String.valueOf(next.getExtras().get("extra_data")).contains("cover_id=cover_3"));
    }

    @Test
    public void aLinkInTheAppsSchemeOpensTheDetailPageOfItsCover() throws Exception {
        // The stored privacy version matches the current protocol's and the user agreement flag is
        // set, so the entry skips both agreement pages and hands the link straight on.
        MmkvUtils.setString("privacy_agreement_agree_version", PrivacyAgreementUtils.loadProtocolInfo().getVersionCode());
        MmkvUtils.setBoolean("user_agreement_agreed", true);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // A link in the kidsvideo scheme with action 1 and cover c1.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("kidsvideo://?action=1&cover_id=c1"));
        Robolectric.buildActivity(OpenJumpActivity.class, view).setup();
        Intent detail = throughTheProxy(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals(DetailCoverActivity.class.getName(), detail.getComponent().getClassName());
        DetailCoverActivity page = Robolectric.buildActivity(DetailCoverActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        // The page fragment is found by DetailBaseActivity.FT_PAGE; its first child fragment
        // carries the cover id argument.
        Fragment pager = page.getSupportFragmentManager().findFragmentByTag(DetailBaseActivity.FT_PAGE);
        Fragment cover = pager.getChildFragmentManager().getFragments().get(0);
        // the page asks the video server for this cover
        assertEquals("c1", cover.getArguments().getString("common_argument.cover_id"));
    }

    @Test
    public void aPlayLinkPlaysTheVideoInTheFullScreenPlayer() throws Exception {
        NoPlayerLeft.drop();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tenvideo2://?action=7&video_id=vid_7&video_name=Seven"));
        // The play link goes straight to the proxy, without the entry page.
        Intent page = throughTheProxy(link);

        assertEquals(TVPlayerActivity.class.getName(), page.getComponent().getClassName());
        Robolectric.buildActivity(TVPlayerActivity.class, page).setup();
        MediaPlayerManager player = MediaPlayerLifecycleManager.getInstance()
                .<TvPlayerFragment>getPlayerFragment(PlayerType.tv_player).clearListeners();
        // Up to 200 rounds of 100 ms of looper time with a 5 ms sleep; isPlaying is checked again
        // after the loop, so a timeout fails the assertion.
        for (int i = 0; i < 200 && !player.isPlaying(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(player.isPlaying());
        assertEquals("vid_7", player.getVid());
        // The video_name query parameter becomes the player's title.
        assertEquals("Seven", player.getPlayerVideoInfo().getTitle());
    }

    @Test
    public void changeModeSwitchesToAKnownModeAndLeavesAWrongOne() throws Exception {
        Application app = startedWithItsReceiver();
        app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.CHANGE.MODE").putExtra("mode", 1));
        ShadowLooper.idleMainLooper();
        // Mode 1 is a known mode and is applied.
        assertEquals(1, HomeTypeManager.getInstance().getMode());

        app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.CHANGE.MODE").putExtra("mode", 5));
        ShadowLooper.idleMainLooper();
        // Mode 5 is ignored, so the home stays in mode 1.
        assertEquals(1, HomeTypeManager.getInstance().getMode());
    }

    @Test
    public void theParentCheckThatAnOutsideAppAsksForEndsPassedOnTheRightAnswer() throws Exception {
        Application app = startedWithItsReceiver();
        app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.CHILD.VARIFY"));
        ShadowLooper.idleMainLooper();
        Intent check = shadowOf(app).getNextStartedActivity();
        assertEquals(ChildParentVarifyActivity.class.getName(), check.getComponent().getClassName());

        ChildParentVarifyActivity page = Robolectric.buildActivity(ChildParentVarifyActivity.class, check).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog title has the form "a × b = ?". Stripping " = ?" and splitting on " × "
        // yields the two factors; for example, "3 × 4 = ?" gives 3 and 4 and the answer 12.
        String[] factors = shadowOf(dialog).getTitle().toString().replace(" = ?", "").split(" × ");
        EditText answer = (EditText) shadowOf(dialog).getView();
        answer.setText(String.valueOf(Integer.parseInt(factors[0]) * Integer.parseInt(factors[1])));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // A right answer finishes the check with RESULT_OK.
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The mark is taken: a page that nobody asked for (or one made again) runs the check too.
        assertFalse(Robolectric.buildActivity(ChildParentVarifyActivity.class).setup().get().isFinishing());
    }

    @Test
    public void jumpIntentsAreLinksOfEitherSchemeProjectionsOrActionExtras() {
        // Links in either app scheme, the projection action and an action extra all count as jump
        // intents; an https link with the same query does not.
        assertTrue(OpenJumpActions.isOpenJumpIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kidsvideo://?action=4"))));
        assertTrue(OpenJumpActions.isOpenJumpIntent(new Intent("com.tencent.qqlivetv.projection.open")));
        assertTrue(OpenJumpActions.isOpenJumpIntent(new Intent().putExtra("action", "1")));
        assertFalse(OpenJumpActions.isOpenJumpIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/?action=1"))));
    }

    /** Opens the proxy with the jump, lets its splash run out and returns the page that it starts. */
    private static Intent throughTheProxy(Intent jump) throws InterruptedException {
        // as in a new process: no page of an earlier test is still starting
        FrameManager.getInstance().resetWaitStatus();
        Robolectric.buildActivity(OpenJumpProxyActivity.class, jump).setup();
        // the proxy goes on after its splash time or the jump settings' answer (on another thread)
        Intent next = null;
        // Polls for up to 10 s of wall time, advancing the looper 100 ms each round, for the next
        // started activity. It returns null if none was started, which fails the callers' later
        // assertions.
        for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }
}
