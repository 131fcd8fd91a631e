package com.tencent.qqlivetv.personallive.data;

/** A personal live program: its id and the id of its creator. */
public class PersonalLiveInfo {
    public String pid = "";
    public String pgcId = "";
}
