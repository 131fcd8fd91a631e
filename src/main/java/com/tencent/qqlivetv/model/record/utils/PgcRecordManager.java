/*
 * Keeps the follow records in RecordDatabase, one kind string per record type: videos keyed by
 * videoId or else vid, topics by topicId, teams by teamId, folder entries by folderId and dataKey
 * joined with "#", creators by pgcId. Every single add and remove goes through put or delete,
 * which stamp the current time and then notify "FOLLOW_UPDATE" through RecordCommonUtils; the
 * clear methods notify once after clearing. getRecords and clearRecords map a record class to its
 * kind through kindOf, so a class it does not know gives an empty list or is skipped.
 */
package com.tencent.qqlivetv.model.record.utils;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlivetv.model.jce.Database.BxbkInfo;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.jce.Database.TeamInfo;
import com.tencent.qqlivetv.model.jce.Database.TopicInfo;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.record.db.RecordDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The follow records: followed videos (by cover id), topics, teams, folders and creators, each
 * kind kept in the record database under its id, newest first. Each change notifies
 * "FOLLOW_UPDATE".
 */
public class PgcRecordManager {
    private static final PgcRecordManager INSTANCE = new PgcRecordManager();
    /**
     * These strings fill the kind column of the table shared with history, blacklist, like and
     * trace history records, so each must differ from those kinds to keep rows apart.
     */
    private static final String VIDEO = "follow_video";
    private static final String TOPIC = "follow_topic";
    private static final String TEAM = "follow_team";
    private static final String BXBK = "follow_bxbk";
    private static final String PGC = "follow_pgc";

    public static PgcRecordManager getInstance() {
        return INSTANCE;
    }

    private static String videoKey(VideoInfo info) {
        // Same rule as HistoryManager.keyOf: a video with an empty videoId is keyed by its vid.
        return TextUtils.isEmpty(info.videoId) ? info.vid : info.videoId;
    }

    private static String bxbkKey(String folderId, String dataKey) {
        // Example: folder "f1" with a null dataKey becomes "f1#", the same key as an empty
        // dataKey, so the two name one record.
        return folderId + "#" + (dataKey == null ? "" : dataKey);
    }

    private void put(String kind, String id, JceStruct record) {
        // The write time is now, so the newest follow comes first in list results and adding an
        // existing record again moves it to the front.
        RecordDatabase.getInstance().put(kind, id, record, System.currentTimeMillis());
        RecordCommonUtils.notifyRecordChanged("FOLLOW_UPDATE");
    }

    private void delete(String kind, String id) {
        RecordDatabase.getInstance().delete(kind, id);
        RecordCommonUtils.notifyRecordChanged("FOLLOW_UPDATE");
    }

    private static String kindOf(Class<?> cls) {
        if (cls == VideoInfo.class) {
            return VIDEO;
        } else if (cls == TopicInfo.class) {
            return TOPIC;
        } else if (cls == TeamInfo.class) {
            return TEAM;
        } else if (cls == BxbkInfo.class) {
            return BXBK;
        } else if (cls == PgcInfo.class) {
            return PGC;
        }
        // Null for any other class, which getRecords and clearRecords treat as nothing to return
        // or clear.
        return null;
    }

    public void addVideoRecord(VideoInfo video) {
        put(VIDEO, videoKey(video), video);
    }

    public void addTopicRecord(TopicInfo topic) {
        put(TOPIC, topic.topicId, topic);
    }

    public void addTeamRecord(TeamInfo team) {
        put(TEAM, team.teamId, team);
    }

    public void addBxbkRecord(BxbkInfo bxbk) {
        put(BXBK, bxbkKey(bxbk.folderId, bxbk.dataKey), bxbk);
    }

    /** Adds a creator record; other objects are not follow records and are ignored. */
    public void addRecord(Object record) {
        if (record instanceof PgcInfo) {
            // Any other object, null included, fails instanceof, so nothing is stored and no
            // notification is sent.
            put(PGC, ((PgcInfo) record).pgcId, (PgcInfo) record);
        }
    }

    public void removeVideoRecord(VideoInfo video) {
        delete(VIDEO, videoKey(video));
    }

    public void removeTopicRecord(TopicInfo topic) {
        delete(TOPIC, topic.topicId);
    }

    public void removeTeamRecord(TeamInfo team) {
        delete(TEAM, team.teamId);
    }

    public void removeBxbkRecord(BxbkInfo bxbk) {
        delete(BXBK, bxbkKey(bxbk.folderId, bxbk.dataKey));
    }

    public void removeRecord(Object record) {
        if (record instanceof PgcInfo) {
            delete(PGC, ((PgcInfo) record).pgcId);
        }
    }

    public ArrayList<VideoInfo> getVideoRecords() {
        return RecordDatabase.getInstance().list(VIDEO, VideoInfo.class);
    }

    public <T extends JceStruct> ArrayList<T> getRecords(Class<T> cls) {
        String kind = kindOf(cls);
        // An unknown class gives a new empty list, not null.
        return kind == null ? new ArrayList<T>() : RecordDatabase.getInstance().list(kind, cls);
    }

    public VideoInfo getVideoRecord(String cid) {
        // An empty or null cid gives null without a query; the getters below pass their ids
        // straight to the database, where null becomes the empty string.
        return TextUtils.isEmpty(cid) ? null : RecordDatabase.getInstance().get(VIDEO, cid, VideoInfo.class);
    }

    /** The followed video of cover cid, or else of coverId. */
    public VideoInfo findVideoRecord(String cid, String coverId) {
        VideoInfo info = getVideoRecord(cid);
        // Example: findVideoRecord("a", "b") returns the record of "a" when stored, else that of
        // "b", else null.
        return info != null ? info : getVideoRecord(coverId);
    }

    public TopicInfo getTopicRecord(String topicId) {
        return RecordDatabase.getInstance().get(TOPIC, topicId, TopicInfo.class);
    }

    public TeamInfo getTeamRecord(String teamId) {
        return RecordDatabase.getInstance().get(TEAM, teamId, TeamInfo.class);
    }

    public BxbkInfo getBxbkRecord(String folderId, String dataKey) {
        return RecordDatabase.getInstance().get(BXBK, bxbkKey(folderId, dataKey), BxbkInfo.class);
    }

    public PgcInfo getPgcRecord(String pgcId) {
        return RecordDatabase.getInstance().get(PGC, pgcId, PgcInfo.class);
    }

    public PgcInfo getPgcInfo(String pgcId) {
        return getPgcRecord(pgcId);
    }

    /** Clears every kind of follow record; there is no follow server to sync with (isSync). */
    public void clearAllRecords(boolean isSync) {
        // isSync is not read; all five kinds are cleared and a single notification follows.
        for (String kind : new String[]{VIDEO, TOPIC, TEAM, BXBK, PGC}) {
            RecordDatabase.getInstance().clear(kind);
        }
        RecordCommonUtils.notifyRecordChanged("FOLLOW_UPDATE");
    }

    /** Clears the kinds of record that list names. */
    public void clearRecords(List<Class> list, boolean isSync) {
        if (list == null) {
            return;
        }
        for (Class cls : list) {
            String kind = kindOf(cls);
            if (kind != null) {
                RecordDatabase.getInstance().clear(kind);
            }
        }
        // Notifies even when no listed class maps to a kind and nothing was cleared.
        RecordCommonUtils.notifyRecordChanged("FOLLOW_UPDATE");
    }

    /** Drops the records of the account that signed out. */
    public void clean() {
        clearAllRecords(false);
    }

    /** Tells the listeners to read the records again. */
    public void reload() {
        RecordCommonUtils.notifyRecordChanged("FOLLOW_UPDATE");
    }
}
