// Stand-in (stubs/): what the player SDK learned about a video from its servers: title, length,
// definitions, and the network facts it met. The stand-in player fills it from what it was asked.
package com.tencent.qqlive.tvkplayer.api;

import java.util.ArrayList;
import java.util.HashMap;

public class TVKNetVideoInfo {

    public static class DefnInfo {
        private String defn = "";
        private String defnName = "";
        private int defnId;
        private long fileSize;

        public DefnInfo() {
        }

        public DefnInfo(String defn, String defnName, int defnId) {
            this.defn = defn;
            this.defnName = defnName;
            this.defnId = defnId;
        }

        public String getDefn() {
            return defn;
        }

        public void setDefn(String defn) {
            this.defn = defn;
        }

        public String getDefnName() {
            return defnName;
        }

        public void setDefnName(String defnName) {
            this.defnName = defnName;
        }

        public int getDefnId() {
            return defnId;
        }

        public void setDefnId(int defnId) {
            this.defnId = defnId;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }
    }

    private String vid = "";
    private String title = "";
    private int duration;
    private DefnInfo curDefinition;
    private final ArrayList<DefnInfo> definitionList = new ArrayList<>();
    private String wanIP = "";
    private final HashMap<Integer, String> videoDownloadHostMap = new HashMap<>();
    private int payCh;
    private int st;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Length in seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(DefnInfo curDefinition) {
        this.curDefinition = curDefinition;
    }

    public ArrayList<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    public String getWanIP() {
        return wanIP;
    }

    public void setWanIP(String wanIP) {
        this.wanIP = wanIP;
    }

    public HashMap<Integer, String> getVideoDownloadHostMap() {
        return videoDownloadHostMap;
    }

    public int getPayCh() {
        return payCh;
    }

    public void setPayCh(int payCh) {
        this.payCh = payCh;
    }

    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }
}
