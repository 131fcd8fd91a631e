/*
 * Checks that LottieImageAssetDelegate loads an animation's image from a URL without holding up
 * drawing. A local HTTPS server answers every request with a red 10x10 PNG, but first waits up to
 * 3 s on a latch. The test releases that latch only after the first frame is drawn on the main
 * thread. The test then redraws until the centre pixel turns red, and asserts that the server saw
 * the latch open before serving.
 */
package com.tencent.qqlivetv.lottieutil;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.lanvenex.testing.LocalHttpsServer;
import com.lanvenex.testing.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** The images of an animation fetched by URL, as a LottieAnimationView draws it. */
@RunWith(RobolectricTestRunner.class)
public class LottieImageAssetDelegateTest {
    /** A 10x10 animation of one image layer, its image in images/img_0.png beside it. */
    private static final String ANIMATION = "{\"v\":\"5.1.0\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,"
            + "\"assets\":[{\"id\":\"image_0\",\"w\":10,\"h\":10,\"u\":\"images/\",\"p\":\"img_0.png\"}],"
            + "\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":2,\"nm\":\"img\",\"refId\":\"image_0\",\"ks\":{"
            + "\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[0,0,0]},"
            + "\"a\":{\"a\":0,\"k\":[0,0,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}";

    /** The frame drawn on the main thread does not wait for the image; a later frame draws it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theImageIsFetchedBesideTheFramesAndALaterFrameDrawsIt() throws Exception {
        // The served image is a solid red PNG of the layer's exact 10x10 size; it is compressed
        // once and reused for every request.
        Bitmap red = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        CountDownLatch firstFrameDrawn = new CountDownLatch(1);
        AtomicBoolean servedAfterTheFrame = new AtomicBoolean();
        LocalHttpsServer server = LocalHttpsServer.start(exchange -> {
            try {
                // await returns true only if the latch opens within 3 s. If the first draw waited
                // for this response, the latch would stay closed, the wait would time out and
                // false would be recorded.
                servedAfterTheFrame.set(firstFrameDrawn.await(3, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        try {
            LottieAnimationView view = new LottieAnimationView(Robolectric.buildActivity(Activity.class).setup().get());
            view.setComposition(LottieComposition.Factory.fromJsonSync(ANIMATION));
            // The server answers any path with the PNG, so whatever URL the delegate derives for
            // img_0.png receives the image.
            view.setImageAssetDelegate(new LottieImageAssetDelegate("https://127.0.0.1:" + server.port() + "/toast.json"));
            Bitmap frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            // The first frame is drawn on this thread right after the delegate is set; the latch
            // opens only once this draw returns.
            view.getDrawable().draw(new Canvas(frame));
            firstFrameDrawn.countDown();
            // Each round redraws into the same bitmap and checks the centre pixel at (5, 5).
            MainLooper.runUntil("a frame with the image", () -> {
                view.getDrawable().draw(new Canvas(frame));
                return frame.getPixel(5, 5) == Color.RED;
            });
            assertTrue("the frame waited for the image", servedAfterTheFrame.get());
        } finally {
            server.stop();
        }
    }
}
