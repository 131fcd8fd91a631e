package com.lanvenex.transmissionsdk.wss.entity;

/** Where a message goes: type 0 one device, type 1 a group. */
public class Dest {
    public int type;
    public Device device;
    public Group group;
}
