package com.lanvenex.transmissionsdk.wss.request;

import com.lanvenex.icbase.data.TvInfo;
import com.lanvenex.icbase.data.UserInfo;

import java.util.Map;

/** What a channel connects with: server, category, this TV and user, uuid, timeout and extras. */
public class ConnectParam {
    public String wssHost;
    public String category = "";
    public TvInfo tvInfo = new TvInfo();
    public UserInfo userInfo = new UserInfo();
    public String uuid;
    public long connectTimeOut = 5000L;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "ConnectParam{wssHost=" + wssHost + ", category=" + category + ", tv=" + tvInfo + ", uuid=" + uuid + "}";
    }
}
