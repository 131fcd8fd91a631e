/*
 * Tests the app's external entry points: the activity a view link resolves to, a broadcast
 * receiver for an open-detail intent, and the proxy activity that both pass the link to. The first
 * test follows a link through the privacy agreement page and back by way of an activity result.
 * The second sends the broadcast while no app page is open. The third plays the proxy's splash-end
 * callback and expects the detail page. Started activities are read from Robolectric's shadow
 * queues, and the agreement key is removed after each test because the key-value store outlives
 * it.
 */
package com.tencent.qqlivetv.model.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.lanvenex.video.R;
import com.lanvenex.video.activity.OpenJumpActivity;
import com.lanvenex.video.activity.OpenJumpProxyActivity;
import com.lanvenex.video.activity.PrivacyAgreementActivity;
import com.lanvenex.video.activity.detail.DetailCoverActivity;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.framemgr.FrameManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** External jump: the entry page, the broadcast receiver and the proxy that they hand on to. */
@RunWith(RobolectricTestRunner.class)
public class ExternalJumpTest {

    @After
    public void forgetTheAgreement() {
        // The store outlives the test; later starts meet the agreement again.
        MmkvUtils.remove("privacy_agreement_agree_version");
    }

    @Test
    public void theEntryAsksForThePrivacyAgreementThenHandsTheLinkToTheProxy() {
        Uri link = Uri.parse("tenvideo2://?action=1&cover_id=cover_1");
        Intent view = new Intent(Intent.ACTION_VIEW, link);
        // Resolving through the package manager checks that the manifest routes this view link to
        // OpenJumpActivity.
        ResolveInfo entryInfo = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        assertEquals(OpenJumpActivity.class.getName(), entryInfo.activityInfo.name);
        // setup() runs the entry through create, start and resume; with no agreement stored, it
        // asks for the agreement page for a result.
        OpenJumpActivity entry = Robolectric.buildActivity(OpenJumpActivity.class, view).setup().get();
        ShadowActivity shadow = shadowOf(entry);

        ShadowActivity.IntentForResult ask = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyAgreementActivity.class.getName(), ask.intent.getComponent().getClassName());

        // The user agrees on the agreement page; the entry goes on with the link.
        PrivacyAgreementActivity agreement = Robolectric.buildActivity(PrivacyAgreementActivity.class, ask.intent).setup().get();
        // The agree button runs on the agreement page itself, so the agreement is stored before
        // the entry receives its result.
        agreement.findViewById(R.id.agree_button).performClick();
        // Robolectric does not pass results between activities on its own, so RESULT_OK is handed
        // to the entry against the same request intent.
        shadow.receiveResult(ask.intent, Activity.RESULT_OK, null);

        Intent jump = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OpenJumpProxyActivity.class.getName(), jump.getComponent().getClassName());
        // The proxy receives the original link unchanged as its data.
        assertEquals(link, jump.getData());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void theReceiverTurnsAnOpenDetailBroadcastIntoAJump() {
        // No page of the app is open: the proxy starts in a new task.
        FrameManager.getInstance().finishAllActivity();
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("QQLIVETV.OPEN.INTENT.VOD.OPEN_DETAIL")
                .putExtra("QQLIVETV.OPEN.INTENT.VOD.KEY_COVER_ID", "cover_2"));
        // Idling the main looper delivers the broadcast to the receiver, and the receiver's
        // activity start then runs.
        ShadowLooper.idleMainLooper();

        Intent jump = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenJumpProxyActivity.class.getName(), jump.getComponent().getClassName());
        assertTrue(jump.getDataString(), jump.getDataString().contains("cover_id=cover_2"));
        // A start from outside an activity, as Android requires, carries FLAG_ACTIVITY_NEW_TASK.
        assertTrue((jump.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void theProxyOpensTheLinkedPageAfterTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("tenvideo2://?action=1&cover_id=cover_3"));
        OpenJumpProxyActivity proxy = Robolectric.buildActivity(OpenJumpProxyActivity.class, link).setup().get();
        // "splash_end" stands for the end of the splash; the proxy's next start is posted, so the
        // looper is idled before it is read.
        proxy.onAdSplash("splash_end");
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailCoverActivity.class.getName(), next.getComponent().getClassName());
        // String.valueOf lets the check work whatever type extra_data holds, as long as its text
        // carries the cover id.
        assertTrue(String.valueOf(next.getExtras().get("extra_data")).contains("cover_id=cover_3"));
    }
}
