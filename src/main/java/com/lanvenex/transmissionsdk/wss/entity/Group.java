package com.lanvenex.transmissionsdk.wss.entity;

/** A group of devices a message went to. */
public class Group {
    public String id;
    public String name;
}
