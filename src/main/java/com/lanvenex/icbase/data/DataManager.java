package com.lanvenex.icbase.data;

/** The user and TV that the last connect named, for the channel's device records. */
public final class DataManager {
    private static volatile UserInfo userInfo = new UserInfo();
    private static volatile TvInfo tvInfo = new TvInfo();

    private DataManager() {
    }

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static TvInfo getTvInfo() {
        return tvInfo;
    }

    public static void set(UserInfo user, TvInfo tv) {
        if (user != null) {
            userInfo = user;
        }
        if (tv != null) {
            tvInfo = tv;
        }
    }
}
