package com.lanvenex.transmissionsdk.wss.entity;

/** Where a message came from: the sending device and its kind. */
public class Source {
    public String id;
    public int type;
    public String name;
}
