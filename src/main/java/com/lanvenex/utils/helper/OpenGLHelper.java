package com.lanvenex.utils.helper;

/**
 * What the device's OpenGL reported when probed, kept for the process.
 */
public class OpenGLHelper {
    private static volatile OpenGLInfo sInfo;

    public static class OpenGLInfo {
        public final String renderer;
        public final String vendor;
        public final String version;

        public OpenGLInfo(String renderer, String vendor, String version) {
            this.renderer = renderer;
            this.vendor = vendor;
            this.version = version;
        }

        @Override
        public String toString() {
            return renderer + "|" + vendor + "|" + version;
        }
    }

    public static OpenGLInfo getOpenGLInfo() {
        return sInfo;
    }

    /** Keeps the info, also as the GL info the player reads. */
    public static void setOpenGLInfo(OpenGLInfo info) {
        sInfo = info;
        GlInfoStore.saveGlInfo(new GlInfoStore.GlInfo(info.vendor, info.renderer, info.version));
    }
}
