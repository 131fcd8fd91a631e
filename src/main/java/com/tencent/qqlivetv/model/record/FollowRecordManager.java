/*
 * Static entry points for follow records of several kinds (videos, topics, folders, teams and
 * PgcInfo), each forwarding to the PgcRecordManager singleton, which holds the records. Add and
 * remove methods ignore null arguments, and adding a video first sets a flag bit in its playCount.
 * Removing a video and clearing records also send a notification through OpenBroadcastManager
 * after the local change. The read methods return the manager's results, except that
 * getValidVideoRecords drops entries without a subtitle and getRecentRecords takes the leading
 * entries of that filtered list.
 */
package com.tencent.qqlivetv.model.record;

import android.text.TextUtils;

import com.lanvenex.utils.log.TVCommonLog;
import com.tencent.qqlivetv.model.jce.Database.BxbkInfo;
import com.tencent.qqlivetv.model.jce.Database.PgcInfo;
import com.tencent.qqlivetv.model.jce.Database.TeamInfo;
import com.tencent.qqlivetv.model.jce.Database.TopicInfo;
import com.tencent.qqlivetv.model.jce.Database.VideoInfo;
import com.tencent.qqlivetv.model.open.OpenBroadcastManager;
import com.tencent.qqlivetv.model.record.utils.PgcRecordManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 追剧 管理类
 */
public final class FollowRecordManager {
    /**
     * 添加单条视频追剧记录;参数为null时不做处理
     *
     * @param video
     */
    public static void addVideo(VideoInfo video) {
        if (video == null) {
            return;
        }
        // 添加前设置追剧标志位 0x80
        video.playCount |= 0x80;

        PgcRecordManager.getInstance().addVideoRecord(video);
    }

    /**
     * 添加主题;参数为null时不做处理
     *
     * @param topic
     */
    public static void addTopic(TopicInfo topic) {
        if (topic == null) {
            return;
        }
        PgcRecordManager.getInstance().addTopicRecord(topic);
    }

    /**
     * 添加folder;参数为null时不做处理
     *
     * @param bxbk
     */
    public static void addBxbk(BxbkInfo bxbk) {
        if (bxbk == null) {
            return;
        }
        PgcRecordManager.getInstance().addBxbkRecord(bxbk);
    }

    /**
     * 添加明星;参数为null时不做处理
     *
     * @param team
     */
    public static void addTeam(TeamInfo team) {
        if (team == null) {
            return;
        }
        PgcRecordManager.getInstance().addTeamRecord(team);
    }

    /**
     * 添加Pgc;参数为null时不做处理
     *
     * @param pgc
     */
    public static void addPgc(PgcInfo pgc) {
        if (pgc == null) {
            return;
        }
        // PgcInfo has no typed add method here and goes through the generic addRecord with an
        // Object cast.
        PgcRecordManager.getInstance().addRecord((Object) pgc);
    }

    /**
     * 删除追剧记录;参数为null时不做处理
     *
     * @param record
     */
    public static void removeVideo(VideoInfo record) {
        if (record == null) {
            return;
        }
        PgcRecordManager.getInstance().removeVideoRecord(record);
        //追剧删除时，发送广播
        OpenBroadcastManager.getInstance().sendDeleteFollow(record.subtitle, "");
    }

    /**
     * 删除专题追剧记录;参数为null时不做处理
     *
     * @param record
     */
    public static void removeTopic(TopicInfo record) {
        if (record == null) {
            return;
        }
        PgcRecordManager.getInstance().removeTopicRecord(record);
    }

    /**
     * Same null guard as the other removers, but unlike removeVideo no notification is sent.
     */
    public static void removePgc(PgcInfo record) {
        if (record == null) {
            return;
        }
        PgcRecordManager.getInstance().removeRecord((Object) record);
    }

    /**
     * 删除专题明星记录;参数为null时不做处理
     *
     * @param record
     */
    public static void removeTeam(TeamInfo record) {
        if (record == null) {
            return;
        }
        PgcRecordManager.getInstance().removeTeamRecord(record);
    }

    /**
     * 删除folder记录;参数为null时不做处理
     *
     * @param record
     */
    public static void removeBxbk(BxbkInfo record) {
        if (record == null) {
            return;
        }
        PgcRecordManager.getInstance().removeBxbkRecord(record);
    }

    //////>视频追剧记录和专辑追辑记录管理
    /**
     * 清空记录
     */
    public static void clearRecords(boolean isSync){
        // The clean notification is sent whatever was cleared, and isSync is passed through
        // unchanged.
        PgcRecordManager.getInstance().clearAllRecords(isSync);
        //消息通知
        OpenBroadcastManager.getInstance().sendCleanFollow();
    }
    /**
     * 清空指定类型的记录
     */
    public static void clearRecords(List<Class> list, boolean isSync){
        // list names the record classes to clear, such as VideoInfo.class; how they are matched is
        // up to PgcRecordManager, and the same clean notification follows.
        PgcRecordManager.getInstance().clearRecords(list,isSync);
        //消息通知
        OpenBroadcastManager.getInstance().sendCleanFollow();
    }

    public static ArrayList<VideoInfo> getVideoRecords(){
        return PgcRecordManager.getInstance().getVideoRecords();
    }

    /**
     * 获取追剧记录，过滤掉 subtitle 为空的记录
     * @return
     */
    public static ArrayList<VideoInfo> getValidVideoRecords(){
        // Entries are dropped through the iterator so the list can be edited while it is walked
        // without a ConcurrentModificationException, and that same list object is returned.
        ArrayList<VideoInfo> list = getVideoRecords();
        Iterator<VideoInfo> iterator = list.iterator();
        while (iterator.hasNext()) {
            VideoInfo info = iterator.next();
            // TextUtils.isEmpty counts both a null and a zero-length subtitle as empty.
            if (TextUtils.isEmpty(info.subtitle)) {
                iterator.remove();
            }
        }
        return list;
    }

    /**
     * size caps the count. With 7 valid records and size 5, recentList holds entries 0 to 4 in the
     * order they came back. A size of zero or less gives an empty list, while having no valid
     * records gives null.
     */
    public static ArrayList<VideoInfo> getRecentRecords(int size){
        ArrayList<VideoInfo> videoList = getValidVideoRecords();

        if(videoList == null || videoList.isEmpty()){
            TVCommonLog.i("FollowManager", "getRecentRecords videoList == null");
            return null;
        }

        ArrayList<VideoInfo> recentList = new ArrayList();
        recentList.clear();

        for(int i = 0; i < videoList.size() && i < size ; i++){
            VideoInfo info = videoList.get(i);
            recentList.add(info);
            TVCommonLog.i("FollowManager", "getRecentRecords video" + info.coverUrl);
        }

        return recentList;
    }

    //////>明星，主题及folder记录管理
    public static ArrayList<PgcInfo> getPgcRecords(){
        // Only records stored as PgcInfo are returned by this class-filtered lookup.
        return PgcRecordManager.getInstance().getRecords(PgcInfo.class);
    }
    /**
     * 获取某一视频信息
     * @param cid
     * @return
     */
    public static VideoInfo getVideo(String cid){
        return PgcRecordManager.getInstance().getVideoRecord(cid);
    }

    /**
     * 获取某一专辑信息
     * @param topicId
     * @return
     */
    public static TopicInfo getTopic(String topicId){
        return PgcRecordManager.getInstance().getTopicRecord(topicId);
    }

    public static PgcInfo getPgc(String pgcid){
        return PgcRecordManager.getInstance().getPgcRecord(pgcid);
    }

    /***
     * 获取某一明星信息
     * @param starId
     * @return
     */
    public static TeamInfo getTeam(String starId){
        return PgcRecordManager.getInstance().getTeamRecord(starId);
    }

    /***
     * 获取某一folder信息
     * @param folderId
     * @return
     */
    public static BxbkInfo getBxbk(String folderId, String data_key){
        // Both the folder id and data_key are passed to the lookup.
        return PgcRecordManager.getInstance().getBxbkRecord(folderId,data_key);
    }

    /***
     * 获取某一视频信息
     * @param cid, coverId
     * @return
     */
    public static VideoInfo getVideo(String cid , String coverId){
        // This overload uses findVideoRecord with both ids, while getVideo(cid) uses
        // getVideoRecord with the cid alone.
        return PgcRecordManager.getInstance().findVideoRecord(cid, coverId);
    }

    /**
     * clean and reload only delegate to the manager and, unlike clearRecords, send no
     * notification.
     */
    public static void clean(){
        PgcRecordManager.getInstance().clean();
    }
    public static void reload(){
        PgcRecordManager.getInstance().reload();
    }
}
