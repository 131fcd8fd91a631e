/*
 * Drives the privacy agreement page on a 960x540dp landscape xhdpi screen with native graphics, so
 * views get real sizes and can be drawn into PNG files. The first test starts from the home screen
 * with only the user agreement agreed, follows the intent it starts for a result, checks the page
 * and the disagree notice, and then agrees. The second test opens a protocol row with remote keys
 * and returns with back. assertShown checks that a view has text and lies inside its window, and
 * savePng captures a window after a short idle.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvenex.testing.Remote;
import com.lanvenex.video.R;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.privacy.PrivacyAgreementUtils;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy agreement, as the launcher asks for it once the user agreement is agreed to: its
 * summary, protocol rows and buttons; disagreeing shows the notice, whose back button returns to
 * the page; agreeing ends it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
public class PrivacyAgreementActivityTest {

    @After
    public void forgetTheAgreement() {
        // The store outlives the test; later starts meet the agreement again.
        MmkvUtils.remove("privacy_agreement_agree_version");
        // Consent in either form must not reach later tests, so all three keys are removed along
        // with the agreed version.
        MmkvUtils.remove("user_agreement_agreed");
        MmkvUtils.remove("user_privacy_agree");
    }

    /** Lays the window out as the screen does and saves a PNG of it, for a look at it. */
    private static void savePng(View root, String file) throws Exception {
        // Idles 50 ms of main-looper time so that pending layout and drawing run before the
        // capture.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // createBitmap rejects a zero width or height, which a window not yet laid out has, so
        // each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect; the file is overwritten
            // on each run.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A shown button or text: its text, on screen with a size, inside its window (null: any text). */
    private static void assertShown(String text, View root, int id) {
        TextView view = root.findViewById(id);
        // With null text, the expected value is the view's own text, so only the checks below
        // apply.
        assertEquals(text == null ? view.getText().toString() : text, view.getText().toString());
        assertTrue(view.getText().length() > 0);
        int[] at = new int[2];
        // The location is relative to the window. Strictly positive x and y, plus right and bottom
        // edges within root's size, keep the view off the window's corner and inside it.
        view.getLocationInWindow(at);
        assertTrue(text + " " + view.getWidth() + "x" + view.getHeight() + " at " + at[0] + "," + at[1],
                view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] > 0 && at[1] > 0
                        && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
    }

    @Test
    public void theLauncherAsksForTheAgreementItsPageShowsItsRowsAndButtonsAndAgreeingClosesIt() throws Exception {
        // Only the user agreement is marked agreed, so the home screen asks for the privacy
        // agreement with a start-for-result.
        MmkvUtils.setBoolean("user_agreement_agreed", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity.IntentForResult ask = Shadows.shadowOf(home).getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementActivity.class.getName(), ask.intent.getComponent().getClassName());

        PrivacyAgreementActivity activity = Robolectric.buildActivity(PrivacyAgreementActivity.class, ask.intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Saved for a look at it; the test doesn't check the file.
        savePng(root, "target/privacy-agreement.png");
        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.description_text)).getText().length() > 0);
        assertShown("同意", root, R.id.agree_button);
        assertShown("不同意", root, R.id.disagree_button);
        ViewGroup rows = activity.findViewById(R.id.protocol_list);
        // Exactly three protocol rows, each laid out with a nonzero size.
        assertEquals(3, rows.getChildCount());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(row.getWidth() + "x" + row.getHeight(), row.getWidth() > 0 && row.getHeight() > 0);
        }

        // disagreeing shows the notice with its texts and buttons; its back button returns to the page
        activity.findViewById(R.id.disagree_button).performClick();
        // The notice is the dialog shown most recently.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        View panel = notice.getWindow().getDecorView();
        savePng(panel, "target/privacy-disagree-notice.png");
        // Any nonempty title passes.
        assertShown(null, panel, R.id.title_text);
        assertShown("退出", panel, R.id.exit_button);
        assertShown("返回", panel, R.id.back_button);
        TextView title = panel.findViewById(R.id.title_text);
        TextView message = panel.findViewById(R.id.message_text);
        // A message top at or below the title's bottom means the two don't overlap.
        assertTrue("the message stands below the title", message.getText().length() > 0 && message.getTop() >= title.getBottom());
        panel.findViewById(R.id.back_button).performClick();
        assertFalse(notice.isShowing());
        // The notice's back button closes only the notice; the page stays open.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.agree_button).performClick();
        assertTrue(activity.isFinishing());
        // Agreeing returns RESULT_OK to the home screen and records the agreement, so the utility
        // no longer asks for it; @After forgets the record again.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        assertFalse(PrivacyAgreementUtils.isNeedShowPrivacyAgreement());
    }

    @Test
    public void aProtocolRowShowsItsTextAndBackReturnsToThePageWithTheConsentAsItWas() {
        // Consent is already given, so the last check can show that opening and leaving a row
        // keeps it.
        MmkvUtils.setBoolean("user_privacy_agree", true);
        PrivacyAgreementActivity activity = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        // The window's first key leaves touch mode and focuses the first row, 用户协议.
        Remote.press(activity, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER);
        // Center on the focused first row starts the protocol text page.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ProtocolTextActivity.class.getName(), started.getComponent().getClassName());
        ProtocolTextActivity page = Robolectric.buildActivity(ProtocolTextActivity.class, started).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        // The page shows the full user agreement string resource.
        assertEquals(page.getString(R.string.user_agreement_text), ((TextView) page.findViewById(R.id.protocol_text)).getText().toString());

        Remote.press(page, KeyEvent.KEYCODE_BACK);
        assertTrue(page.isFinishing());
        assertFalse(activity.isFinishing());
        // No dialog was shown along the way, so back didn't pass through the disagree notice.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(MmkvUtils.getBool("user_privacy_agree", false));
    }
}
