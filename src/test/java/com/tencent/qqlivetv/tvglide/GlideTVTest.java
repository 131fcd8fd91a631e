/*
 * Checks, under Robolectric with a plain Application, that GlideTV.into decodes a PNG file from
 * the cache directory into a CustomTarget. The test writes a 40 by 30 red bitmap, hands its
 * absolute path and the target to GlideTV.into, then alternates short sleeps with idling the main
 * looper until the target's onResourceReady has stored a drawable.
 */
package com.tencent.qqlivetv.tvglide;

import android.app.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.bumptech.glide.request.transition.Transition;
import com.tencent.qqlivetv.tvglide.target.CustomTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * An image request made through GlideTV loads the image into its target.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlideTVTest {

    @Test
    public void requestLoadsIntoItsTarget() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "poster.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A one-element array lets the anonymous target hand the drawable back, since a captured
        // local must be effectively final.
        final Drawable[] loaded = new Drawable[1];
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                loaded[0] = resource;
            }
        };

        // into returns the very target it was given, which the next line checks by equality.
        CustomTarget<Drawable> returned = GlideTV.into(context, file.getAbsolutePath(), target);
        assertEquals(target, returned);
        // Polls at most 200 times, 10 ms apart, about 2 s in all. The sleep gives any work off the
        // main thread time to finish, and idle() runs whatever has been posted to the main looper,
        // where the result arrives.
        for (int i = 0; i < 200 && loaded[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(loaded[0]);
        // Besides the drawable, the target is expected to still hold a background request once the
        // load is done.
        assertNotNull(target.getBackgroundRequest());
    }
}
