package com.lanvenex.icbase.data;

/** A phone that projects to this TV: its id on the channel, its name and its device type. */
public class PhoneInfo {
    public String id;
    public String name;
    public int type;
}
