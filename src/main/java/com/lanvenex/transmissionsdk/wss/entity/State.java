package com.lanvenex.transmissionsdk.wss.entity;

/** The last receive seq of one category from one device. */
public class State {
    public String category;
    public long lastSeq;

    public State(String category) {
        this.category = category;
    }
}
