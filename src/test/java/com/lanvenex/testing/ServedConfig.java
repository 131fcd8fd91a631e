package com.lanvenex.testing;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.lanvenex.video.util.MmkvUtils;
import com.tencent.mmkv.MMKV;
import com.tencent.qqlivetv.start.taskvirtual.TaskVirtualStartSplash;

import java.io.File;

import org.robolectric.Shadows;

import videoserver.VideoServer;

/**
 * The server config as the program gets it: the start's splash task asks the video server's
 * stand-in (its catalogue's config values) for the settings' keys and stores the answer.
 */
public final class ServedConfig {
    private ServedConfig() {
    }

    /** Drops the keys from the config store, runs the start's config request and waits for them. */
    public static void load(String... keys) throws Exception {
        MMKV store = MmkvUtils.getMultiMmkv("server_config");
        for (String key : keys) {
            store.removeValueForKey(key);
        }
        LocalHttpsServer server = LocalHttpsServer.start(new VideoServer(new File("stubs/videoserver/catalogue.json")));
        MmkvUtils.setString("video_domain", "127.0.0.1:" + server.port());
        try {
            new TaskVirtualStartSplash().run();
            long deadline = System.currentTimeMillis() + 20000;
            for (String key : keys) {
                while (!store.containsKey(key)) {
                    assertTrue("served config " + key, System.currentTimeMillis() < deadline);
                    Thread.sleep(20);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                }
            }
        } finally {
            MmkvUtils.remove("video_domain");
            server.stop();
        }
    }
}
