/*
 * Checks the parent identification page when it is reached as frame action 121 with a pay scene.
 * The page asks a multiplication question in an alert dialog, and confirming an answer ends the
 * page and posts a pay result on the event bus. answer drives one round, from starting the action
 * to pressing the positive button. The test keeps a subscriber registered for both rounds, answers
 * wrong and then right, and expects the results 0 and then 1 in that order; it unregisters in
 * finally so later tests don't feed the subscriber.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.framemgr.FrameManager;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.parentident.ParentIdentDialogHelper;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class ParentIndentDialogActivityTest {

    /** Hears the pay scene's results as whoever started the payment does. */
    public static class PayResults {
        /**
         * Results in the order the bus delivers them.
         */
        final List<Integer> results = new ArrayList<>();

        /**
         * No thread mode is given, so the event bus delivers on the thread that posts the event.
         */
        @Subscribe
        public void onPayResult(ParentIdentDialogHelper.PayResultEvent event) {
            results.add(event.result);
        }
    }

    /**
     * Depth-first search that returns the first EditText, visiting children in index order; it
     * returns null when there is none.
     */
    private static EditText findInput(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText input = findInput(((ViewGroup) view).getChildAt(i));
                if (input != null) {
                    return input;
                }
            }
        }
        return null;
    }

    /** Starts the check as action 121 of a pay scene, answers it (right or wrong), returns the page. */
    private static ParentIndentDialogActivity answer(boolean right) {
        // A plain activity serves as the starting context, so its shadow records the intent the
        // action starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActionValueMap extra = new ActionValueMap();
        extra.put("scene", "pay");
        // startAction returns true when the frame manager handled action 121.
        assertTrue(FrameManager.getInstance().startAction(from, 121, extra));
        Intent intent = shadowOf(from).getNextStartedActivity();
        ParentIndentDialogActivity page = Robolectric.buildActivity(ParentIndentDialogActivity.class, intent).setup().get();
        // Lets the page show its dialog before the dialog is looked up.
        ShadowLooper.idleMainLooper();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // A title such as "7 × 8 = ?" gives the product 56, and a wrong answer then types 57.
        Matcher question = Pattern.compile("(\\d+) × (\\d+) = \\?")
                .matcher(shadowOf(dialog).getTitle().toString());
        assertTrue(question.matches());
        int product = Integer.parseInt(question.group(1)) * Integer.parseInt(question.group(2));
        // product + 1 never equals product, so the wrong answer is always wrong.
        findInput(dialog.getWindow().getDecorView()).setText(String.valueOf(right ? product : product + 1));
        // The page is still open before the answer is confirmed, so finishing comes from the
        // answer.
        assertFalse(page.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return page;
    }

    @Test
    public void aRightAndAWrongAnswerEndThePayScenesCheckWithTheirResults() {
        PayResults payResults = new PayResults();
        InterfaceTools.getEventBus().register(payResults);
        try {
            // The wrong round has to post 0 before the right round posts 1 for the list to match.
            assertTrue(answer(false).isFinishing());
            assertTrue(answer(true).isFinishing());
            assertEquals(List.of(0, 1), payResults.results);
        } finally {
            InterfaceTools.getEventBus().unregister(payResults);
        }
    }
}
