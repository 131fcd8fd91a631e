package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: the like count of a video or cover changed.
 */
public class LikeCountUpdateEvent {
    public String id;
    public String vid;
    public int count;
    public int likeCount;
    public int dislikeCount;
    public boolean liked;
    public boolean isLiked;
    public boolean isClicked;
    public boolean loaded;
    /** Only the counts changed, not the user's own like. */
    public boolean countOnly;

    /** A count as shown: as it is below 10,000, else in 万 (10^4) or 亿 (10^8) with one decimal. */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(Math.max(0, count));
        }
        if (count < 100000000) {
            return trim(count / 10000.0) + "万";
        }
        return trim(count / 100000000.0) + "亿";
    }

    public static String formatLikeCount(int count) {
        return formatCount(count);
    }

    private static String trim(double value) {
        String text = String.format(java.util.Locale.ROOT, "%.1f", Math.floor(value * 10) / 10);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
