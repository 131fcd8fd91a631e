/*
 * Opens the privacy agreement page and checks its title, a non-empty description and three
 * protocol rows. It then clicks agree and expects the page to finish with RESULT_OK and the
 * agreement to no longer need showing. The @After method removes the stored agreed version, so
 * every test meets the page as on a first start.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanvenex.video.R;
import com.lanvenex.video.util.MmkvUtils;
import com.tencent.qqlivetv.privacy.PrivacyAgreementUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreementActivityTest {

    @After
    public void forgetTheAgreement() {
        // The store outlives the test; later starts meet the agreement again.
        MmkvUtils.remove("privacy_agreement_agree_version");
    }

    @Test
    public void showsTheAgreementWithItsProtocolsAndAgreeingClosesIt() {
        PrivacyAgreementActivity activity = Robolectric.buildActivity(PrivacyAgreementActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("隐私政策", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.description_text)).getText().length() > 0);
        // Three is the number of protocol rows the page builds, so a change to the set of
        // protocols means changing this count.
        assertEquals(3, ((android.view.ViewGroup) activity.findViewById(R.id.protocol_list)).getChildCount());

        activity.findViewById(R.id.agree_button).performClick();
        assertTrue(activity.isFinishing());
        // Robolectric's shadow records the result the page set before finishing, which is what a
        // caller started for a result would receive.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // For this to be false, the click must have stored an agreed version, the same key the
        // @After method deletes.
        assertFalse(PrivacyAgreementUtils.isNeedShowPrivacyAgreement());
    }
}
