/*
 * Carries the parameters for opening one Hippy page (module, entry page, query, flags and extra
 * strings) and can be written to and read from a Parcel. HippyStarter fills an instance, appends
 * to its query and then puts the whole object into the launch intent as Gson JSON. A static slot
 * lets one instance be stored and read back from anywhere in the process.
 */
package com.lanvenex.video.hippy.common.intent;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Intent参数定义
 */
public class HippyIntentPara implements Parcelable {
    /**
     * Gson writes fields under their Java names by default, so renaming any field here renames its
     * key in the JSON that HippyStarter puts in the intent.
     */
    String moduleName ;
    String entranceName ;
    String query;
    String url;
    boolean isNeedTransparent ;
    String extra;
    String from ;
    String type;

    //升级类型
    int up_type = 0;
    String req_extra_data;


    /**
     * One shared instance for the whole process, null until setCurrentHippyIntentPara is called.
     * The setter stores the reference it is given, so later changes to that object show through
     * the getter.
     */
    private static HippyIntentPara currentHippyIntentPara;
    /**
     * Every string starts empty except type, which stays null until setType is called; up_type
     * keeps its default of 0.
     */
    public HippyIntentPara(){
        moduleName = "";
        entranceName = "";
        query = "";
        url = "";
        isNeedTransparent =false;
        extra = "";
        from = "";
        req_extra_data = "";
    }

    public static void setCurrentHippyIntentPara(HippyIntentPara para){
        currentHippyIntentPara =para;
    }

    public static HippyIntentPara getCurrentHippyIntentPara(){
        return currentHippyIntentPara;
    }

    public void setModuleName(String moduleName){
        this.moduleName =moduleName;
    }

    public String getModuleName(){
        return moduleName ;
    }

    public void setEntranceName(String name){
        this.entranceName =name;
    }

    public String getEntranceNamee(){
        return entranceName ;
    }

    public void setQuery(String query){
        this.query =query;
    }

    public String getQuery(){
        return query ;
    }

    public void setUrl(String url){
        this.url =url;
    }

    public String getUrl(){
        return url ;
    }

    public void setTransparent(boolean isNeedTransparent){
        this.isNeedTransparent =isNeedTransparent;
    }

    public boolean getTransparent(){
        return isNeedTransparent ;
    }


    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setUpdateType(int up_type) {
        this.up_type = up_type;
    }

    public int getUpdateType() {
        return up_type;
    }

    public void setReqExtraData(String req_extra_data) {
        this.req_extra_data = req_extra_data;
    }

    public String getReqExtraData() {
        return req_extra_data;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both methods the same way, or every later value is read from the wrong
     * position.
     */
    protected HippyIntentPara(Parcel in) {
        moduleName = in.readString();
        entranceName = in.readString();
        query = in.readString();
        url = in.readString();
        // The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        isNeedTransparent = in.readByte() != 0;
        extra = in.readString();
        from = in.readString();
        type = in.readString();
        up_type = in.readInt();
        req_extra_data = in.readString();
    }

    /**
     * Parcelable needs this static field; the Android framework uses it to rebuild single
     * instances and arrays from a Parcel.
     */
    public static final Creator<HippyIntentPara> CREATOR = new Creator<HippyIntentPara>() {
        @Override
        public HippyIntentPara createFromParcel(Parcel in) {
            return new HippyIntentPara(in);
        }

        @Override
        public HippyIntentPara[] newArray(int size) {
            return new HippyIntentPara[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleName);
        dest.writeString(entranceName);
        dest.writeString(query);
        dest.writeString(url);
        dest.writeByte((byte) (isNeedTransparent ? 1 : 0));
        dest.writeString(extra);
        dest.writeString(from);
        dest.writeString(type);
        dest.writeInt(up_type);
        dest.writeString(req_extra_data);
    }


}
