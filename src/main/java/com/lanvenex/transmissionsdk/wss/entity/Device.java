package com.lanvenex.transmissionsdk.wss.entity;

import com.lanvenex.icbase.data.TvInfo;
import com.lanvenex.icbase.data.UserInfo;

import java.util.List;

/** A device on the channel (by id) with its user, TV, uuid and per-category receive states. */
public class Device {
    public String id;
    public UserInfo user;
    public TvInfo tv;
    public String uuid;
    public List<State> states;

    public Device(UserInfo user, TvInfo tv, String uuid, List<State> states) {
        this.user = user;
        this.tv = tv;
        this.uuid = uuid;
        this.states = states;
    }

    @Override
    public String toString() {
        return "Device{id=" + id + ", uuid=" + uuid + "}";
    }
}
