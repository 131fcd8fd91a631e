/*
 * Keeps one count shared by the process, raised on each scene start and lowered on each release.
 */
package com.lanvenex.video.voice.scene;

/** Counts the pages whose voice scene is running. */
public final class VoiceSceneState {
    private static int activeScenes;

    private VoiceSceneState() {
    }

    public static synchronized void onSceneInit() {
        activeScenes++;
    }

    public static synchronized void onSceneRelease() {
        // Clamped at zero: two inits followed by three releases leave 0, not -1.
        if (activeScenes > 0) {
            activeScenes--;
        }
    }

    public static synchronized boolean isSceneActive() {
        return activeScenes > 0;
    }
}
