package com.tencent.qqlivetv.model.open.sync;

import java.util.ArrayList;
import java.util.Arrays;

/** The account types and data keys that outside apps may be allowed to sync. */
public class OpenSyncKeys {

    public static ArrayList<String> getAccountTypes() {
        return new ArrayList<>(Arrays.asList("qq", "wx", "ph", "vu"));
    }

    public static ArrayList<String> getExtraKeys() {
        return new ArrayList<>(Arrays.asList("history", "follow", "like", "account"));
    }
}
