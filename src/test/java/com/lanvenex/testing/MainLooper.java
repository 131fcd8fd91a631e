package com.lanvenex.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper while the player's own threads run beside it. */
public final class MainLooper {
    private MainLooper() {
    }

    /** Runs the main looper in 100 ms steps until cond holds (at most 200 steps). */
    public static void runUntil(String what, BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("never reached: " + what, cond.getAsBoolean());
    }
}
