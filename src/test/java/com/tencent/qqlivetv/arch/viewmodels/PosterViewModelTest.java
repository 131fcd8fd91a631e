/*
 * Hosts a PosterViewModel in an activity, sets a PosterViewInfo whose image address is a local PNG
 * path, and waits until the poster's ImageView holds a bitmap with the file's 4:3 shape, which the
 * placeholder does not have.
 */
package com.tencent.qqlivetv.arch.viewmodels;

import static com.lanvenex.testing.MainLooper.runUntil;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvenex.video.R;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.tencent.qqlivetv.arch.TVActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PosterViewModelTest {
    /**
     * An empty subclass gives Robolectric a concrete TVActivity to build.
     */
    public static class HostActivity extends TVActivity {
    }

    @Test
    public void aPosterShowsThePictureAtItsImageAddress() throws Exception {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        File picture = new File(activity.getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PosterViewModel viewModel = new PosterViewModel();
        viewModel.createView(parent);
        // The root view is added to the parent by the test itself, and the lifecycle is bound only
        // after it is attached.
        parent.addView(viewModel.getRootView());
        viewModel.bindLifecycle(activity);
        PosterViewInfo info = new PosterViewInfo();
        info.title = "Movie";
        info.imageUrl = picture.getAbsolutePath();
        viewModel.accept(info);

        ImageView poster = viewModel.getRootView().findViewById(R.id.poster_view);
        // the picture, 4:3, in place of the placeholder
        runUntil("the poster shows its picture", () -> poster.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) poster.getDrawable()).getBitmap().getWidth() * 3
                == ((BitmapDrawable) poster.getDrawable()).getBitmap().getHeight() * 4);
    }
}
