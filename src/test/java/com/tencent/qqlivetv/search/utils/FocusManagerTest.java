/*
 * Checks that FocusManager, bound to a layout with request-focus on, first reports the focused
 * view with true and then reports a later focus move with false.
 */
package com.tencent.qqlivetv.search.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FocusManagerTest {

    @Test
    public void bindWithRequestFocusTellsOnceWithTrueThenLaterMovesWithFalse() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        View first = new View(activity);
        View second = new View(activity);
        first.setFocusable(true);
        second.setFocusable(true);
        root.addView(first);
        root.addView(second);
        activity.setContentView(root);
        List<String> told = new ArrayList<>();

        // Binding with true gives focus to the first focusable child and reports it with
        // fetchDefaultView true.
        FocusManager.getInstance().bind(root, true,
                (v, fetchDefaultView) -> told.add((v == first ? "first" : "other") + ":" + fetchDefaultView));
        second.requestFocus();
        // Unbinding releases the root from the shared singleton, so no later test receives its
        // callbacks.
        FocusManager.getInstance().unbind(root);

        // Exactly two calls: the first view with true, then the second with false.
        assertEquals("[first:true, other:false]", told.toString());
    }
}
