package com.tencent.qqlivetv.media.load;

/**
 * How a player opens or resumes a video: 1 in view and playing (the default), 2 playing without
 * the view, 3 only caching, 4 pending (opened later).
 */
public class LoadStrategy {
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_DETACHED = 2;
    public static final int TYPE_CACHE = 3;
    public static final int TYPE_PENDING = 4;

    private static final LoadStrategy DEFAULT = new LoadStrategy(TYPE_NORMAL);

    public final int type;

    public LoadStrategy(int type) {
        this.type = type;
    }

    public static LoadStrategy getDefault() {
        return DEFAULT;
    }

    @Override
    public String toString() {
        return "LoadStrategy{" + type + "}";
    }
}
