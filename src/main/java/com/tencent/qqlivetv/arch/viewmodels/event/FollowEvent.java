package com.tencent.qqlivetv.arch.viewmodels.event;

/**
 * Event bus event: a follow changed in the cloud (type and status of the answer, ids of what is followed).
 */
public class FollowEvent {
    public String type;
    public String status;
    public String id;
    public String cid;
    public String pgcId;
}
