/*
 * Builds one "news_player_click" event from the button, source id, playlist id and card title,
 * plus every non-null entry of the report info's reportData, and sends it through StatUtil.
 */
package com.tencent.qqlivetv.model.news;

import com.lanvenex.video.data.jce.tvVideoComm.ReportInfo;
import com.tencent.qqlivetv.model.news.data.NewsPlaylist;
import com.tencent.qqlivetv.model.stat.StatUtil;

import java.util.Map;
import java.util.Properties;

/** The news player's reports: which button, on which card of which playlist. */
public final class NewsReporter {
    private NewsReporter() {
    }

    public static void report(String button, String sourceId, NewsPlaylist playlist, ReportInfo reportInfo,
                              String cardTitle) {
        Properties p = new Properties();
        // Nulls become "" because Properties rejects null values.
        p.put("button", button == null ? "" : button);
        p.put("source_id", sourceId == null ? "" : sourceId);
        p.put("playlist_id", playlist == null ? "" : playlist.getId());
        p.put("card_title", cardTitle == null ? "" : cardTitle);
        if (reportInfo != null && reportInfo.reportData != null) {
            // These entries are put after the fixed keys, so a reportData key such as "button"
            // replaces the value set above.
            for (Map.Entry<String, String> e : reportInfo.reportData.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    p.put(e.getKey(), e.getValue());
                }
            }
        }
        StatUtil.reportCustomEvent("news_player_click", p);
    }
}
