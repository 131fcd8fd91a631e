/*
 * Starts the projection bind check page with a check number, finds the dialog it shows and reads
 * the number there. It delivers a second number through a new intent and checks that the same
 * dialog updates. It then sends the hide broadcast twice, once aimed at another package and once
 * at the app, and expects only the second to finish the page.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.lanvenex.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ProjectionBindCheckActivityTest {

    /**
     * Builds the intent the page reads: the visibility flag set to true and the number as a string
     * under the check-number key.
     */
    private static Intent checkNumIntent(String checkNum) {
        return new Intent()
                .putExtra("CHECKNUM_VISIBILITY_KEY", true)
                .putExtra("PROJECTIONBINDCHECKNUMACTIVITY_CHECKNUM_KEY", checkNum);
    }

    @Test
    public void showsTheCheckNumberUpdatesItAndClosesOnTheHideBroadcast() {
        ActivityController<ProjectionBindCheckActivity> controller =
                Robolectric.buildActivity(ProjectionBindCheckActivity.class, checkNumIntent("4821")).setup();
        ProjectionBindCheckActivity activity = controller.get();

        // The latest dialog Robolectric saw shown is taken as the page's. The later asserts reuse
        // this one instance, so a new number has to reach the open dialog, not a fresh one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("4821", ((TextView) dialog.findViewById(R.id.check_num)).getText().toString());

        // A new number for the page that is already open replaces the old one.
        controller.newIntent(checkNumIntent("7305"));
        assertEquals("7305", ((TextView) dialog.findViewById(R.id.check_num)).getText().toString());

        // A hide request from another package is ignored; one from the app ends the page.
        Intent hide = new Intent("ACTION_BROADCAST_CHECKNUM").putExtra("CHECKNUM_VISIBILITY_KEY", false);
        // setPackage limits delivery to receivers in that package, so the app's receiver never
        // gets this one. Idling the looper lets any delivered broadcast run before the check.
        activity.sendBroadcast(new Intent(hide).setPackage("com.other.app"));
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // The same hide intent, now aimed at the app's own package, reaches the receiver, and its
        // false visibility flag finishes the page.
        activity.sendBroadcast(new Intent(hide).setPackage(activity.getPackageName()));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
