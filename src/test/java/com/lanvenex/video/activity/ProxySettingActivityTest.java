/*
 * Opens the proxy setting page with nothing stored and checks its enable and disable buttons and
 * the empty-address toast. It then enters an address, clicks enable, and expects the
 * illegal-address toast with the enabled icon still hidden.
 */
package com.lanvenex.video.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.lanvenex.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProxySettingActivityTest {

    @Test
    public void opensAsksForAnAddressAndRejectsAnIllegalOne() {
        ProxySettingActivity activity = Robolectric.buildActivity(ProxySettingActivity.class).setup().get();

        EditText input = activity.findViewById(R.id.input_address);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_enable).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_disable).getVisibility());
        // Nothing is stored yet: the page asks for an address and shows no state icon.
        assertEquals(activity.getString(R.string.proxy_setting_address_empty), ShadowToast.getTextOfLatestToast());
        // The enabled icon is GONE here and again after the rejected click, so a rejected address
        // leaves no enabled state shown.
        assertEquals(View.GONE, activity.findViewById(R.id.image_enabled).getVisibility());

        // The host uses the .invalid top-level name, which is reserved and never resolves, so no
        // real proxy can be reached through it.
        input.setText("proxy.invalid:8080");
        activity.findViewById(R.id.btn_enable).performClick();

        // ShadowToast keeps only the latest toast text, so this read sees the toast from the click
        // and not the earlier empty-address one.
        assertEquals(activity.getString(R.string.proxy_setting_address_illegal), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.image_enabled).getVisibility());
    }
}
