package com.tencent.qqlivetv.model.record.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.HistoryFollowInfoUpdateEvent;
import com.tencent.qqlivetv.model.record.HistoryManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared helpers of the record managers: change notices, titles, progress and posters. */
public final class RecordCommonUtils {
    /** The thread on which record requests and loads run. */
    public static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("record");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /** How a record's title reads: the cover title alone, or with its episode title. */
    public enum UnLockedTitleStyle {
        SHORT_TITLE, LONG_TITLE
    }

    private static final Pattern DIGITS = Pattern.compile("(\\d+)");

    private RecordCommonUtils() {
    }

    /** Tells the subscribers that records of the given type changed. */
    public static void notifyRecordChanged(String type) {
        InterfaceTools.getEventBus().post(new HistoryFollowInfoUpdateEvent(type));
    }

    /** Tells the subscribers that what the given type names was updated. */
    public static void notifyUpdate(String type) {
        notifyRecordChanged(type);
    }

    public static String getShortTitle(VideoInfo info) {
        return info == null ? "" : info.title;
    }

    public static String getTitle(VideoInfo info, UnLockedTitleStyle style) {
        if (info == null) {
            return "";
        }
        if (style == UnLockedTitleStyle.LONG_TITLE && !TextUtils.isEmpty(info.subtitle)
                && !TextUtils.equals(info.subtitle, info.title)) {
            return info.title + " " + info.subtitle;
        }
        return info.title;
    }

    public static String getTitleText(VideoInfo info) {
        return getTitle(info, UnLockedTitleStyle.LONG_TITLE);
    }

    /** The episode number in the first text that holds one (as "12" in "更新至12集"), or "". */
    public static String getEpisodeText(String... texts) {
        for (String text : texts) {
            if (!TextUtils.isEmpty(text)) {
                Matcher m = DIGITS.matcher(text);
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        return "";
    }

    /** A date given as seconds since 1970 or as yyyyMMdd / yyyy-MM-dd, shown as MM-dd; def if none. */
    public static String formatDate(String date, String def) {
        if (TextUtils.isEmpty(date) || TextUtils.equals(date, "0")) {
            return def;
        }
        Date parsed = null;
        if (TextUtils.isDigitsOnly(date) && date.length() != 8) {
            parsed = new Date(Long.parseLong(date) * 1000L);
        } else {
            for (String pattern : new String[]{"yyyyMMdd", "yyyy-MM-dd"}) {
                try {
                    parsed = new SimpleDateFormat(pattern, Locale.US).parse(date);
                    break;
                } catch (ParseException ignored) {
                    // try the next pattern
                }
            }
        }
        return parsed == null ? def : new SimpleDateFormat("MM-dd", Locale.US).format(parsed);
    }

    /** Percent watched: a record whose status is 3 was watched to the end. */
    public static int getWatchProgress(VideoInfo info) {
        return info != null && info.status == 3 ? 100 : 0;
    }

    public static int getWatchProgress(String vid, String cid, boolean finished) {
        if (finished) {
            return 100;
        }
        return getWatchProgress(HistoryManager.getVideoRecord(cid, vid));
    }

    /** Same covers in the same order. */
    public static boolean isSameHistoryList(ArrayList<VideoInfo> a, ArrayList<VideoInfo> b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a.size() != b.size()) {
            return false;
        }
        for (int i = 0; i < a.size(); i++) {
            if (!TextUtils.equals(a.get(i).videoId, b.get(i).videoId)
                    || !TextUtils.equals(a.get(i).vid, b.get(i).vid)) {
                return false;
            }
        }
        return true;
    }

    /** The record's tip as shown under its poster; "" when it has none. */
    public static String formatRecordTip(String tip) {
        return tip == null ? "" : tip.trim();
    }

    public static void fillHistoryPoster(VideoInfo info, PosterViewInfo poster) {
        fillPoster(info, poster);
        poster.extraText = info.updateInfo;
    }

    public static void fillFollowPoster(VideoInfo info, PosterViewInfo poster) {
        fillPoster(info, poster);
        poster.extraText = info.updateInfo;
    }

    private static void fillPoster(VideoInfo info, PosterViewInfo poster) {
        poster.title = info.title;
        poster.subtitle = info.subtitle;
        poster.imageUrl = TextUtils.isEmpty(info.horizontalPosterUrl) ? info.coverUrl : info.horizontalPosterUrl;
        poster.actionUrl = info.pageUrl;
    }
}
